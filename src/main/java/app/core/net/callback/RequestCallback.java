package app.core.net.callback;

import android.widget.Toast;

import h.b.a.d.u0;

/** A failure shows as a toast unless overridden. */
public interface RequestCallback<T> {
    void onSuccess(T data);

    /**
     * BaseReq calls this on the main thread, where the toast can show.
     */
    default void onFailure(int code, String msg) {
        Toast.makeText(u0.a(), msg, Toast.LENGTH_SHORT).show();
    }
}
