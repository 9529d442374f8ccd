/*
 * Wraps the given HTML fragment in a full page that defines small, medium, greater and title font
 * classes. imprimir renders that page to a bitmap on a background thread with Html2Bitmap. When
 * the bitmap arrives on the main thread, imprimir fetches the GEDI printer, initialises it, then
 * draws the logo and the rendered bitmap through PrinterAlvonia. Failures are only logged, and a
 * null bitmap prints nothing.
 */
package com.example.modelsdoacaosolution.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.gedi.interfaces.IPRNTR;

import com.example.modelsdoacaosolution.helper.PrinterAlvonia;
import com.example.modelsdoacaosolution.interfaces.Iprint;
import com.izettle.html2bitmap.Html2Bitmap;
import com.izettle.html2bitmap.content.WebViewContent;
import com.pax.dal.exceptions.PrinterDevException;

/**
 * Prints HTML on the Alvonia GPOS700 by rendering it to a bitmap and drawing that through the GEDI
 * printer.
 */
public class PrintGPOS700 implements Iprint {
    /**
     * Fetched again from GEDI at every print in onPostExecute.
     */
    IPRNTR iprntr;
    private int iCount = 0;
    private final String CENTER = "CENTER";
    private final String LEFT = "LEFT";
    private final String RIGHT = "RIGHT";
    IGEDI iGedi = null;
    private String html;
    Context context;

    /**
     * The page is built once here, so later prints of this object reuse the same HTML.
     */
    public PrintGPOS700(String conteudo, Context context) {
        String style = "<html><head><style> " +
                ".small { " +
                "font-size: 12px; " +
                "} " +
                ".medium { " +
                "font-size: 14px; " +
                "} " +
                ".greater { " +
                "font-size: 22px; " +
                "} " +
                ".title { " +
                "font-size: 36px; " +
                "} " +
                "</style></head><body>";
        String middle = "</body></html>";
        this.html = style + conteudo + middle;
        this.context = context;
    }
    /**
     * Empty here; images are drawn through PrinterAlvonia instead.
     */
    @Override
    public void addImagem(final Bitmap bmp, final int align) throws PrinterDevException {

    }
    @Override
    public void imprimir() {
        // Runs on the calling thread before the background rendering starts.
        GEDI.init(context);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // Runs off the main thread. Its result, which may be null, goes to onPostExecute
                // on the main thread.
                return new Html2Bitmap.Builder()
                        .setContext(context)
                        .setContent(WebViewContent.html(html))
                        .build()
                        .getBitmap();
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                if (result != null) {
                    try{
                        // Printer setup happens here, after rendering, so a failed render never
                        // touches the printer.
                        iGedi = GEDI.getInstance(context);
                        iprntr = iGedi.getPRNTR();
                        iprntr.Init();
                        // The logo is drawn first, by resource name, then the receipt bitmap,
                        // passing its height then its width in the slots where the logo gets 60
                        // and 200.
                        PrinterAlvonia.DrawPicture(context, iprntr,CENTER,20,60,200,"im_ic_print_logo");
                        PrinterAlvonia.DrawPicture(context, iprntr,CENTER,20,result.getHeight(),result.getWidth(),result);
                    }catch (GediException gediException){
                        Log.e("ErrorImprimirOnPost", "" + gediException.getMessage());
                    } catch (Exception e) {
                        // Log.e throws on a null message, so the message is joined to a string.
                        Log.e("ErrorImprimirThread", "" + e.getMessage());
                    }
                }
            }
        }.execute();

    }
}
