package com.bumptech.glide.manager;

import android.graphics.Bitmap;

/** The app's slot for the text bitmap that WriteMessage hands to the editor that opened it. */
public final class g_2 {
    public static Bitmap j;
}
