/*
 * Loads the drawable whose name a BackgroundData holds and keeps the decoded bitmap with its width
 * and height in pixels.
 */
package com.lorrotec.taleoficeandfire20;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Background {
    Bitmap bitmap;
    int width;
    int height;

    Background(Context context, BackgroundData data) {
        // The name is resolved at run time, so it must match a drawable in this app's own package.
        int resID = context.getResources().getIdentifier(
                data.bitmapName, "drawable", context.getPackageName());
        bitmap = BitmapFactory.decodeResource(context.getResources(), resID);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }
}
