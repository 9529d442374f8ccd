/*
 * Shows the text of the "message" extra with one OK button. OK sets RESULT_OK and then uses the
 * "modalidade" extra to choose between closing and opening HomeActivity.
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
import com.example.modelsdoacaosolution.view.ui.activity.HomeActivity;

public class MessageActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message);

		Bundle b = getIntent().getExtras();
		String title = b.getString("message");

		TextView tvTitulo = this.findViewById(R.id.tvTituloMsg);
		tvTitulo.setText(title);

		Button btnOk = this.findViewById(R.id.btDlgOk);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent returnIntent = new Intent();
				setResult(RESULT_OK, returnIntent);
				
				// Bundle.getInt returns 0 when the key is absent, so a caller that sends no
				// modalidade also gets the plain finish().
				if (getIntent().getExtras().getInt("modalidade") == 0) {
					finish();
				} else {
					// For any non-zero modalidade, HomeActivity is opened without calling
					// finish(), so this screen stays below it on the back stack.
					Intent cartao = new Intent(MessageActivity.this,HomeActivity.class);
					startActivity(cartao);
				}
			}
		});

	}

}
