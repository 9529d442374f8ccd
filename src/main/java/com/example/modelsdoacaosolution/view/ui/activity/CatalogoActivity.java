/*
 * Shows the products in a two-column grid that CatalogoPresenter fills. The cart count and the
 * cart JSON arrive from the previous screen and are passed on unchanged to the details or cart
 * screen. In onCreate the code reads the extras, shows a loading dialog and asks the presenter for
 * the list. populate is then called with the list and items: it hides the dialog, installs the
 * adapter and makes every attached row open its product. Back always returns to a new
 * HomeActivity.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.Itens;
import com.example.modelsdoacaosolution.presenter.CatalogoPresenter;
import com.example.modelsdoacaosolution.view.contact.CatalogoInterface;
import com.example.modelsdoacaosolution.view.ui.adapter.CatalogoAdapter;

import java.util.ArrayList;

/**
 * Shop catalogue (GET /produtos/ through CatalogoPresenter). A product opens its details; the
 * cart so far travels in the "carrinho" (JSON array) and "qntItensCarrinho" extras.
 */
public class CatalogoActivity extends AppCompatActivity implements CatalogoInterface {

    /**
     * None of these fields is assigned in this class. They depend on ButterKnife.bind in onCreate,
     * and txtToobar, txtItensCarrinho, btnLayoutFinalizar and recyclerView are used right after
     * that call.
     */
    RecyclerView recyclerView;
    LinearLayout loja_main;
    TextView txtToobar;
    ImageView icToolbar;
    ImageView icCarrinho;
    TextView txtItensCarrinho;
    Button avancaCarrnho;
    LinearLayout btnLayoutFinalizar;
    LinearLayout retornaToolbar;

    private CatalogoPresenter catalogoPresenter;
    private ProgressDialog progressDialog;
    /**
     * The count is kept as text. The default "0" hides the finish bar, and "[]" is an empty cart.
     */
    private String qntItensCarrinho = "0";
    private String carrinho = "[]";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_catalogo);
        // Binding has to follow setContentView, so that the views it looks up already exist.
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // String.valueOf turns an Integer or a String extra into the same text. For example,
            // Integer 3 becomes "3".
            if (extras.get("qntItensCarrinho") != null) qntItensCarrinho = String.valueOf(extras.get("qntItensCarrinho"));
            // A missing extra, or one that is not a String, leaves the "[]" default.
            if (extras.get("carrinho") instanceof String) carrinho = extras.getString("carrinho");
        }
        txtToobar.setText("Loja");
        txtItensCarrinho.setText(qntItensCarrinho);
        // Only the exact text "0" hides the bar. For example, "2" shows it.
        btnLayoutFinalizar.setVisibility("0".equals(qntItensCarrinho) ? View.GONE : View.VISIBLE);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        catalogoPresenter = new CatalogoPresenter(this, this, recyclerView);
        catalogoPresenter.init(this);
        // The dialog opens before the request, and populate closes it when the items arrive.
        showProgress("Carregando produtos...");
        catalogoPresenter.populaLista();
    }

    public void populate(final RecyclerView lista, final ArrayList<Itens> itens) {
        hideProgress();
        lista.setAdapter(new CatalogoAdapter(this, itens));
        // Views are recycled and re-attached, so the click listener is set on each attach. The
        // position is looked up at click time, so a reused view maps to the item it shows now.
        lista.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View item) {
                        // The adapter was built from this same itens list, so adapter position i
                        // is itens.get(i).
                        abreDetalhes(itens.get(lista.getChildAdapterPosition(item)));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    private void abreDetalhes(Itens item) {
        Intent intent = new Intent(this, DetalhesActivity.class);
        // putExtra with an Itens value only compiles if Itens is Serializable or Parcelable.
        intent.putExtra("item", item);
        intent.putExtra("qntItensCarrinho", qntItensCarrinho);
        intent.putExtra("carrinho", carrinho);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void avancarCarrinho(View view) {
        // The cart count and JSON are forwarded exactly as they were received.
        Intent intent = new Intent(this, CarrinhoActivity.class);
        intent.putExtra("qntItensCarrinho", qntItensCarrinho);
        intent.putExtra("carrinho", carrinho);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void toobarCarrinho(View view) {
        // The toolbar cart icon does the same thing as the advance button.
        avancarCarrinho(view);
    }

    public void toobarVoltar(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The activity finishes and a fresh HomeActivity is started, using the reverse slide
        // animation.
        finish();
        startActivity(new Intent(this, HomeActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void showProgress(String message) {
        // As in the other screens, each call creates a new dialog and overwrites the field.
        // hideProgress dismisses only the most recent dialog.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) progressDialog.dismiss();
    }
}
