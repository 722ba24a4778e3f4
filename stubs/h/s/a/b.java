package h.s.a;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;

import java.util.List;

/** Stand-in for an outside permission-request builder; it hands the request on to PermissionX. */
public final class b {
    private final FragmentActivity activity;
    private String[] permissions;

    private b(FragmentActivity activity) {
        this.activity = activity;
    }

    public static b a(FragmentActivity activity) {
        return new b(activity);
    }

    public b b(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void g(Callback callback) {
        PermissionX.init(activity).permissions(permissions)
                .request((allGranted, granted, denied) -> callback.a(allGranted, denied, granted));
    }

    public interface Callback {
        void a(boolean allGranted, List<String> deniedList, List<String> grantedList);
    }
}
