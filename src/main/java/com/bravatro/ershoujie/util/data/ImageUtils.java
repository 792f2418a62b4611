/*
 * Each decoder makes two passes over the same source. The first only reads the bounds, filling
 * outWidth and outHeight without allocating pixels. setSampleSize then picks a power-of-two step
 * and clears the bounds flag, and the second pass decodes the reduced bitmap with those same
 * options.
 */
package com.bravatro.ershoujie.util.data;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bravatro.ershoujie.util.Loggy;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images scaled down by a power of two, to no less than the requested size. Each returns
 * null when the data cannot be decoded.
 */
public class ImageUtils {

    public static Bitmap decodeSampledBitmapFromByte(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call returns null and only writes the image size into
        // options.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        setSampleSize(options, reqWidth, reqHeight);
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        setSampleSize(options, reqWidth, reqHeight);
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeSampledBitmapFromUri(ContentResolver resolver, Uri uri, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = resolver.openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            // The bounds pass has consumed this stream, so it is closed and the Uri is opened a
            // second time for the pixel decode.
            in.close();
            setSampleSize(options, reqWidth, reqHeight);
            in = resolver.openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | RuntimeException e) {
            // Open failures and runtime errors thrown while opening or decoding are logged here
            // and become a null result.
            Loggy.e(e);
            return null;
        }
    }

    /**
     * Halves the size while both sides stay at or above the request: 4000x3000 for 2000x2000
     * gives 1, 2 would make 2000x1500.
     */
    private static void setSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        // Example: a 4000x3000 image with an 800x600 request accepts 2 (2000x1500) and 4
        // (1000x750), then stops at 8 because 500 is below 800, so inSampleSize is 4.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        // Cleared here so the caller's second decode produces pixels instead of running another
        // bounds-only pass.
        options.inJustDecodeBounds = false;
    }
}
