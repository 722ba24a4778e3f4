/*
 * loadImage records the URL as current, decodes its stream on a new thread and posts the bitmap to
 * the main thread, where onLoaded keeps it only if that URL is still current. A null bitmap marks
 * the URL as failed so later loads of it return at once; the listener hears either outcome.
 * setDisplaySize works on layout params, apart from loading.
 */
package com.bus.androidutils.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;
import java.net.URL;

/** Loads an http or file URL off the main thread; a failed URL is not tried again until resetFailedUrl. */
public class WtImageView extends AppCompatImageView {
    private OnFailedListener onFailedListener;
    private String failedUrl;
    private String loadingUrl;

    public WtImageView(Context context) {
        super(context);
    }

    public WtImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFailedListener(OnFailedListener listener) {
        onFailedListener = listener;
    }

    public void resetFailedUrl(String url) {
        if (url.equals(failedUrl)) {
            failedUrl = null;
        }
    }

    public void loadImage(String url, boolean gif) {
        // Set before the empty and failed checks, so even a skipped load makes an older load still
        // in flight be dropped on arrival.
        loadingUrl = url;
        if (TextUtils.isEmpty(url) || url.equals(failedUrl)) return;
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            Bitmap loaded = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> onLoaded(url, loaded));
        }).start();
    }

    private void onLoaded(String url, Bitmap bitmap) {
        // A reply for a URL replaced since is dropped, so an older image never overwrites a newer
        // request.
        if (!url.equals(loadingUrl)) return;
        if (bitmap == null) {
            failedUrl = url;
            if (onFailedListener != null) onFailedListener.onFailed(this, url);
        } else {
            setImageBitmap(bitmap);
            if (onFailedListener != null) onFailedListener.onSuccess(this, url);
        }
    }

    /** Lays the image out at width x height, scaled down to at most maxWidth wide and maxWidth * maxRatio high. */
    public void setDisplaySize(int width, int height, float maxRatio, int maxWidth) {
        // Example: 1000x500 with maxWidth 300 and maxRatio 1 gives min(1, min(0.3, 0.6)) = 0.3, so
        // 300x150; the cap at 1 keeps small images from being enlarged.
        float scale = Math.min(1f, Math.min(maxWidth / (float) width, maxWidth * maxRatio / height));
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = (int) (width * scale);
        params.height = (int) (height * scale);
        setLayoutParams(params);
    }

    public interface OnFailedListener {
        void onFailed(WtImageView imageView, String url);

        void onSuccess(WtImageView imageView, String url);
    }
}
