package h.l.a;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import h.l.a.a.a;

/** Stand-in for an outside photo picker's entry point: the camera and the album are the device's own. */
public final class b {
    public static a c(Activity activity, boolean useSystemCamera) {
        return new a(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    public static a a(Activity activity, boolean showCamera, boolean showGif, Object imageEngine) {
        return new a(activity, new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
    }
}
