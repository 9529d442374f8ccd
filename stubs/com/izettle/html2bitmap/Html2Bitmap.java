/*
 * Stand-in for Html2Bitmap (not served on Maven Central; the real one renders in a WebView). It
 * draws the text of the HTML, a line per table row, paragraph or <br>, with the cells of a row
 * side by side, in black on a white bitmap as wide as the receipt printers (384 dots). It keeps
 * the text of each bitmap it made (renderizados).
 */
package com.izettle.html2bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;

import com.izettle.html2bitmap.content.WebViewContent;

import java.util.ArrayList;
import java.util.List;

public class Html2Bitmap {

    private static final int LARGURA = 384;
    private static final int ALTURA_LINHA = 26;

    private static final List<String> renderizados = java.util.Collections.synchronizedList(new ArrayList<String>());

    private final WebViewContent content;

    private Html2Bitmap(WebViewContent content) {
        this.content = content;
    }

    /** The lines of text the HTML shows. */
    public static List<String> linhas(String html) {
        String semEstilo = html.replaceAll("(?is)<style.*?</style>", "");
        String marcado = semEstilo.replaceAll("(?i)</tr>|<br\\s*/?>|</p>|</div>|</h\\d>", "\n")
                .replaceAll("(?i)</td>", " ");
        List<String> linhas = new ArrayList<>();
        for (String linha : Html.fromHtml(marcado.replace("\n", "<br>")).toString().split("\n")) {
            if (!linha.trim().isEmpty()) linhas.add(linha.trim());
        }
        return linhas;
    }

    /** The text of each bitmap made so far, a line per row, oldest first. */
    public static List<String> renderizados() {
        return new ArrayList<>(renderizados);
    }

    public Bitmap getBitmap() {
        List<String> linhas = linhas(content.getHtml());
        renderizados.add(String.join("\n", linhas));
        Bitmap bitmap = Bitmap.createBitmap(LARGURA, Math.max(1, linhas.size()) * ALTURA_LINHA + 8, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(20);
        for (int i = 0; i < linhas.size(); i++) {
            canvas.drawText(linhas.get(i), 4, (i + 1) * ALTURA_LINHA, paint);
        }
        return bitmap;
    }

    public static class Builder {
        private WebViewContent content;

        /**
         * The context is ignored here; the real builder needs it to create the WebView that
         * renders the HTML.
         */
        public Builder setContext(Context context) {
            return this;
        }

        public Builder setContent(WebViewContent content) {
            this.content = content;
            return this;
        }

        public Html2Bitmap build() {
            return new Html2Bitmap(content);
        }
    }
}
