/*
 * Robolectric tests of the account and friend screens against the local ChatServer. They cover the
 * splash's wait for initialization, permissions and session, login into the main screen, and the
 * application list with agree, ignore, reload and its close event. They also cover the user detail
 * screen, which picks a fragment by friend state. Helpers fill input dialogs, print a view tree as
 * text and read list rows by view id.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.base.account.feature.login.LoginActivity;
import com.base.chat.feature.main.MainActivity;
import com.base.chat.feature.search.user.SearchUserActivity;
import com.base.chat.feature.splash.SplashActivity;
import com.base.chat.feature.user.applylist.ApplyListActivity;
import com.base.chat.feature.user.detail.UserDetailActivity;
import com.vczaD.lsF4M.R;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import app.boot.AppInitializer;
import app.boot.event.ApplyListClosedEvent;
import app.boot.feature.user.detail.model.FriendApplyModel;
import core.event.EventHub;
import core.support.user.UserSession;
import h.b.a.d.n0;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTest {
    /**
     * Becomes true only once this test object has been registered on the EventHub bus.
     */
    private boolean closed;

    @Subscribe
    public void onClosed(ApplyListClosedEvent event) {
        closed = true;
    }

    /**
     * Forces the initialized flag; setValue delivers to active observers at once, so a waiting
     * SplashActivity reacts before this returns.
     */
    private static void setInitialized(boolean value) {
        ((MutableLiveData<Boolean>) AppInitializer.initialized).setValue(value);
    }

    /**
     * Fills et_input, presses tv_positiveBtn, and waits with a peek that does not consume; then it
     * pops and returns the started intent.
     */
    private static Intent submit(Activity activity, String text) throws Exception {
        ((TextView) activity.findViewById(R.id.et_input)).setText(text);
        activity.findViewById(R.id.tv_positiveBtn).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Depth-first, one line per TextView: its text, or its hint in brackets when empty. For
     * example, an empty account field and a login button give "[账号]\n登录\n".
     */
    private static String print(View view) {
        String shown = view instanceof TextView ? ((TextView) view).length() > 0 ? ((TextView) view).getText() + "\n" : "[" + ((TextView) view).getHint() + "]\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown += print(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    /** The README's start. */
    @Test
    public void start() throws Exception {
        // Granted up front, so the splash does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Builds whichever screen the splash chose from the intent's class name; only the
        // assertion checks which one it was.
        Activity screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        String shown = print(splash.getWindow().getDecorView()) + "== " + screen.getClass().getSimpleName() + "\n" + print(screen.getWindow().getDecorView());
        System.out.print(shown);
        assertEquals("版本号：1.0.0\n== LoginActivity\n[账号]\n登录\n", shown);
    }

    @Test
    public void splashWaitsForInitThenSignInOpensMain() throws Exception {
        // Lets initialized receive its first value, so the false forced next is not overwritten by
        // it.
        AppInitializer.getInstance();
        await(() -> AppInitializer.initialized.getValue() != null);
        setInitialized(false);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals("[android.permission.WRITE_EXTERNAL_STORAGE, android.permission.READ_EXTERNAL_STORAGE]", Arrays.toString(request.requestedPermissions));
        shadowOf(splash).getNextStartedActivity(); // the permission request
        // Both are denied (-1), yet the splash still starts nothing while initialized is false.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        await(() -> true);
        assertNull(next(splash));
        // Setting true twice checks that the splash navigates once: LoginActivity, then nothing
        // more.
        setInitialized(true);
        setInitialized(true);
        assertEquals(LoginActivity.class.getName(), next(splash));
        assertNull(next(splash));

        assertEquals(MainActivity.class.getName(), submit(Robolectric.setupActivity(LoginActivity.class), "alice").getComponent().getClassName());
        assertEquals(login("alice").get("uid"), UserSession.getUserId());
        // With permissions and a stored session, a new splash skips login.
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        assertEquals(MainActivity.class.getName(), next(Robolectric.setupActivity(SplashActivity.class)));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_right).performClick();
        assertEquals(ApplyListActivity.class.getName(), next(main));
        // Destroys a splash that is still waiting; the later true must not throw.
        setInitialized(false);
        Robolectric.buildActivity(SplashActivity.class).setup().destroy();
        setInitialized(true);
    }

    /** The texts of a list row's views, "-" for a hidden one. */
    private static String texts(RecyclerView list, int row, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // Rows are laid-out children, so row 0 is the header and row 1 the first application.
            TextView view = list.getChildAt(row).findViewById(id);
            texts.append(view.getVisibility() == View.VISIBLE ? view.getText() : "-").append(' ');
        }
        return texts.toString().trim();
    }

    /**
     * A fixed frame lets RecyclerView lay out without a window; three rows means the header plus
     * two applications.
     */
    private static RecyclerView list(ApplyListActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.layout(0, 0, 1080, 1920);
        await(() -> list.getChildCount() == 3);
        return list;
    }

    @Test
    public void applicationsAreAgreedIgnoredAndOpened() throws Exception {
        String alice = signIn("alice");
        call("friend/apply", "bob", "{uid:'" + alice + "',greet:'我是bob'}");
        call("friend/apply", "carol", "{uid:'" + alice + "',greet:'我是carol'}");
        ActivityController<ApplyListActivity> screen = Robolectric.buildActivity(ApplyListActivity.class).setup();
        RecyclerView list = list(screen.get());
        assertEquals(n0.a(12), list.getChildAt(0).getHeight());
        assertEquals("bob 我是bob 同意 忽略 true", texts(list, 1, R.id.tv_name, R.id.tv_subtitle, R.id.tv_agreeBtn, R.id.tv_ignoreBtn) + " " + list.getChildAt(1).findViewById(R.id.tv_agreeBtn).isEnabled());
        // Both go to the server, and the rows change only after it answers: bob shows 已添加 with
        // ignore hidden ("-"), carol shows 已忽略.
        list.getChildAt(1).findViewById(R.id.tv_agreeBtn).performClick();
        list.getChildAt(2).findViewById(R.id.tv_ignoreBtn).performClick();
        await(() -> texts(list, 1, R.id.tv_agreeBtn, R.id.tv_ignoreBtn).equals("已添加 -") && texts(list, 2, R.id.tv_agreeBtn).equals("已忽略"));
        assertEquals(true, info("bob", alice).get("isFriend"));

        // Carol's row opens her detail with a FriendApplyModel holding her greeting.
        list.getChildAt(2).performClick();
        Intent detail = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(login("carol").get("uid") + " 我是carol", detail.getStringExtra("userId") + " " + ((FriendApplyModel) detail.getSerializableExtra("EXTRA_MODEL_NON_FRIEND_APPLY")).greet);
        screen.get().findViewById(R.id.tv_right).performClick();
        assertEquals(SearchUserActivity.class.getName(), next(screen.get()));
        // Restarting reloads the list: dave's application adds a fourth row, and bob stays 已添加.
        screen.stop();
        call("friend/apply", "dave", "{uid:'" + alice + "',greet:'hi'}");
        screen.start();
        await(() -> list.getChildCount() == 4 && texts(list, 1, R.id.tv_agreeBtn).equals("已添加"));
        // Registered just before destroy, so closed can only come from the destroy.
        EventHub.getInstance().getBus().register(this);
        screen.destroy();
        assertTrue(closed);
        assertEquals(login("bob").get("uid"), submit(Robolectric.setupActivity(SearchUserActivity.class), "bob").getStringExtra("userId"));
    }

    /**
     * Returns the first fragment's simple name, then name and subtitle with no space between, e.g.
     * "ApplyInfoFragment carol我是carol"; model may be null.
     */
    private static String detail(String uid, FriendApplyModel model) throws Exception {
        Intent intent = new Intent().putExtra("userId", uid).putExtra("EXTRA_MODEL_NON_FRIEND_APPLY", model);
        UserDetailActivity activity = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        await(() -> activity.findViewById(R.id.tv_name) != null && ((TextView) activity.findViewById(R.id.tv_name)).length() > 0);
        return activity.getSupportFragmentManager().getFragments().get(0).getClass().getSimpleName() + " "
                + ((TextView) activity.findViewById(R.id.tv_name)).getText() + ((TextView) activity.findViewById(R.id.tv_subtitle)).getText();
    }

    @Test
    public void userDetailShowsTheFragmentForTheFriendState() throws Exception {
        String alice = signIn("alice");
        call("friend/apply", "bob", "{uid:'" + alice + "',greet:'hi'}");
        // {id:1} relies on bob's being the first application since the reset.
        call("friend/agree", "alice", "{id:1}");
        String carol = (String) login("carol").get("uid");
        // Own uid gives MineInfoFragment, a friend gives FriendInfoFragment, a stranger with an
        // application gives ApplyInfoFragment with the greeting, and one without gives
        // StrangerInfoFragment.
        assertEquals("MineInfoFragment alice", detail(alice, null));
        assertEquals("FriendInfoFragment bob", detail((String) login("bob").get("uid"), null));
        assertEquals("ApplyInfoFragment carol我是carol", detail(carol, new FriendApplyModel("我是carol")));
        assertEquals("StrangerInfoFragment carol", detail(carol, null));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // An empty user id starts nothing.
        UserDetailActivity.start(main, "");
        assertNull(next(main));
    }
}
