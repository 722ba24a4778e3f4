package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.base.account.feature.login.LoginActivity;
import com.base.chat.feature.main.MainActivity;
import com.base.chat.feature.splash.SplashActivity;
import com.base.chat.feature.user.applylist.ApplyListActivity;
import com.vczaD.lsF4M.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Map;

import app.boot.AppInitializer;
import core.support.user.UserSession;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {
    @SuppressWarnings("unchecked")
    private static void setInitialized(boolean value) {
        ((MutableLiveData<Boolean>) AppInitializer.initialized).setValue(value);
    }

    @Test
    public void splashWaitsForInitThenSignInOpensMain() throws Exception {
        setInitialized(false);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals("版本号：1.0.0", ((TextView) splash.findViewById(R.id.splash_version_tv)).getText().toString());
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        shadowOf(splash).getNextStartedActivity(); // the permission request
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        await(() -> true);
        assertNull(shadowOf(splash).getNextStartedActivity());
        setInitialized(true);
        setInitialized(true);
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());

        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((TextView) loginActivity.findViewById(R.id.et_input)).setText("alice");
        loginActivity.findViewById(R.id.tv_positiveBtn).performClick();
        await(loginActivity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(loginActivity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(login("alice", "uid"), UserSession.getUserId());

        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        SplashActivity again = Robolectric.setupActivity(SplashActivity.class);
        Intent main = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        mainActivity.findViewById(R.id.tv_right).performClick();
        assertEquals(ApplyListActivity.class.getName(), shadowOf(mainActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashDestroyedBeforeInitThrowsNothing() {
        setInitialized(false);
        Robolectric.buildActivity(SplashActivity.class).setup().destroy();
    }
}
