package com.beldaro.kbc.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.beldaro.kbc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves a prebuilt Dictionary database copied from assets. This helper never creates tables
 * itself.
 */
public class DataBaseHandler extends SQLiteOpenHelper {

    private static int dbVersion = 1;
    private Context context;
    private File dbFile;
    private static final String KEY_DOCID = "Id";
    private static final String KEY_ENGLISH = "English";
    private static final String KEY_HINDI = "Hindi";

    private static final String TABLE_NAME = "Dictionary";

    public DataBaseHandler(Context context) {

        super(context, context.getResources().getString(R.string.dbname), null, dbVersion);
        this.context = context;
        // The helper's own file, so the asset is copied only while it doesn't exist yet.
        dbFile = context.getDatabasePath(context.getResources().getString(R.string.dbname));
    }


        // On first open, overwrite the freshly created database with the bundled asset copy
        @Override
        public synchronized SQLiteDatabase getWritableDatabase() {

            if(!dbFile.exists()) {
                // The super call creates a file at the helper's own path, which the asset copy
                // then overwrites once that connection is closed, so it can't keep the empty schema.
                SQLiteDatabase db = super.getWritableDatabase();
                db.close();
                copyDataBase(db.getPath());
            }
            return super.getWritableDatabase();
        }
        @Override
        public synchronized SQLiteDatabase getReadableDatabase() {

            if(!dbFile.exists()) {
                SQLiteDatabase db = super.getReadableDatabase();
                db.close();
                copyDataBase(db.getPath());
            }
            return super.getReadableDatabase();
        }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    private void  copyDataBase(String db_path){
        try (InputStream assetsDB = context.getAssets().open(context.getResources().getString(R.string.dbname));
             // Passing false truncates the existing file so the copy fully replaces it.
             OutputStream dbOut = new FileOutputStream(db_path, false)) {

            byte[] buffer = new byte[1024];
            int length;
            while ((length = assetsDB.read(buffer))>0){
                dbOut.write(buffer, 0, length);
            }

            dbOut.flush();

        } catch (IOException e) {
            // A failed copy leaves no file behind, so the next call copies again, and the caller
            // gets the error instead of an empty database.
            SQLiteDatabase.deleteDatabase(new File(db_path));
            throw new RuntimeException(e);
        }

    }

    public void opendb(){
        this.getReadableDatabase();

    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor getAllWord(){
        SQLiteDatabase db= this.getReadableDatabase();
        Cursor cursor=db.query(TABLE_NAME,new String[]{KEY_DOCID,KEY_ENGLISH,KEY_HINDI},
                null,null,null,null,null);
        return cursor;
    }
    public Cursor getSingleWord(int ID){
        SQLiteDatabase db= this.getReadableDatabase();
        // ID is an int, so the concatenated condition holds only digits and an optional minus
        // sign.
        Cursor cursor=db.query(TABLE_NAME,new String[]{KEY_DOCID,KEY_ENGLISH,KEY_HINDI},
                KEY_DOCID+" ="+ID,null,null,null,null);
        return cursor;
    }
    public void closedb(){
        close();

    }
}
