package h.l.a.a;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for an outside photo picker's builder: o(requestCode) starts the device's camera or album. */
public final class a {
    private final Activity activity;
    private final Intent intent;

    public a(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public a i(String fileProviderAuthority) {
        return this;
    }

    public a k(boolean option) {
        return this;
    }

    public a g(boolean option) {
        return this;
    }

    public a n(boolean option) {
        return this;
    }

    public a j(boolean option) {
        return this;
    }

    public a h(int count) {
        return this;
    }

    public void o(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
