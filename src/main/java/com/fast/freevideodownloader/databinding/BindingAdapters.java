/*
 * Static helpers that the row bindings call to put images into ImageViews. Both methods catch and
 * print any exception, so a failed load does not propagate into executeBindings.
 */
package com.fast.freevideodownloader.databinding;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BindingAdapters {

    public static void loadImage(ImageView image, String url, Drawable placeHolder) {
        try {
            // Glide loads from the url, center-crops the image, and shows placeHolder both while
            // loading and when the load fails.
            Glide.with(image.getContext()).load(url).centerCrop().placeholder(placeHolder).error(placeHolder).into(image);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static void loadImageResource(ImageView image, int resource) {
        try {
            // Sets a drawable resource id directly, with no Glide involved.
            image.setImageResource(resource);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
