package com.example.modelsdoacaosolution.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IPRNTR;

/**
 * Prints a picture on the GPOS700's printer: scaled to width x height and placed on a line of
 * the paper's width by align ("LEFT", "CENTER" or "RIGHT"), offset dots from the chosen edge.
 */
public class PrinterAlvonia {

    /**
     * Paper width in dots. Every printed line is built this wide, and x is measured across it.
     */
    public static final int LARGURA_PAPEL = 384;

    /**
     * The picture is a drawable of the app, by name.
     */
    public static void DrawPicture(Context context, IPRNTR printer, String align, int offset, int height, int width,
                                   String drawableName) throws GediException {
        // getIdentifier gives 0 when the app has no drawable by that name. decodeResource then
        // yields null, which ends in the exception below.
        int id = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        if (bitmap == null) {
            throw new GediException(br.com.alvonia.gedi.enums.GEDI_e_Ret.INVALID_PARAMETER, "Imagem não encontrada: " + drawableName);
        }
        DrawPicture(context, printer, align, offset, height, width, bitmap);
    }

    public static void DrawPicture(Context context, IPRNTR printer, String align, int offset, int height, int width,
                                   Bitmap bitmap) throws GediException {
        // A picture is never wider than the paper, so x can't go below 0. For example, width 500
        // prints 384 wide at x 0.
        int largura = Math.min(width, LARGURA_PAPEL);
        Bitmap imagem = Bitmap.createScaledBitmap(bitmap, largura, height, true);
        int x;
        switch (align) {
            case "CENTER":
                // Offset is ignored here. A 200-wide picture starts at (384 - 200) / 2 = 92.
                x = (LARGURA_PAPEL - largura) / 2;
                break;
            case "RIGHT":
                // Offset counts from the right edge. For example, 200 wide with offset 10 gives x
                // 174.
                x = Math.max(0, LARGURA_PAPEL - largura - offset);
                break;
            default:
                // LEFT, and any other align text. Offset is capped so the picture ends at the
                // right edge or before it.
                x = Math.min(offset, LARGURA_PAPEL - largura);
        }
        // A full paper-width white line, so the space beside the picture prints blank. Its height
        // equals the scaled picture's height.
        Bitmap linha = Bitmap.createBitmap(LARGURA_PAPEL, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(linha);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(imagem, x, 0, null);
        printer.DrawPicture(linha);
        printer.Output();
    }
}
