package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.user.applylist.ApplyListActivity;
import com.base.chat.feature.user.detail.UserDetailActivity;
import com.vczaD.lsF4M.R;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.boot.event.ApplyListClosedEvent;
import app.boot.feature.user.detail.model.FriendApplyModel;
import core.event.EventHub;
import h.b.a.d.n0;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest extends AppTest {
    private int closedEvents;

    @Subscribe
    public void onClosed(ApplyListClosedEvent event) {
        closedEvents++;
    }

    /** The texts of a row's views, "-" for a hidden one. */
    private static String texts(View row, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            TextView view = row.findViewById(id);
            texts.append(view.getVisibility() == View.VISIBLE ? view.getText() : "-").append(' ');
        }
        return texts.toString().trim();
    }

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
        EventHub.getInstance().getBus().register(this);
        ActivityController<ApplyListActivity> screen = Robolectric.buildActivity(ApplyListActivity.class).setup();
        RecyclerView list = list(screen.get());
        assertEquals(n0.a(12), list.getChildAt(0).getHeight());
        assertEquals("bob 我是bob 同意 忽略", texts(list.getChildAt(1), R.id.tv_name, R.id.tv_subtitle, R.id.tv_agreeBtn, R.id.tv_ignoreBtn));
        assertTrue(list.getChildAt(1).findViewById(R.id.tv_agreeBtn).isEnabled());
        list.getChildAt(1).findViewById(R.id.tv_agreeBtn).performClick();
        list.getChildAt(2).findViewById(R.id.tv_ignoreBtn).performClick();
        await(() -> texts(list.getChildAt(1), R.id.tv_agreeBtn, R.id.tv_ignoreBtn).equals("已添加 -")
                && texts(list.getChildAt(2), R.id.tv_agreeBtn).equals("已忽略"));
        assertEquals(true, ((java.util.Map<?, ?>) call("user/info", "bob", "{uid:'" + alice + "'}")).get("isFriend"));

        list.getChildAt(2).performClick();
        Intent detail = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(login("carol").get("uid"), detail.getStringExtra("userId"));
        assertEquals("我是carol", ((FriendApplyModel) detail.getSerializableExtra("EXTRA_MODEL_NON_FRIEND_APPLY")).greet);
        screen.destroy();
        assertEquals(1, closedEvents);
        EventHub.getInstance().getBus().unregister(this);

        ApplyListActivity back = Robolectric.setupActivity(ApplyListActivity.class);
        RecyclerView reloaded = list(back);
        assertEquals("已添加 已忽略", texts(reloaded.getChildAt(1), R.id.tv_agreeBtn) + " " + texts(reloaded.getChildAt(2), R.id.tv_agreeBtn));
        back.findViewById(R.id.tv_right).performClick();
        assertEquals("com.base.chat.feature.search.user.SearchUserActivity", next(back));
    }

    private static String detail(String uid, FriendApplyModel model) throws Exception {
        Intent intent = new Intent().putExtra("userId", uid).putExtra("EXTRA_MODEL_NON_FRIEND_APPLY", model);
        UserDetailActivity activity = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        await(() -> activity.findViewById(R.id.tv_name) != null && ((TextView) activity.findViewById(R.id.tv_name)).length() > 0);
        return activity.getSupportFragmentManager().getFragments().get(0).getClass().getSimpleName() + " " + texts(activity.binding.container, R.id.tv_name, R.id.tv_subtitle);
    }

    @Test
    public void userDetailShowsTheFragmentForTheFriendState() throws Exception {
        String alice = signIn("alice");
        call("friend/apply", "bob", "{uid:'" + alice + "',greet:'hi'}");
        call("friend/agree", "alice", "{id:1}");
        String carol = (String) login("carol").get("uid");
        assertEquals("MineInfoFragment alice", detail(alice, null));
        assertEquals("FriendInfoFragment bob", detail((String) login("bob").get("uid"), null));
        assertEquals("ApplyInfoFragment carol 我是carol", detail(carol, new FriendApplyModel("我是carol")));
        assertEquals("StrangerInfoFragment carol", detail(carol, null));

        ApplyListActivity activity = Robolectric.setupActivity(ApplyListActivity.class);
        UserDetailActivity.start(activity, "");
        assertNull(next(activity));
        com.base.chat.feature.search.user.SearchUserActivity search = Robolectric.setupActivity(com.base.chat.feature.search.user.SearchUserActivity.class);
        ((TextView) search.findViewById(R.id.et_input)).setText("bob");
        search.findViewById(R.id.tv_positiveBtn).performClick();
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals(login("bob").get("uid"), shadowOf(search).getNextStartedActivity().getStringExtra("userId"));
    }
}
