/*
 * Adds shortcuts to WtImageView: remote and local images load as non-gif, and setRadius clips the
 * view to a rounded rectangle.
 */
package com.bus.androidutils.widget.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.io.File;

public class TmdImageView extends WtImageView {
    public TmdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadUrl(String url) {
        loadImage(url, false);
    }

    public void loadLocalImage(String path) {
        // A file URI lets the same URL loader open local files.
        loadImage(Uri.fromFile(new File(path)).toString(), false);
    }

    public void setRadius(float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the current width and height whenever the outline is asked for, so the
                // rounding fits the view's size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
