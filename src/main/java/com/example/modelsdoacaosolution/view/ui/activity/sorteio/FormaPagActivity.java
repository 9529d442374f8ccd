package com.example.modelsdoacaosolution.view.ui.activity.sorteio;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.Sorteio;
import com.example.modelsdoacaosolution.view.ui.adapter.SorteioFormaAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**Essa Atividade exibe os meios de pagamento disponiveis para o sorteio escolhido**/
public class FormaPagActivity extends AppCompatActivity{
    /** VARIAVEIS PARA RECUPERAR O TIPO DE SORTEIO **/
    String valor_sorteio = null;
    String forma_sorteio = null;
    String desc_sorteio = null;
    private Configuracoes config;
    private Sorteio sorteio;

    /**CRIANDO O LAYOUT QUE ACTIVITY FORMA DE PAGAMENTO ESTÁ*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_forma_pag);
        /** RESGATANDO DADOS **/
        config = Configuracoes.getConfiguracoes(this);
        /** chamando rotina para carregar imagem de fundo **/
        this.setImgFundo();
        /** chamando rotina para carregar a logo **/
        this.setImgLogo();
        /**CAPTURAR O DADO DA ATIVIDADE ANTERIOR*/
        Bundle extras = getIntent().getExtras();
        // Without extras, sorteio stays null and is passed to the adapter as null.
        if (extras != null) {
            this.sorteio = (Sorteio) extras.get("sorteio");
        }
        /** Vincula o objeto RecyclerView ao objeto XML**/
        RecyclerView recyclerView = findViewById(R.id.formasPagamento);
        /** Configura LineralLayout, informando a propriedade LayoutManager **/
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only payment methods left after filtering with the "Sorteio" key are listed; the adapter
        // receives the raffle to pass on.
        recyclerView.setAdapter(new SorteioFormaAdapter(config.filtrarExcecoes("Sorteio"), this.sorteio, this));
    }

    /** CARREGA IMAGEM DE FUNDO DA LAYOUT **/
    public void setImgFundo(){
        final LinearLayout img_fundo = findViewById(R.id.imgFundo);
        /** VALIDA SE EXISTE, ENTÃO SELECIONAR A IMAGEM DE FUNDO **/
        if(config.img_fundo != null) {
            Picasso.with(this).load(config.img_fundo).into(new Target() {
                @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    img_fundo.setBackground(new BitmapDrawable(getResources(), bitmap));
                }
                @Override public void onBitmapFailed(Drawable errorDrawable) {}
                @Override public void onPrepareLoad(Drawable placeHolderDrawable) {}
            });
        }
    }

    /** CARREGA IMAGEM DE LOGO **/
    public void setImgLogo(){
        final ImageView img_logo = findViewById(R.id.imgLogo);
        /** VALIDA SE EXISTE, ENTÃO SELECIONAR A LOGO **/
        if(config.img_topo != null) {
            Picasso.with(this).load(config.img_topo).into(new Target() {
                @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    img_logo.setBackground(new BitmapDrawable(getResources(), bitmap));
                    img_logo.setVisibility(View.VISIBLE);
                }
                @Override public void onBitmapFailed(Drawable errorDrawable) { Log.e("RUIM", "onBitmapFailed"); }
                @Override public void onPrepareLoad(Drawable placeHolderDrawable) { Log.e("RUIM", "onPrepareLoad"); }
            });
        }
    }

    /**RETORNA PARA ATIVIDADE ANTERIOR **/
    public void voltarSorteio(View view) {
        // Ends this screen and slides back toward the raffle list.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**RETORNAR PARA ATIVIDADE ANTERIOR,  ATRAVES DO BOTÃO VOLTAR DO CELULAR**/
    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the extra finish call only lets the
        // custom slide animation be set.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
