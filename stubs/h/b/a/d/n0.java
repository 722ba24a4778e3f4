package h.b.a.d;

/** Stand-in for an outside utility: dp to px with the screen's density. */
public final class n0 {
    public static int a(float dp) {
        return (int) (dp * u0.a().getResources().getDisplayMetrics().density + 0.5f);
    }
}
