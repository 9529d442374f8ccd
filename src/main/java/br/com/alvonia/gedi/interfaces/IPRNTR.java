package br.com.alvonia.gedi.interfaces;

import android.graphics.Bitmap;

import br.com.alvonia.gedi.exceptions.GediException;

/**
 * Thermal printer: Init before a job, DrawPicture for each image, Output to print what was drawn.
 */
public interface IPRNTR {
    void Init() throws GediException;

    void DrawPicture(Bitmap bitmap) throws GediException;

    void Output() throws GediException;
}
