/*
 * Picks a power-free downsampling factor for BitmapFactory from the raw image size already read
 * into options and a requested target size.
 */
package net.fenrerel.contasmensais.utilidades;

import android.graphics.BitmapFactory;

/**
 * Klasse, um erste Anpassung an die Bildgrösse vorzunehmen
 */
public class CalculateInSampleSize {

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        // Roh-Bildmasse
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images already within both limits keep factor 1, meaning no downsampling.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // The smaller rounded ratio wins, so neither side is shrunk below roughly its request;
            // for example 4000x3000 against 1000x1000 gives width ratio 4 and height ratio 3,
            // returning 3.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }
}
