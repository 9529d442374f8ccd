/*
 * Shows the activity_leilao layout and sets up nothing else.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.modelsdoacaosolution.R;

public class ActivityLeilao extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leilao);
    }
}
