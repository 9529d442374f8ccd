/*
 * Shows the options passed in "message" as a tappable list and returns the chosen option's code as
 * the "input" extra. The "message" text is a ';'-separated list of "code:label" items. Two titles
 * get special handling. For the card prompt, and for the installment prompt when only one
 * installment is allowed, the first item's code is returned at once without user input. For the
 * installment prompt otherwise, store and card-issuer financing rows are dropped when the module
 * configuration disables them.
 */
package com.example.modelsdoacaosolution.sitef;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.Modulos;

import java.util.StringTokenizer;

public class MenuActivity extends Activity{
    
	Button btnDebito;
	Button btnCredito;
	Button btnSim;
	ListView lv;
	/**
	 * Raw "message" text, for example "1:A vista;2:Financ. Loja;3:Financ. Adm.", which becomes
	 * three rows.
	 */
	String itens;
	private Configuracoes config;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.menu);
        
        config = Configuracoes.getConfiguracoes(this);
        
        Bundle b = getIntent().getExtras();
        String title = b.getString("title");
        
        TextView tvTitulo = this.findViewById(R.id.tvTitle);
        tvTitulo.setText(title);
        
        btnDebito = this.findViewById(R.id.btn_debito);
        btnCredito = this.findViewById(R.id.btn_credito);
        btnSim = this.findViewById(R.id.btn_sim);
        lv = this.findViewById(R.id.lv);
        
        ArrayAdapter<String> menu_items = new ArrayAdapter<String>(this, R.layout.menu_item);
        lv.setAdapter(menu_items);
        lv.setOnItemClickListener(itemMenuClickListener);
        
        itens = getIntent().getExtras().getString("message");
        
        Log.e("ITENS_SITEF_", itens);
        
        // A ';' delimiter with returnDelims false means empty segments are skipped: "1:A;;2:B"
        // yields two rows.
        StringTokenizer itensToken = new StringTokenizer(itens,";",false);
        while (itensToken.hasMoreTokens()){
            menu_items.add(itensToken.nextToken());
        }
        
        // These automatic answers read getItem(0), so they rely on "message" holding at least one
        // item. finish() does not stop onCreate, so the rest of the setup still runs afterwards.
        if(title.equals("Selecione Cartão")){
        	Intent returnIntent = new Intent();
			// Returns the text before the first ':', so "1:Credito" gives "1".
			returnIntent.putExtra("input", menu_items.getItem(0).split(":")[0]);
			setResult(RESULT_OK,returnIntent);        
			finish();
        }
        
        if(title.equals("Selecione a opção de parcelamento")){
        	
        	// A limit of one installment leaves no real choice, so the first option is answered
        	// automatically.
        	if(config.modulos.get(Modulos.modulo).parcela_maxima == 1){
	        	Intent returnIntent = new Intent();
				returnIntent.putExtra("input", menu_items.getItem(0).split(":")[0]);
				setResult(RESULT_OK,returnIntent);        
				finish();
        	}else{
        		// remove matches the whole row text exactly. A label that differs in any character
        		// stays in the list.
        		if(!config.modulos.get(Modulos.modulo).parcela_loja)
        			menu_items.remove("2:Financ. Loja");
        		if(!config.modulos.get(Modulos.modulo).parcela_administradora)
        			menu_items.remove("3:Financ. Adm.");
        	}
        	
        }

        Button btCancelar = this.findViewById(R.id.btMenuCancelar);
        btCancelar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent returnIntent = new Intent();
				setResult(RESULT_CANCELED,returnIntent);        
				finish();
			}
		});
        
        
    }
    
    /**
     * Returns the code part of the tapped row, for example "2" for "2:Financ. Loja".
     */
    private OnItemClickListener itemMenuClickListener = new OnItemClickListener() {
    	
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
        {   
        	Intent returnIntent = new Intent();
        	String item = ((TextView) view).getText().toString();
        	// StringTokenizer skips leading delimiters, so a row such as ":x" would return "x".
        	// The auto-answers above use split(":")[0], which would return an empty string for
        	// that row.
        	StringTokenizer st = new StringTokenizer(item,":",false);

			returnIntent.putExtra("input", st.nextToken());
			setResult(RESULT_OK,returnIntent);        
			finish();
        } };
}
