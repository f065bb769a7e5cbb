/*
 * Inflates the home layout and makes its play view start PlayActivity when tapped. It passes no
 * extras and keeps no other state.
 */
package com.beldaro.kbc;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * The home screen. Its one control starts a game.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Null until onCreate assigns it.
     */
    TextView playTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, because the play view exists only once this layout is
        // inflated.
        setContentView(R.layout.activity_main);

        playTextView = findViewById(R.id.play);

        playTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the home screen on the back stack under the game.
                startActivity(new Intent(MainActivity.this, PlayActivity.class));
            }
        });
    }
}
