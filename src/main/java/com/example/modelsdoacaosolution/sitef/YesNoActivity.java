/*
 * Shows the "message" extra with three buttons and returns the choice to the screen that started
 * it. One button returns input "0" and another returns "1", both with RESULT_OK; the third returns
 * RESULT_CANCELED with no input. TransactionActivity passes "0" or "1" on to the client and aborts
 * the transaction on cancel.
 */
package com.example.modelsdoacaosolution.sitef;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.modelsdoacaosolution.R;

public class YesNoActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.yes_no);

        TextView tvSimNaoMsg = findViewById(R.id.tvSimNaoMsg);
        // A missing extras bundle would throw here, so launchers must always pass "message".
        tvSimNaoMsg.setText(getIntent().getExtras().getString("message"));

        Button btSNSim = findViewById(R.id.btSNSim);
        btSNSim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The answer is sent as a string in "input", the key TransactionActivity reads.
                data.putExtra("input", "0");
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        Button btSNNao = findViewById(R.id.btSNNao);
        btSNNao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("input", "1");
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        Button btSNCancelar = findViewById(R.id.btSNCancelar);
        btSNCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // No "input" extra is set, so the caller's message stays "".
                setResult(Activity.RESULT_CANCELED, data);
                finish();
            }
        });
    }
}
