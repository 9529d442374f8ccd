/*
 * A list-item model for the home menu. Each item holds a title, an image resource id, an optional
 * Modulos value, two optional form strings and an indicado_por flag. It also keeps its own static
 * palette of background colours, which is looked up by position with a fallback to the first
 * entry, or alternated by parity. The palette is a separate array from the one in Doacao, so
 * replacing one leaves the other unchanged.
 */
package com.example.modelsdoacaosolution.view.ui;

import com.example.modelsdoacaosolution.model.Api.Modulos;

public class Home {
    /**
     * The default entries match Doacao.coresBg, but this is a separate static array shared by
     * every Home item.
     */
    public static String[] coresBg = new String[]{
            "#28243d",
            "#0b3c49",
            "#215360",
            "#313963",
            "#0b3c49",
            "#215360",
            "#313963",
            "#0b3c49",
            "#215360"
};
    private String titulo_item_listView;
    private Integer imagem_item_listView;
    /**
     * No constructor sets these four fields, so they stay null or false until their setters are
     * called.
     */
    private String forma_dizimo = null;
    private String forma_oferta = null;
    private Modulos modulo = null;
    private boolean indicado_por = false;
    private Class cActivity;

    public Home() {
    }

    /**
     * The form strings and cActivity are left null, and indicado_por stays false.
     */
    public Home(String titulo_item_listView, Integer imagem_item_listView, Modulos modulo) {
        this.titulo_item_listView = titulo_item_listView;
        this.imagem_item_listView = imagem_item_listView;
        this.modulo = modulo;
    }



    public String getForma_dizimo() {
        return forma_dizimo;
    }

    public void setForma_dizimo(String forma_dizimo) {
        this.forma_dizimo = forma_dizimo;
    }

    public String getForma_oferta() {
        return forma_oferta;
    }

    public void setForma_oferta(String forma_oferta) {
        this.forma_oferta = forma_oferta;
    }

    public boolean getIndicado_por() {
        return indicado_por;
    }

    public void setIndicado_por(boolean indicado_por) {
        this.indicado_por = indicado_por;
    }

    public String getTitulo_item_listView() {
        return titulo_item_listView;
    }

    public void setTitulo_item_listView(String titulo_item_listView) {
        this.titulo_item_listView = titulo_item_listView;
    }

    public Integer getImagem_item_listView() {
        return imagem_item_listView;
    }

    public void setImagem_item_listView(Integer imagem_item_listView) {
        this.imagem_item_listView = imagem_item_listView;
    }

    public Class getcActivity() {
        return cActivity;
    }

    public void setcActivity(Class cActivity) {
        this.cActivity = cActivity;
    }
    /**
     * The colour of position pos; past the nine colours, or on an empty slot, the first one.
     */
    public static String getCoresBg(int pos){
        // The length is checked before indexing, so with the default nine entries pos 9 returns
        // entry 0, "#28243d". A null entry in a replacement array also falls back to entry 0.
        if (pos < coresBg.length && coresBg[pos]!=null){
            return coresBg[pos];
        }
        return coresBg[0];
    }
    /**
     * Alternates between two colours: pos 0 gives "#28243d", pos 1 gives "#215360", pos 2 gives
     * "#28243d" again.
     */
    public static String getCoresBgIndicado(int pos){
        if(pos%2==0){
            return coresBg[0];
        }
        return coresBg[2];
    }
    public static String[] getCoresBg() {
        return coresBg;
    }

    /**
     * The new array needs at least three entries, since getCoresBgIndicado reads index 2. It
     * affects every Home caller at once.
     */
    public static void setCoresBg(String[] coresBg) {
        Home.coresBg = coresBg;
    }

    public Modulos getModulo() {
        return modulo;
    }

    public void setModulo(Modulos modulo) {
        this.modulo = modulo;
    }
}
