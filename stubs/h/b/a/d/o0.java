package h.b.a.d;

import androidx.core.util.ObjectsCompat;

/** Stand-in for an outside utility: null-safe equality. */
public final class o0 {
    public static boolean a(Object a, Object b) {
        return ObjectsCompat.equals(a, b);
    }
}
