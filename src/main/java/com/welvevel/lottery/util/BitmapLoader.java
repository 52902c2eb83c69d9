/*
 * load and decodeBitmap both delegate to loadBitmap, which opens the raw resource stream and
 * decodes it at 16 bits per pixel.
 */
package com.welvevel.lottery.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image resource into a new Bitmap on every call, so each caller may recycle its own.
 */
public class BitmapLoader {

    public static Bitmap loadBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4, halving memory, but it drops alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // A raw stream is decoded at its stored size, with no density scaling; data that cannot be
        // decoded yields null.
        InputStream in = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            // The stream is closed in finally, so it is released even when decoding throws; a
            // failed close is only logged.
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static Bitmap load(Context context, int resId) {
        return loadBitmap(context, resId);
    }

    public static Bitmap decodeBitmap(Context context, int resId) {
        return loadBitmap(context, resId);
    }
}
