/*
 * Shows a cheque screen for the amount passed in by the caller and sends the player onward.
 * onCreate reads the amount, displays it, and wires three buttons: home and submit both return to
 * MainActivity, and play again opens PlayActivity. The back key also returns to MainActivity, and
 * every route finishes this screen before starting the next one.
 */
package com.beldaro.kbc;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class ChequeActivity extends AppCompatActivity {
    EditText playerNameTextView;
    TextView homeTextview,submitTextview,playAgainTextView;
    TextView amountTextView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheque);
        Intent intent = getIntent();
        // A caller that leaves out the "ChequeAmount" extra gets 0 shown rather than an error.
        final int amount = intent.getIntExtra("ChequeAmount",0);

        playerNameTextView = findViewById(R.id.player_name_cheque);
        amountTextView = findViewById(R.id.amount_cheque);
        homeTextview = findViewById(R.id.home_cheque);
        playAgainTextView = findViewById(R.id.playagain);
        submitTextview = findViewById(R.id.submit);

        // Joining with an empty string turns the int into text; passing the bare int would pick
        // the setText overload that takes a resource id.
        amountTextView.setText(""+amount);


        homeTextview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChequeActivity.this, MainActivity.class);

                // Finishing first keeps the cheque screen off the back stack, so backing out of
                // the next screen doesn't land here again.
                finish();
                startActivity(intent);
            }
        });

        submitTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChequeActivity.this, MainActivity.class);
                finish();
                startActivity(intent);
            }
        });

        playAgainTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChequeActivity.this, PlayActivity.class);
                finish();
                startActivity(intent);
            }
        });
    }
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(ChequeActivity.this, MainActivity.class);
        finish();
        startActivity(intent);

    }
}
