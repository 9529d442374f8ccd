/*
 * Checks the form helpers with real EditText views built under Robolectric: CPF checking and
 * formatting, filling a Doador from JSON, code-to-name tables, phone and money masks, date
 * conversion and checking, and required-text, email and paid-value validators. Every rejection is
 * checked the same way. recusa runs a validation that must throw and then requires the field to
 * carry an error, so each validator must both throw and mark its field.
 */
package com.example.modelsdoacaosolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.EditText;

import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.model.PagamentoTipo;
import com.example.modelsdoacaosolution.model.TipoCartao;
import com.example.modelsdoacaosolution.util.CPFUtil;
import com.example.modelsdoacaosolution.util.ConversoresUtil;
import com.example.modelsdoacaosolution.util.DateUtil;
import com.example.modelsdoacaosolution.util.MaskDinheiro;
import com.example.modelsdoacaosolution.util.MaskUtil;
import com.example.modelsdoacaosolution.util.ValidaEmailUtil;
import com.example.modelsdoacaosolution.util.ValidaTextUtil;
import com.example.modelsdoacaosolution.util.ValorPagoUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules every donation form rests on. */
@RunWith(RobolectricTestRunner.class)
public class FormulariosTest {

    /**
     * Builds a working EditText on the Robolectric application context that holds the given text,
     * so validators that read getText and call setError act on a real view.
     */
    private static EditText campo(String texto) {
        EditText e = new EditText(RuntimeEnvironment.getApplication());
        e.setText(texto);
        return e;
    }

    /**
     * Lets recusa take a lambda that throws a checked exception, which a Runnable could not.
     */
    private interface Validacao {
        void roda() throws Exception;
    }

    /**
     * Passes only if the validation throws and leaves an error on the field. If the validation
     * returns, fail raises an AssertionError, which is an Error and not an Exception, so the catch
     * does not swallow it and the test fails naming the accepted text.
     */
    private static void recusa(EditText campo, Validacao v) {
        try {
            v.roda();
            fail("aceitou " + campo.getText());
        } catch (Exception e) {
            assertNotNull(campo.getError());
        }
    }

    @Test
    public void cpfConfereDigitosEMascara() {
        // The first number is accepted and the one made of a single repeated digit is refused.
        // Formatting turns eleven bare digits into the dotted and dashed form.
        assertTrue(CPFUtil.isCPF("529.982.247-25"));
        assertFalse(CPFUtil.isCPF("111.111.111-11"));
        assertEquals("529.982.247-25", CPFUtil.cpfFormating("52998224725"));
        // The field-level validator must refuse this masked number with an error on the field.
        EditText cpf = campo("123.456.789-00");
        recusa(cpf, () -> CPFUtil.validaCPF(cpf));
    }

    @Test
    public void doadorAchadoSemEnderecoTrazSeuCpf() throws Exception {
        // One Doador is filled twice, and the second JSON has no endereco object. The asserts
        // require the CPF from the second record and empty CEP and address, so nothing from the
        // first record's address may survive the second fill.
        Doador doador = new Doador();
        doador.preencheCamposJson(new JSONObject("{\"itens\":[{\"id\":\"8\",\"nome_completo\":\"JOSE DOS SANTOS\","
                + "\"email\":\"null\",\"celular\":\"null\",\"cpf\":\"11144477735\","
                + "\"endereco\":{\"cep\":\"01001000\",\"numero\":\"10\",\"logradouro\":\"Praça da Sé\"}}]}"));
        doador.preencheCamposJson(new JSONObject("{\"itens\":[{\"id\":\"9\",\"nome_completo\":\"ANA LIMA\","
                + "\"email\":\"ana@exemplo.com\",\"celular\":\"11987654321\",\"cpf\":\"52998224725\"}]}"));
        assertEquals("52998224725", doador.getCpf());
        assertEquals("", doador.getNumCEP());
        assertEquals("", doador.getEndereco());
    }

    @Test
    public void nomesPeloCodigo() {
        // FORMS and TYPES are indexed by the numeric constants, so each constant must be the
        // position of its own name in its array.
        assertEquals("DEBITO_CONTA", PagamentoTipo.FORMS[PagamentoTipo.DEBITO_CONTA]);
        assertEquals("APROXIMAR", TipoCartao.TYPES[TipoCartao.APROXIMAR]);
    }

    @Test
    public void mascarasAplicamERemovem() {
        // The mask listener is attached before setText, so the typed digits are rewritten as they
        // arrive: 11987654321 becomes (11) 98765-4321, and removeMask strips it back to the eleven
        // digits.
        EditText celular = campo("");
        celular.addTextChangedListener(MaskUtil.insert(MaskUtil.CELULAR_MASK, celular));
        celular.setText("11987654321");
        assertEquals("(11) 98765-4321", celular.getText().toString());
        assertEquals("11987654321", MaskUtil.removeMask(celular.getText().toString()));
    }

    @Test
    public void dinheiroDoTextoAoNumeroEDeVolta() {
        EditText valor = campo("");
        valor.addTextChangedListener(new MaskDinheiro(valor));
        valor.setText(ConversoresUtil.toString(1234.5));
        assertEquals("R$ 1.234,50", valor.getText().toString());
        assertEquals(1234.5, ConversoresUtil.stringToDouble(valor.getText().toString()), 0.001);
        assertEquals(1234.5, ConversoresUtil.toDouble("R$ 1.234,50"), 0.001);
        // A dot-decimal string is formatted as well: 51.0 becomes R$ 51,00.
        assertEquals("R$ 51,00", MaskDinheiro.maskDinheiroParaString("51.0"));
    }

    @Test
    public void datasNaFormaDaApiEImpossiveis() throws Exception {
        // getDataUSA turns day/month/year into year-month-day. date returns the text of a valid
        // date field unchanged.
        assertEquals("1990-12-25", DateUtil.getDataUSA("25/12/1990"));
        assertEquals("10/05/1980", DateUtil.date(campo("10/05/1980"), "nascimento"));
        // 31/02 has the right shape but is not a real date, so date must refuse it.
        EditText impossivel = campo("31/02/1990");
        recusa(impossivel, () -> DateUtil.date(impossivel, "nascimento"));
    }

    @Test
    public void camposObrigatoriosEmailEValor() throws Exception {
        // Text made only of spaces counts as empty. For the celular check, 14 and 15 are passed; a
        // full masked number such as (11) 98765-4321 has 15 characters, while this text has 9.
        EditText vazio = campo("  ");
        recusa(vazio, () -> ValidaTextUtil.text(vazio, "nome"));
        EditText celularCurto = campo("(11) 9876");
        recusa(celularCurto, () -> ValidaTextUtil.text(celularCurto, "celular", 14, 15));
        // With false, the bad email only makes the call return false. With true, it must throw and
        // mark the field. An address that has a suffix after the domain passes.
        EditText email = campo("maria@exemplo");
        assertFalse(ValidaEmailUtil.email(email, false));
        recusa(email, () -> ValidaEmailUtil.email(email, true));
        assertTrue(ValidaEmailUtil.email(campo("maria@exemplo.com"), true));
        // A masked zero amount is refused as a paid value.
        EditText zero = campo("R$ 0,00");
        recusa(zero, () -> ValorPagoUtil.valorPago(zero, "valor"));
    }
}
