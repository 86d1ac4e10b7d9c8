/*
 * Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads), an outside ad service that
 * is not served here. A plain view usable in layouts; loadAd fetches nothing and only shows a thin
 * coloured strip.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A banner slot that shows a thin coloured strip once an ad is "loaded".
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the strip; nothing is fetched.
     */
    public void loadAd(AdRequest adRequest) {
        // Google's AdView requests an ad; this only paints grey.
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics()));
        requestLayout();
    }
}
