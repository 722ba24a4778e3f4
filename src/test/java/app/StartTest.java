package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.base.account.feature.login.LoginActivity;
import com.base.chat.feature.main.MainActivity;
import com.base.chat.feature.splash.SplashActivity;
import com.vczaD.lsF4M.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import app.boot.AppInitializer;
import core.support.user.UserSession;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {
    private static SplashActivity splash(boolean initialized) {
        ((MutableLiveData<Boolean>) AppInitializer.initialized).setValue(initialized);
        return Robolectric.setupActivity(SplashActivity.class);
    }

    @Test
    public void splashWaitsForInitThenSignInOpensMain() throws Exception {
        SplashActivity splash = splash(false);
        assertEquals("版本号：1.0.0", ((TextView) splash.findViewById(R.id.splash_version_tv)).getText().toString());
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals("[android.permission.WRITE_EXTERNAL_STORAGE, android.permission.READ_EXTERNAL_STORAGE]", Arrays.toString(request.requestedPermissions));
        shadowOf(splash).getNextStartedActivity(); // the permission request
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        await(() -> true);
        assertNull(next(splash));
        ((MutableLiveData<Boolean>) AppInitializer.initialized).setValue(true);
        ((MutableLiveData<Boolean>) AppInitializer.initialized).setValue(true);
        assertEquals(LoginActivity.class.getName(), next(splash));
        assertNull(next(splash));

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_input)).setText("alice");
        login.findViewById(R.id.tv_positiveBtn).performClick();
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login));
        assertEquals(login("alice").get("uid"), UserSession.getUserId());

        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        assertEquals(MainActivity.class.getName(), next(splash(true)));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_right).performClick();
        assertEquals("com.base.chat.feature.user.applylist.ApplyListActivity", next(main));
    }

    @Test
    public void splashDestroyedBeforeInitThrowsNothing() {
        ((MutableLiveData<Boolean>) AppInitializer.initialized).setValue(false);
        Robolectric.buildActivity(SplashActivity.class).setup().destroy();
    }
}
