/*
 * Prints on a PAX terminal. The constructor wraps the content in a style block and prepares the
 * printer with font 0, spacing and gray level. imprimir renders the HTML to a bitmap on a
 * background thread. On the main thread it sends the logo header, a separator line, the bitmap and
 * a paper feed, then calls start. addImagem and setBreak do the indenting and line drawing that
 * the header uses.
 */
package com.example.modelsdoacaosolution.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.interfaces.Iprint;
import com.example.modelsdoacaosolution.util.ConversoresUtil;
import com.example.modelsdoacaosolution.util.DateUtil;
import com.izettle.html2bitmap.Html2Bitmap;
import com.izettle.html2bitmap.content.WebViewContent;
import com.pax.dal.IDAL;
import com.pax.dal.IPrinter;
import com.pax.dal.entity.EFontTypeAscii;
import com.pax.dal.entity.EFontTypeExtCode;
import com.pax.dal.exceptions.PrinterDevException;

public class PrintPax implements Iprint {
    private IPrinter printer;
    private String text;
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;
    /**
     * The font field stays 0 in this class, so setBreak always uses sizes[0].
     */
    private int column = 1;
    /**
     * Only set by its initializer, so the body bitmap in imprimir is always printed at indent 0.
     */
    private int align = LEFT;
    private int font = 0;
    private String html;
    Context context;
    /**
     * Column counts parallel to fonts, at the same index; for example, sizes[0] = 48 is the width
     * of fonts[0].
     */
    public static final int[] sizes = new int[]{48, 32, 48, 32, 24, 16, 24, 16};

    public static final EFontTypeAscii[] fonts = new EFontTypeAscii[]{
            EFontTypeAscii.FONT_8_16, /* 48 columns */
            EFontTypeAscii.FONT_16_24, /* 32 columns */
            EFontTypeAscii.FONT_8_32, /* 48 columns */
            EFontTypeAscii.FONT_16_48, /* 32 columns */
            EFontTypeAscii.FONT_16_16, /* 24 columns */
            EFontTypeAscii.FONT_32_24, /* 16 columns */
            EFontTypeAscii.FONT_16_32, /* 24 columns */
            EFontTypeAscii.FONT_32_48 /* 16 columns */
    };
    /**
     * Paper width in pixels used to work out left indents.
     */
    private static final int MAX_WIDTH = 380;

    /**
     * Exceptions from getPrinter or the printer setup calls propagate to the caller, and no object
     * is created. Unlike PrintGPOS700, the style block is not wrapped in html and body tags.
     */
    public PrintPax(IDAL idal, String conteudo, Context context) throws Exception {
        this.html = "<style> " +
                ".small { " +
                "font-size: 12px; " +
                "} " +
                ".medium { " +
                "font-size: 18px; " +
                "} " +
                ".greater { " +
                "font-size: 22px; " +
                "} " +
                ".title { " +
                "font-size: 36px; " +
                "} " +
                "</style>" + conteudo;
        this.context = context;
        this.printer = idal.getPrinter();
        this.printer.init();
        // Index 0 is the 8x16 ASCII font, which gives the 48 columns that setBreak relies on.
        this.printer.fontSet(fonts[0], EFontTypeExtCode.FONT_16_16);
        this.printer.spaceSet((byte) 0, (byte) 1);
        this.printer.setGray(3);
    }

    @Override
    public void addImagem(final Bitmap bmp, final int align) throws PrinterDevException {
        // The indent stays set on the printer after this call, so whatever is printed next uses it
        // unless it is reset.
        int leftIndent = 0;
        switch (align) {
            case CENTER:
                // For a 220-pixel bitmap: (380 - 220) / 2 = 80. A bitmap wider than 380 gives a
                // negative value.
                leftIndent = (MAX_WIDTH - (bmp.getWidth())) / 2;
                break;
            case RIGHT:
                // For a 220-pixel bitmap: 380 - 220 = 160.
                leftIndent = MAX_WIDTH - (bmp.getWidth());
                break;
            // Any unknown align value falls through to LEFT and gets indent 0.
            default:
            case LEFT:
                leftIndent = 0;
                break;
        }

        this.printer.leftIndent(leftIndent);
        this.printer.printBitmap(bmp);

    }

    @Override
    public void imprimir() {


        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return new Html2Bitmap.Builder()
                        .setContext(context)
                        .setContent(WebViewContent.html(html))
                        .build()
                        .getBitmap();
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                if (result != null) {
                    try {
                        // The header goes first, so the logo and the separator line come out above
                        // the body.
                        getHeader(context.getResources());
                        int leftIndent = 0;
                        switch (align) {
                            case CENTER:
                                leftIndent = (MAX_WIDTH - (result.getWidth())) / 2;
                                break;
                            case RIGHT:
                                leftIndent = MAX_WIDTH - (result.getWidth());
                                break;
                            default:
                            case LEFT:
                                leftIndent = 0;
                                break;
                        }

                        printer.leftIndent(leftIndent);
                        printer.printBitmap(result);
                        // Feeds the paper after the body, before start.
                        printer.step(150);
                        // Called last, after header, body and feed have all been sent.
                        printer.start();
                    } catch (PrinterDevException e) {
                        Log.e("ErrorImprimirOnPost", e.getMessage());
                    }
                }
            }
        }.execute();


    }

    public void setBreak(char ch) throws PrinterDevException {
        // The new array is all '\0' characters. Replacing them with ch gives one full-width line,
        // for example 48 '=' characters with font 0.
        final char[] array = new char[sizes[font]];
        // Resets any indent left by an earlier addImagem; the header logo, for example, leaves 80.
        this.printer.leftIndent(0);
        this.printer.printStr(new String(array).replace('\0', ch), null);
    }

    /**
     * The parameter is a Resources object despite its name.
     */
    public void getHeader(Resources context) throws PrinterDevException {
        Bitmap bImage = BitmapFactory.decodeResource(context, R.drawable.im_ic_print_logo);
        // Scaled to 220x60 without filtering, which with CENTER gives an indent of 80.
        bImage = Bitmap.createScaledBitmap(bImage, 220, 60, false);
        this.addImagem(bImage, PrintPax.CENTER);
        this.setBreak('=');
    }

    /**
     * Formats the value of DateUtil.getDate(0) as day/month/year with 24-hour time and seconds.
     */
    public static String currentDate() {
        return ConversoresUtil.dateToString(DateUtil.getDate(0), "dd/MM/yyyy HH:mm:ss");
    }


}
