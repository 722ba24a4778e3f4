/*
 * A plain FrameLayout inflatable from XML; upload rows toggle its visibility.
 */
package com.base.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UploadStatusLayout extends FrameLayout {
    public UploadStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
