package com.base.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The shade over an image while it uploads. */
public class UploadStatusLayout extends FrameLayout {
    public UploadStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
