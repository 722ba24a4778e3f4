/*
 * Horizontal bar with children centred vertically; getTvRight looks up tv_right on each call and
 * gives null if the layout has none.
 */
package com.bus.androidutils.widget.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vczaD.lsF4M.R;

public class WtTitleBar extends LinearLayout {
    public WtTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public TextView getTvRight() {
        return findViewById(R.id.tv_right);
    }
}
