/*
 * Shows the shopping cart screen. It reads the cart as a JSON array string and an item-count
 * string from the launching intent's extras, turns each entry into a Carrinho row for the
 * RecyclerView, and sums the entries' "total" strings into the total label. The parsed array and
 * the count are kept in static fields. They are sent back out under the same extra keys when the
 * user goes on to payment or back to the catalog, so the cart carries across screens.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.Carrinho;
import com.example.modelsdoacaosolution.presenter.CarrinhoPresenter;
import com.example.modelsdoacaosolution.view.contact.CarrinhoInterface;
import com.example.modelsdoacaosolution.view.ui.adapter.AdapterCarrinho;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarrinhoActivity extends AppCompatActivity implements CarrinhoInterface {

    @BindView(R.id.recyclerCarrinho)
    RecyclerView recyclerCarrinho;
    @BindView(R.id.textTotal)
    public TextView textTotal;
    @BindView(R.id.txtToobar)
    public TextView txtToobar;
    @BindView(R.id.textQuantidadeCarrinho)
    public TextView txtQuantidadeCarrinho;
    @BindView(R.id.icToolbar)
    public ImageView icToolbar;
    /**
     * Static references to the same count and total views that ButterKnife binds above; onCreate
     * points them at the views of the most recently created instance.
     */
    public static TextView txtQntCarrinho;
    public static TextView txtTotal;
    public Bundle bundle;
    public static String data;
    public static String contQntCarrinho;
    /**
     * Starts as an empty array and is replaced in onCreate only when the "carrinho" extra parses,
     * so a failed parse leaves whatever array an earlier instance stored here.
     */
    public static JSONArray itensCarrinho = new JSONArray();
    CarrinhoPresenter carrinhoPresenter;
    private String carrinhoItensArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carrinho_activity);
        // Binding has to come before the toolbar text and icon are set below, since those bound
        // fields are null until then.
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        txtToobar.setText(R.string.strCarrinho);
        icToolbar.setImageResource(R.drawable.bg_ic_voltar);
        txtQntCarrinho = findViewById(R.id.textQuantidadeCarrinho);
        txtTotal = findViewById(R.id.textTotal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerCarrinho.setLayoutManager(linearLayoutManager);
        carrinhoPresenter = new CarrinhoPresenter(this, this);

        bundle = getIntent().getExtras();
        // Both extras are read only when the intent carries a bundle; otherwise they stay null and
        // the parse below ends in the catch.
        contQntCarrinho = bundle != null ? bundle.getString("qntItensCarrinho") : null;
        carrinhoItensArray = bundle != null ? bundle.getString("carrinho") : null;
        if (carrinhoItensArray == null) {
            Log.e("Tomara", "tomara");
        }
        txtQuantidadeCarrinho.setText(contQntCarrinho);

        try {
            // Any parse failure caught below is only logged, so neither the list nor the total
            // label is filled.
            itensCarrinho = new JSONArray(carrinhoItensArray);
            // Sums from zero across every entry of the parsed array.
            calculaQntItens(0.00, itensCarrinho.length());
        } catch (JSONException | NullPointerException e) {
            Log.e("JSONERRORCarrActivity", "" + e.getMessage());
        }
    }

    /**
     * Adds each of the first quantidadeCarrinho entries' parsed totals to valorTotal and collects
     * a Carrinho per entry for the adapter. The sum, formatted with "#.##", goes into the total
     * label. A count larger than the array makes getJSONObject throw JSONException, which is
     * logged, and the label is then not updated.
     */
    public void calculaQntItens(Double valorTotal, int quantidadeCarrinho) {
        try {
            // "#.##" drops trailing zeros and rounds to two decimals, for example 12.50 shows as
            // "12.5" and 0.0 as "0"; the decimal separator follows the default locale.
            DecimalFormat df = new DecimalFormat("#.##");
            ArrayList<Carrinho> info = new ArrayList<>();
            double valorInit = valorTotal;

            for (int i = 0; i < quantidadeCarrinho; i++) {
                JSONObject jsonObject = itensCarrinho.getJSONObject(i);
                Log.e("TOAQUI", "calculaQntItens: " + jsonObject.getString("total"));

                // Turns a formatted amount into a double by cutting the first two characters,
                // removing "." thousands separators and making "," the decimal point. For example
                // "R$ 1.234,56" becomes " 1.234,56", then " 1234,56", then " 1234.56", and
                // parseDouble ignores the space and gives 1234.56. A remainder that isn't numeric
                // throws NumberFormatException, which the JSONException catch does not handle.
                double total = Double.parseDouble(jsonObject.getString("total").substring(2).replace(".", "").replace(",", "."));
                Log.e("TOTALITEM", "onCreate: " + df.format(total));
                valorInit = valorInit + total;
                info.add(new Carrinho(jsonObject.getString("imCatalogo"), jsonObject.getString("nomeItem"), jsonObject.getInt("qtd"), total));
                // A new adapter is set on every pass with the growing list, so after the loop the
                // view shows all entries.
                AdapterCarrinho adapterCarrinho = new AdapterCarrinho(info, getApplicationContext());
                recyclerCarrinho.setAdapter(adapterCarrinho);
            }

            textTotal.setText(df.format(valorInit));

        } catch (JSONException e) {
            Log.e("JSONexception", "CarrinhoActy " + e.getMessage());
        }
    }

    @OnClick(R.id.btnPagarLoja)
    public void finalizarCompra(View view) {
        // Passes on the count, the current cart JSON and the total exactly as displayed, using the
        // extra keys that onCreate reads for the first two.
        Intent goParaPagamentoLoja = new Intent(CarrinhoActivity.this, PagamentoLojaActivity.class);
        goParaPagamentoLoja.putExtra("qntItensCarrinho", contQntCarrinho);
        goParaPagamentoLoja.putExtra("carrinho", itensCarrinho.toString());
        goParaPagamentoLoja.putExtra("total", textTotal.getText().toString());
        startActivity(goParaPagamentoLoja);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.toolbarVoltar)
    public void toolbarVoltar(View view) {
        // Sends the cart back under the same keys so the catalog receives the current items and
        // count.
        Intent intent = new Intent(CarrinhoActivity.this, CatalogoActivity.class);
        intent.putExtra("qntItensCarrinho", contQntCarrinho);
        intent.putExtra("carrinho", itensCarrinho.toString());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and finishes this screen, then the catalog is still
        // started with the cart extras.
        super.onBackPressed();
        Intent intent = new Intent(CarrinhoActivity.this, CatalogoActivity.class);
        intent.putExtra("qntItensCarrinho", contQntCarrinho);
        intent.putExtra("carrinho", itensCarrinho.toString());
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No "carrinho" extra leaves carrinhoItensArray null, which counts as empty.
        if (carrinhoItensArray == null || carrinhoItensArray.length() == 0) {
            Log.e("Tomara", "tomara");
        }
    }
}
