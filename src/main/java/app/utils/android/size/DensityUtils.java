/*
 * dp2px delegates the conversion wholly and adds no logic of its own.
 */
package app.utils.android.size;

import h.b.a.d.n0;

public final class DensityUtils {
    public static int dp2px(float dp) {
        return n0.a(dp);
    }
}
