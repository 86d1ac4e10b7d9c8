package com.fast.freevideodownloader.controllers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The platform Button: Roboto is the platform's own font, so no typeface is set.
 */
public class ButtonRoboto extends Button {

    public ButtonRoboto(Context context) {
        super(context);
    }

    public ButtonRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All three platform constructors are kept so the view can inflate from XML with or without a
     * style attribute.
     */
    public ButtonRoboto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
