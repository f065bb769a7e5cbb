/*
 * Opens the bundled word database through DataBaseHandler and checks three queries. The cursor for
 * all words must have the columns Id, English and Hindi, and 24 rows with "Time" last. A lookup of
 * id 3 must give one row for "Moon". An id with no row must give an empty cursor.
 */
package com.beldaro.kbc.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHandlerTest {

    @Test
    public void looksUpTheBundledWords() {
        DataBaseHandler handler = new DataBaseHandler(RuntimeEnvironment.getApplication());
        // Opened before the queries, and closed with closedb only after every cursor has been
        // closed.
        handler.opendb();
        Cursor all = handler.getAllWord();
        Cursor moon = handler.getSingleWord(3);
        // An unknown id gives a cursor with zero rows, not null.
        Cursor none = handler.getSingleWord(999);

        assertArrayEquals(new String[]{"Id", "English", "Hindi"}, all.getColumnNames());
        assertEquals(24, all.getCount());
        assertTrue(all.moveToLast());
        // Column 1 is English and column 2 is Hindi, following the column names checked above.
        assertEquals("Time", all.getString(1));
        assertEquals(1, moon.getCount());
        assertTrue(moon.moveToFirst());
        assertEquals("Moon", moon.getString(1));
        assertEquals("चाँद", moon.getString(2));
        assertEquals(0, none.getCount());
        all.close();
        moon.close();
        none.close();
        handler.closedb();
    }
}
