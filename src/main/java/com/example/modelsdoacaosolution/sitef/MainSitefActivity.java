package com.example.modelsdoacaosolution.sitef;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import br.com.jaldazo.sitef.android.CliSiTef;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.Terminal;
import com.example.modelsdoacaosolution.model.Doacao;
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.view.ui.activity.DoacaoActivity;

/** Configures CliSiTef and starts the payment transaction */
public class MainSitefActivity extends Activity
{

  /** CliSiTef instance */
  private static CliSiTef clisitef;
  /**
   * Request code for the phone-state permission prompt; the result is ignored.
   */
  private static final int PERMISSION_ANDROID = 1000;
  /** Flag set to true if CliSiTef has been set up */
  private static boolean configured;
  
  private Doacao doacao;

  /**
   * Request codes for activity results
   */

  protected class RequestCode
  {
    protected static final int SET_PARAMETERS = 0;
    protected static final int PERFORM_TRANSACTION = 1;
  }
  
  private String transaction;

  private String email;

  private String nome;

  private String telefone;
  
  Doador doador;
  
  ProgressDialog progress;
  
  Bundle extras;
  
  private String idFatura;
  
  private int modalidade;

  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // This turns on a progess bar load
    requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
    setContentView(R.layout.main);
	
    // Extras from the donation screen: modality, the donation object and the invoice id, passed on
    // to TransactionActivity.
    extras = getIntent().getExtras();
    
	try {
		modalidade = extras.getInt("modalidade");
		doacao = (Doacao) extras.get("doacao");
		idFatura = extras.getString("idFatura");
		
	} catch (Exception e) {
		Log.e("Erro", e.getMessage());
	}
	
    // The progress dialog gives configuration time to finish before the transaction starts.
    progress = new ProgressDialog(this);
    progress.setMessage("Carregando informações...");
    progress.show();
    
    /*
     * Starts configuration !
     */
    callConfig();
  
    // Cancels the progress dialog after a delay; cancelling
    // then starts the transaction
    
    Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            try{
                progress.cancel();
            }catch(Exception e){
               Log.e("ERRORProgressCancel", e.getMessage()); 
            }
        }
    };
     
    Handler pdCanceller = new Handler();
    // After 4 seconds the dialog is cancelled, which fires the cancel listener below.
    pdCanceller.postDelayed(progressRunnable, 4000);
    // Cancelling, whether by the timer or by the user, starts the transaction and closes this
    // screen, so a slow configure shows "not configured yet".
    progress.setOnCancelListener(new OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {

        	progress.dismiss();
        	callTransaction();
            finish();
        }
      });
    
    
    
    checkPermission();
    // Reuses the existing CliSiTef instance when there is one and creates it only otherwise; if
    // creation fails the error goes to alert.
    clisitef = CliSiTef.getInstance();
    
    if (clisitef == null)
    {
      try
      {
        clisitef = new CliSiTef(getApplicationContext());
      }
      catch (Exception e)
      {
        alert(e.getMessage());
      }
    }
  }

  /** Starts Smart POS Configuration callback activity */
  public void callConfig()
  {
    startActivityForResult(new Intent(this.getApplicationContext(),
        ConfigureActivity.class), RequestCode.SET_PARAMETERS);

  }

  /** Starts the transaction callback activity */
  public void callTransaction()
  {
    // Requires a successful configure; otherwise only an alert is logged and no transaction
    // starts.
    if (configured)
    {
      Intent intent = new Intent(getApplicationContext(), TransactionActivity.class);
      intent.putExtra("doacao", doacao);
      intent.putExtra("idFatura", idFatura);
      intent.putExtra("modalidade", modalidade);
      Log.e("TRANSACTION_SITEF_", "TransactionActivity foi chamada");
      startActivityForResult(intent, RequestCode.PERFORM_TRANSACTION);
      
    }
    else
    {
      alert("CliSiTef not configured yet");
    }
  }

  /** Logs the message and restarts the donation on a configure error */
  private void alert(String message)
  {
	  Log.e("Alert", message);
	
	  // A configure error restarts the donation flow; every other message is just logged.
	  if(message.startsWith("configure returned error ")){
		
		finish();
	    ActivityUtil.showAlertOK(this,"Ops!", "Ocorreu uma falha, teremos que refazer o pagamento :( ");
	    startActivity(new Intent(this, DoacaoActivity.class));
	}

  }

  /** Intent's callback activity result */
  @Override
  protected void onActivityResult(int requestCode, int resultCode,
      Intent responseData)
  {

    // Configures CliSiTef with the stored terminal settings only after the configuration screen
    // reports success.
    if (requestCode == RequestCode.SET_PARAMETERS && resultCode == Activity.RESULT_OK)
    {
      if (responseData != null)
      {
        Configuracoes config = Configuracoes.getConfiguracoes(this);
        Terminal terminal = config.terminal;
        String parametrosAdicionais = config.terminal.parametros_adicionais;
        clisitef.setDebug(true);


        // The host address, store id and terminal id come from the saved terminal configuration; a
        // return of 0 means success.
        int rc = clisitef.configure(terminal.sitef_ip, terminal.loja_id, terminal.terminal_id,
              parametrosAdicionais);
        
        if (rc != 0)
        {
          alert("configure returned error " + rc);
        }
        else
        {
          alert("Configured");
          configured = true;
          // Loads the message translation file only after configure succeeds.
          clisitef.loadTranslationFile("MENS_EN.TXT");
        }
      }
    }
  }

  /** Checks whether READ PHONE STATE Permission has been granted (Android >= 6.0) */
  private void checkPermission() {
    // Runtime permission requests exist only from Android 6.0; earlier versions grant at install.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_ANDROID);
      }
    }
  }

  /** The callback event received after a Permission Request Result; no action is taken */
  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    switch (requestCode) {
      case PERMISSION_ANDROID:
        break;
      default:
        break;
    }
  }

}
