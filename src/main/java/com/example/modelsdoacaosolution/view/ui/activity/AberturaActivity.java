/*
 * Full-screen splash screen. It first copies a PEM certificate from the app's assets into its
 * external files directory, but only when no file is there yet. It then waits 4.5 seconds before
 * opening ApresentacaoActivity with a slide animation. It finishes itself so it leaves the back
 * stack.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.example.modelsdoacaosolution.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AberturaActivity extends AppCompatActivity {
    /**
     * The delay is given in milliseconds.
     */
    private final int SPLASH_DISPLAY_LENGTH = 4500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, which is why this comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_abertura);



        // The copy runs on the main thread before the delay is scheduled. Any copy time therefore
        // adds to the wait before the 4.5 s countdown starts.
        copiarArquivoDeConfiguracao();

        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                /* Open the presentation screen once the splash delay is over. */
                Intent mainIntent = new Intent(AberturaActivity.this, ApresentacaoActivity.class);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Finishing here keeps the back button from returning to the splash.
                finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
        Log.d("#tag", "");
    }
    private void copiarArquivoDeConfiguracao(){
        try {
            AssetManager assetManager = getAssets();
            byte[] buffer = new byte[1024];
            // This is the app-specific external directory, and the copy keeps the asset's file
            // name.
            String destino = getExternalFilesDir(null).getAbsolutePath() + "/" + "ca_cert_prod.pem";
            InputStream in = assetManager.open("ca_cert_prod.pem");
            // An existing destination file is never overwritten, even if the asset has changed
            // since.
            if (new File(destino).exists() == false) {
                OutputStream out = new FileOutputStream(destino);
                int lenght = 0;
                // The file is copied in 1024-byte chunks. read returns -1 at the end of the
                // stream, and only the bytes actually read are written.
                while ((lenght = in.read(buffer)) != -1) {
                    out.write(buffer, 0, lenght);

                }
                out.flush();
                in.close();
                out.close();
            }
        } catch (IOException ex) {
            // The failure is only logged, under tag "A". The splash still continues to the next
            // screen.
            Log.e("A", ex.getMessage());
        }
    }
}
