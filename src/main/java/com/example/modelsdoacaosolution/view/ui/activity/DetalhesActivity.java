/*
 * Shows one catalog item and turns the user's choice into a cart entry. onCreate reads the
 * incoming cart JSON string and item count from the intent extras. It then hands the views to
 * DetalhesPresenter, which fills them and holds the chosen id and quantity. adicionaItens and
 * removerItem set or clear the total and show or hide the button row. finalizarCarrinho and
 * guardaItemCarrnho each append one entry to a copy of the incoming cart and forward it, with an
 * updated count, to CarrinhoActivity or CatalogoActivity. The back key, btnRetornar and the
 * toolbar all leave through guardaItemCarrnho.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.presenter.DetalhesPresenter;
import com.example.modelsdoacaosolution.view.contact.DetalhesInterface;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetalhesActivity extends AppCompatActivity implements DetalhesInterface, Serializable {
    @BindView(R.id.valorItem)
    TextView valorItem;
    @BindView(R.id.nomeItem)
    TextView nomeItem;
    @BindView(R.id.textDescricaoItem)
    TextView descricaoItem;
    @BindView(R.id.spCorItem)
    Spinner spCorItem;
    @BindView(R.id.spTamanhoItem)
    Spinner spTamanhoItem;
    @BindView(R.id.spQuantidade)
    Spinner spQuantidade;
    @BindView(R.id.btnCarrinho)
    Button btnCarrinho;
    @BindView(R.id.txtToobar)
    TextView txtToobar;
    @BindView(R.id.icToolbar)
    ImageView icToolbar;
    @BindView(R.id.im_catalgo)
    ImageView imCatalogo;
    @BindView(R.id.txtTamanho)
    TextView txtTamanho;
    @BindView(R.id.txtTotal)
    TextView txtTotal;
    @BindView(R.id.layoutOcultaBtn)
    LinearLayout layoutOcultaBtn;
    @BindView(R.id.layoutSpeenderTamanho)
    LinearLayout layoutSpeenderTamanho;

    /**
     * Rebuilt from carrinhoItensArray on every save. Calling a save method again therefore still
     * yields the incoming cart plus exactly one new entry, rather than piling up entries.
     */
    JSONArray itensCarrinho = new JSONArray();
    DetalhesPresenter detalhesPresenter;
    Activity act = this;

    Bundle bundle;
    /**
     * The cart and count as received from the previous screen. Both stay null when the extras are
     * missing, and this class changes neither after onCreate.
     */
    private String carrinhoItensArray;
    private String contQntCarrinho;

    int contQntAtual = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView. ButterKnife.bind must come
        // after setContentView so the views it looks up exist.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_detalhes);
        ButterKnife.bind(this);
        txtToobar.setText("Detalhes");
        icToolbar.setImageResource(R.drawable.bg_ic_voltar);

        detalhesPresenter = new DetalhesPresenter(this,act);

        bundle = this.getIntent().getExtras();

        contQntCarrinho = bundle != null ? bundle.getString("qntItensCarrinho") : null;
        carrinhoItensArray = bundle != null ? bundle.getString("carrinho") : null;

        // The presenter receives the extras first, then fills the item views, the colour spinner
        // and the quantity spinner.
        detalhesPresenter.getIdExtra(bundle);

        detalhesPresenter.populaItem( imCatalogo, nomeItem, descricaoItem, valorItem, spTamanhoItem, txtTamanho,layoutSpeenderTamanho);

        detalhesPresenter.populaSpinnerCorItem(spCorItem);

        detalhesPresenter.populaSpinnerQuantidade(spQuantidade);

    }
    /**
     * Resets the shown total to the "0,00" placeholder that guardaItemCarrnho compares against,
     * and hides the button row again.
     */
    public void removerItem(View view)
    {
        txtTotal.setText("0,00");
        layoutOcultaBtn.setVisibility(View.GONE);
    }

    public void adicionaItens(View view) {

        // The presenter computes the total and writes it into txtTotal. The button row appears
        // only when that text is non-empty.
        detalhesPresenter.calculaQtd(txtTotal);

        if(txtTotal.getText().length() > 0){

            layoutOcultaBtn.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Starts CarrinhoActivity with the cart plus this item. Unlike guardaItemCarrnho, it adds the
     * item whatever the shown total, and it passes no indicado_por extra.
     */
    public void finalizarCarrinho(View view) {

        Intent intent = new Intent(DetalhesActivity.this, CarrinhoActivity.class);

        try {

            // No cart yet (null) starts an empty one; a malformed carrinhoItensArray throws
            // JSONException here, and the log then swallows it.
            itensCarrinho = new JSONArray(carrinhoItensArray == null ? "[]" : carrinhoItensArray);

            JSONObject param = new JSONObject();
            param.put("id", detalhesPresenter.id);
            param.put("qtd", detalhesPresenter.qtdItens);
            param.put("nomeItem", nomeItem.getText().toString());
            param.put("descItem", descricaoItem.getText().toString());
            param.put("imCatalogo", DetalhesPresenter.imgPath);
            param.put("total", txtTotal.getText().toString());

            itensCarrinho.put(param);

        } catch (JSONException e) {
            Log.e("JSONDetalhesActivity",e.getMessage());
        }

        // The new count is the incoming count plus the presenter's qtdItens. An incoming "3" with
        // qtdItens 2 sends "5"; with no incoming count it sends "2". A non-numeric incoming count
        // makes parseInt throw NumberFormatException.
        if(contQntCarrinho != null){
            Log.e("CARRINHOdeMAO444","adicionaItens: "+contQntCarrinho);

            contQntAtual = Integer.parseInt(contQntCarrinho);
            contQntAtual += detalhesPresenter.qtdItens;
            Log.e("CARRINHOdeMAO666222","contQntAtual: "+contQntAtual);
            intent.putExtra("qntItensCarrinho", Integer.toString(contQntAtual));
        }else {
            Log.e("CARRINHOdeMAO555","adicionaItens: "+contQntCarrinho);
            intent.putExtra("qntItensCarrinho", Integer.toString(detalhesPresenter.qtdItens));
        }

        intent.putExtra("carrinho", itensCarrinho.toString());
        startActivity(intent);
        DetalhesActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    /**
     * Both catalog exits and the back key share guardaItemCarrnho, so every way of leaving saves
     * the item in the same way.
     */
    @OnClick(R.id.btnRetornar)
    public void retornaCatalogo(View view) {
        guardaItemCarrnho();
    }

    @OnClick(R.id.toolbarVoltar)
    public void toobarVoltar(View view) {
        guardaItemCarrnho();
    }

    /**
     * super.onBackPressed is not called, so the back key does not simply close this screen; it
     * opens CatalogoActivity through guardaItemCarrnho.
     */
    @Override
    public void onBackPressed() {
        guardaItemCarrnho();
    }

    /**
     * Opens CatalogoActivity carrying the cart and count. When the shown total differs from
     * "0,00", it appends this item and adds its quantity exactly as finalizarCarrinho does. In
     * both branches it also forwards RetrofitResponse.indicado_por.
     */
    public void guardaItemCarrnho(){

        Intent intent = new Intent(DetalhesActivity.this, CatalogoActivity.class);

        if(!txtTotal.getText().equals("0,00")){

            try {

                itensCarrinho = new JSONArray(carrinhoItensArray == null ? "[]" : carrinhoItensArray);

                JSONObject param = new JSONObject();
                param.put("id", detalhesPresenter.id);
                param.put("qtd", detalhesPresenter.qtdItens);
                param.put("nomeItem", nomeItem.getText().toString());
                param.put("descItem", descricaoItem.getText().toString());
                param.put("imCatalogo", DetalhesPresenter.imgPath);
                param.put("total", txtTotal.getText().toString());

                itensCarrinho.put(param);

            } catch (JSONException e) {
                Log.e("JSONDetalhesActivity", e.getMessage());
            }

            if(contQntCarrinho != null){
                Log.e("CARRINHOdeMAO444","adicionaItens: "+contQntCarrinho);

                contQntAtual = Integer.parseInt(contQntCarrinho);
                contQntAtual += detalhesPresenter.qtdItens;
                Log.e("CARRINHOdeMAO666222","contQntAtual: "+contQntAtual);
                intent.putExtra("qntItensCarrinho", Integer.toString(contQntAtual));
            }else {
                Log.e("CARRINHOdeMAO555","adicionaItens: "+contQntCarrinho);
                intent.putExtra("qntItensCarrinho", Integer.toString(detalhesPresenter.qtdItens));
            }

            intent.putExtra("carrinho", itensCarrinho.toString());

            intent.putExtra("indicado_por", RetrofitResponse.indicado_por);
            startActivity(intent);

            DetalhesActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        } else {

            // Nothing was added, so the incoming count and cart go back as they came (null when
            // there is no cart yet).
            intent.putExtra("qntItensCarrinho", contQntCarrinho);

            intent.putExtra("carrinho", carrinhoItensArray);

            intent.putExtra("indicado_por", RetrofitResponse.indicado_por);
            startActivity(intent);

            DetalhesActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        }

    }

}
