/*
 * Loads a URL into an ImageView with Glide tied to the fragment's lifecycle, showing defaultRes
 * while loading and on failure.
 */
package com.galmetra.android.defaults.app.utils;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    public static void setImageView(ImageView imageView, String url, int defaultRes, Fragment fragment) {
        Glide.with(fragment).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }
}
