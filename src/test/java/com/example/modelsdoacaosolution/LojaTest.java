/*
 * Walks the shop from catalogue to cart to payment, reaching the catalogue either through LOJA on
 * the home menu or through an IMEI whose config ends login on it. Carts are built by
 * poeNoCarrinho, which opens a product, checks how many sizes it offers, sets the quantity and
 * adds it. The cart is held in the static CarrinhoActivity.itensCarrinho, so it outlives the
 * screens and the tests read it directly. Payments are checked through the requests Terminal
 * recorded and the HTML rendered by Html2Bitmap. The card given to the reader stub is cleared
 * after each test.
 */
package com.example.modelsdoacaosolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.modelsdoacaosolution.helper.LeitorCartao;
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.view.ui.activity.AprovadoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.CarrinhoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.CatalogoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.PagamentoLojaActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import br.com.alvonia.ppcomp.PPCompNative;
import com.izettle.html2bitmap.Html2Bitmap;

/** Shop: catalogue, details, cart, checkout in cash and card. */
@RunWith(RobolectricTestRunner.class)
public class LojaTest {

    /**
     * IMEI whose config makes login end on CatalogoActivity, as carrinhoComDoisProdutos asserts.
     */
    private static final String IMEI_LOJA = "354000000000006";

    /**
     * Clears any card given to the PPCompNative stub so that a card from one test is not read in
     * the next.
     */
    @After
    public void tiraCartao() {
        PPCompNative.apresentaCartao(null);
    }

    /** From the catalogue, this product (offering this many sizes) in this quantity into the cart. */
    private static Activity poeNoCarrinho(Activity catalogo, String produto, int tamanhos, int quantidade) {
        // The catalogue is polled for up to 10000 ms until the product's name is shown, and only
        // then clicked.
        assertTrue(Terminal.espera(() -> Terminal.textos(catalogo).contains(produto), 10000));
        Terminal.clica(catalogo, produto);
        Activity detalhes = Terminal.proxima(catalogo, 1000);
        assertEquals(tamanhos, ((Spinner) detalhes.findViewById(R.id.spTamanhoItem)).getCount());
        ((Spinner) detalhes.findViewById(R.id.spQuantidade)).setSelection(quantidade - 1);
        Terminal.espera(() -> false, 200);
        Terminal.clica(detalhes, "Adicionar");
        // Finalizar leaves the details screen, and the next screen must be CarrinhoActivity.
        Terminal.clica(detalhes, "Finalizar");
        Activity carrinho = Terminal.proxima(detalhes, 1000);
        assertEquals(CarrinhoActivity.class, carrinho.getClass());
        return carrinho;
    }

    /** From the catalogue, a cart with two products. */
    private static Activity carrinhoComDoisProdutos(Activity catalogo) {
        assertEquals(CatalogoActivity.class, catalogo.getClass());
        // Two of the Camiseta go in first. Back from the cart leads to the catalogue, where Terço
        // is added; the cart still holds the first line, as the later totals and order size show.
        Activity carrinho = poeNoCarrinho(catalogo, "Camiseta da paróquia", 3, 2);
        carrinho.findViewById(R.id.toolbarVoltar).performClick();
        return poeNoCarrinho(Terminal.proxima(carrinho, 1000), "Terço", 1, 1);
    }

    /** The store-only terminal opens on the catalogue. */
    private static Activity carrinhoComDoisProdutos() {
        return carrinhoComDoisProdutos(MenusTest.entra(IMEI_LOJA));
    }

    @Test
    public void lojaDoMenuInicialVendeEmDinheiroEImprimeOTotal() {
        // Here the catalogue is reached through the LOJA item of the full home menu.
        Activity home = MenusTest.entra(Terminal.IMEI);
        Terminal.clica(home, "LOJA");
        Activity carrinho = carrinhoComDoisProdutos(Terminal.proxima(home, 1000));
        Terminal.clica(carrinho, "Finalizar compra");
        Activity pagamento = Terminal.proxima(carrinho, 1000);
        DinheiroTest.digita(pagamento, R.id.txtNomeLoja, "PAULO SOUZA");
        // 6300 is typed for a total of 63, the same sum the cart shows and the receipt prints as
        // Total 63,00.
        DinheiroTest.digita(pagamento, R.id.txtValorDinheiroLoja, "6300");
        Terminal.clica(pagamento, "Pagar");

        assertEquals(AprovadoActivity.class, Terminal.proxima(pagamento, 10000).getClass());
        // The order must carry both cart lines, and one of the rendered receipts must show the
        // total.
        assertEquals(2, Terminal.ultimo("POST /pedidos").getAsJsonArray("itens").size());
        assertTrue(Terminal.espera(() -> Html2Bitmap.renderizados().stream().anyMatch(r -> r.contains("Total 63,00")), 10000));
    }

    private static String total(Activity carrinho) {
        return ((TextView) carrinho.findViewById(R.id.textTotal)).getText().toString();
    }

    @Test
    public void carrinhoSomaOsItensEAtualizaAoRemover() {
        Activity carrinho = carrinhoComDoisProdutos();
        // The total reads 63 with both lines. After the first Remover button found is pressed, it
        // reads 12, so the total updates without leaving the screen.
        assertEquals("63", total(carrinho));
        carrinho.findViewById(R.id.btnRemover).performClick();
        assertEquals("12", total(carrinho));
    }

    @Test
    public void voltarSemOItemGuardaOCarrinhoERemoverOUltimoOEsvazia() {
        // Starts with only Terço in the cart, then opens Camiseta's details and presses Remover
        // there for an item that is not in the cart. Back in the catalogue, the cart badge must
        // still read 1.
        Activity carrinho = poeNoCarrinho(MenusTest.entra(IMEI_LOJA), "Terço", 1, 1);
        carrinho.findViewById(R.id.toolbarVoltar).performClick();
        Activity catalogo = Terminal.proxima(carrinho, 1000);
        assertTrue(Terminal.espera(() -> Terminal.textos(catalogo).contains("Camiseta da paróquia"), 10000));
        Terminal.clica(catalogo, "Camiseta da paróquia");
        Activity detalhes = Terminal.proxima(catalogo, 1000);
        Terminal.clica(detalhes, "Remover");
        Terminal.clica(detalhes, "Voltar ao catálogo");
        CatalogoActivity devolta = (CatalogoActivity) Terminal.proxima(detalhes, 1000);
        assertEquals("1", ((TextView) devolta.findViewById(R.id.txtItensCarrinho)).getText().toString());
        // The bearer token without its prefix must not appear in any logged message.
        String token = Login.Baerer.replace("Bearer ", "");
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg != null && l.msg.contains(token)));

        // Opening the cart directly must show only Terço, and removing it leaves the static
        // itensCarrinho empty.
        devolta.avancarCarrinho(null);
        Activity soOTerco = Terminal.proxima(devolta, 1000);
        assertEquals(1, CarrinhoActivity.itensCarrinho.length());
        soOTerco.findViewById(R.id.btnRemover).performClick();
        assertEquals(0, CarrinhoActivity.itensCarrinho.length());

        // A cart screen is then built and set up over that empty list, so it must start without
        // throwing.
        Robolectric.buildActivity(CarrinhoActivity.class).setup();
    }

    @Test
    public void pagamentoEmDinheiroECartao() {
        // Split payment of the 63 total: 30 in cash and 33 on card.
        Activity carrinho = carrinhoComDoisProdutos();
        Terminal.clica(carrinho, "Finalizar compra");
        LeitorCartao pagamento = (LeitorCartao) Terminal.proxima(carrinho, 1000);
        assertEquals(PagamentoLojaActivity.class, pagamento.getClass());
        DinheiroTest.digita(pagamento, R.id.txtNomeLoja, "PAULO SOUZA");
        DinheiroTest.digita(pagamento, R.id.txtValorDinheiroLoja, "3000");
        DinheiroTest.digita(pagamento, R.id.txtValorCartaoLoja, "3300");
        Terminal.clica(pagamento, "Pagar");

        // The card is presented only after Pagar, and the CVV is then typed on the same screen.
        PPCompNative.apresentaCartao(CartaoTest.VISA, "PAULO SOUZA", "3012");
        CartaoTest.cvv(pagamento, "123");
        assertEquals(AprovadoActivity.class, Terminal.proxima(pagamento, 10000).getClass());
        assertEquals(2, Terminal.ultimo("POST /pedidos").getAsJsonArray("itens").size());
        // The cash part is posted to pagamentos/manual and the card part to cartoes, each with its
        // own amount.
        assertEquals(30.0, Terminal.ultimo("POST /pagamentos/manual").get("valor").getAsDouble(), 0.001);
        assertEquals(33.0, Terminal.ultimo("POST /cartoes").get("valor").getAsDouble(), 0.001);
    }
}
