/*
 * Single-method callback that hands a loaded Bitmap to its implementer.
 */
package com.quanotix.invest.activity;

import android.graphics.Bitmap;

public interface BitmapCallback {
    public void onBitmapLoaded(Bitmap bitmap);
}
