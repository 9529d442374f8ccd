/*
 * Returns RESULT_OK with an empty Intent as soon as it is created, which satisfies the
 * SET_PARAMETERS check in MainSitefActivity.onActivityResult that then configures CliSiTef.
 * finish() only schedules the close, so the cancel button below is still wired and would return
 * RESULT_CANCELED instead.
 */
package com.example.modelsdoacaosolution.sitef;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.example.modelsdoacaosolution.R;

public class ConfigureActivity extends Activity{
    
	Button btn;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config);
        
        setResult(Activity.RESULT_OK, new Intent());
        this.finish();

        btn = findViewById(R.id.btCfgCancela);
        
        btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
			Intent returnIntent = new Intent();
			setResult(RESULT_CANCELED, returnIntent);        
			finish();
			}
		});

    }

}
