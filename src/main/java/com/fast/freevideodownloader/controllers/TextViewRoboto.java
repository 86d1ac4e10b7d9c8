package com.fast.freevideodownloader.controllers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The platform TextView: Roboto is the platform's own font, so no typeface is set.
 */
public class TextViewRoboto extends TextView {

    public TextViewRoboto(Context context) {
        super(context);
    }

    public TextViewRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All three platform constructors are kept so the view can inflate from XML with or without a
     * style attribute.
     */
    public TextViewRoboto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
