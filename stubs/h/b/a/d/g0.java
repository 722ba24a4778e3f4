package h.b.a.d;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Stand-in for an outside utility: a drawable resource by id. */
public final class g0 {
    public static Drawable a(int drawableId) {
        return ContextCompat.getDrawable(u0.a(), drawableId);
    }
}
