/*
 * Asks the user for one value and returns it to the caller as the "input" extra of a RESULT_OK
 * Intent. When tipo_campo equals TransactionActivity.FORNECA_NUMERO_PARCELAS, it shows a spinner
 * of installment choices built from the donation and the module configuration. Otherwise it shows
 * a free-text field. In both modes the OK button reads the EditText. Spinner selections are
 * therefore copied into that field, even though it stays hidden in installment mode.
 */
package com.example.modelsdoacaosolution.sitef;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.Modulos;
import com.example.modelsdoacaosolution.model.Doacao;
import com.example.modelsdoacaosolution.util.ConversoresUtil;
import com.example.modelsdoacaosolution.view.ui.adapter.ParcelaAdapter;

import java.util.ArrayList;

public class DialogActivity extends Activity implements OnItemSelectedListener {
	
	private EditText input;
	private Spinner spinner;
	private Configuracoes config;
	
	/**
	 * Paired by index: parcelas holds labels such as "3x", and valores holds the matching
	 * per-installment amount, so both must grow together for ParcelaAdapter.
	 */
	ArrayList<String> parcelas = new ArrayList<String>();
	ArrayList<String> valores = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog);
        
        config = Configuracoes.getConfiguracoes(DialogActivity.this);
        
        Bundle b = getIntent().getExtras();
        
        int tipoCampo = b.getInt("tipo_campo");
        String title = b.getString("message");
        Doacao doacao = (Doacao) b.get("doacao");
        
        TextView tvMsg = this.findViewById(R.id.tvMsg);
        tvMsg.setText(title);
        
        spinner = findViewById(R.id.parcelas);
        
        input = this.findViewById(R.id.edInput);
        
        if(tipoCampo==TransactionActivity.FORNECA_NUMERO_PARCELAS){
        	// Counts start at 2 and stop at parcela_maxima inclusive. With parcela_maxima 4 the
        	// loop adds 2x, 3x and 4x, each with the card value divided by that count. With
        	// parcela_maxima 1 or less the loop never runs and the spinner is empty.
        	for(int quantidade=2; quantidade <= config.modulos.get(Modulos.modulo).parcela_maxima; quantidade++){
        		 parcelas.add(quantidade+"x");
        		 valores.add(ConversoresUtil.toMoney(doacao.getValorDoadoCartao()/quantidade));
        	}
        	
        	ParcelaAdapter adapter = new ParcelaAdapter(this.getApplicationContext(), parcelas, valores);

    		// The listener is what moves a chosen installment count into the hidden input field,
    		// so without it OK would return an empty string.
    		spinner.setOnItemSelectedListener(this);
    		spinner.setVisibility(View.VISIBLE);
    		spinner.setAdapter(adapter);
                
        }else{
        	input.setVisibility(View.VISIBLE);
        }
        
        Button btnOk = this.findViewById(R.id.btDlgOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent returnIntent = new Intent();
				// The EditText text is returned in both modes. In installment mode it holds
				// whatever onItemSelected last wrote.
				returnIntent.putExtra("input", input.getText().toString());
				setResult(RESULT_OK,returnIntent);        
				finish();
			}
		});
        
        Button btCancelar = this.findViewById(R.id.btDlgCancelar);
        btCancelar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent returnIntent = new Intent();
				setResult(RESULT_CANCELED,returnIntent);        
				finish();
			}
		});

    }

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		
		// pos indexes parcelas directly, so the adapter's row order must match the list order. The
		// label, for example "3x", goes through ConversoresUtil.onlyNumber before being stored as
		// the answer.
		String value = ConversoresUtil.onlyNumber(parcelas.get(pos));
		
		input.setText(value);
		
	}

	/**
	 * Nothing is cleared here, so the input keeps the last selected value.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
