/*
 * A list-item model that holds a title, an image resource id and an activity class, plus a
 * class-wide palette of background colour strings that is picked by position. The palette is
 * static, so all items read the same array. Replacing it through setCoresBg changes what both
 * lookup methods return from then on.
 */
package com.example.modelsdoacaosolution.view.ui;

public class Doacao {
    /**
     * The nine entries hold only until setCoresBg swaps the array. getCoresBgIndicado reads
     * entries 0 and 2.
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
     * This class only stores and returns the class. Nothing here starts it.
     */
    private Class cActivity;

    public Doacao() {
    }

    public Doacao(String titulo_item_listView, Integer imagem_item_listView) {
        this.titulo_item_listView = titulo_item_listView;
        this.imagem_item_listView = imagem_item_listView;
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
        if (pos < coresBg.length && coresBg[pos]!=null){
            return coresBg[pos];
        }
        return coresBg[0];
    }
    /**
     * Picks by parity: even positions get entry 0 and odd ones get entry 2. With the default
     * palette, pos 3 gives "#215360" and pos 4 gives "#28243d".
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

    public static void setCoresBg(String[] coresBg) {
        Doacao.coresBg = coresBg;
    }

}
