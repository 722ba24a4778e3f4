package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.search.user.SearchUserActivity;
import com.base.chat.feature.user.applylist.ApplyListActivity;
import com.base.chat.feature.user.detail.UserDetailActivity;
import com.vczaD.lsF4M.R;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import app.boot.event.ApplyListClosedEvent;
import app.boot.feature.user.detail.fragment.apply.ApplyInfoFragment;
import app.boot.feature.user.detail.fragment.friend.FriendInfoFragment;
import app.boot.feature.user.detail.fragment.mine.MineInfoFragment;
import app.boot.feature.user.detail.fragment.stranger.StrangerInfoFragment;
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

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "gone";
    }

    private static RecyclerView showList(ApplyListActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        await(() -> list.getChildCount() == 3);
        return list;
    }

    @Test
    public void applicationsAreAgreedIgnoredAndOpened() throws Exception {
        String alice = signIn("alice");
        apply("bob", alice, "我是bob");
        apply("carol", alice, "我是carol");
        EventHub.getInstance().getBus().register(this);
        ActivityController<ApplyListActivity> screen = Robolectric.buildActivity(ApplyListActivity.class).setup();
        RecyclerView list = showList(screen.get());
        assertEquals(n0.a(12), list.getChildAt(0).getHeight());
        View bob = list.getChildAt(1), carol = list.getChildAt(2);
        assertEquals("bob 我是bob 同意 忽略", text(bob, R.id.tv_name) + " " + text(bob, R.id.tv_subtitle) + " " + text(bob, R.id.tv_agreeBtn) + " " + text(bob, R.id.tv_ignoreBtn));
        assertTrue(bob.findViewById(R.id.tv_agreeBtn).isEnabled());

        bob.findViewById(R.id.tv_agreeBtn).performClick();
        await(() -> text(list.getChildAt(1), R.id.tv_agreeBtn).equals("已添加"));
        assertEquals("gone", text(list.getChildAt(1), R.id.tv_ignoreBtn));
        assertEquals(true, call("user/info", login("bob", "token"), Map.of("uid", alice)).get("isFriend"));
        carol.findViewById(R.id.tv_ignoreBtn).performClick();
        await(() -> text(list.getChildAt(2), R.id.tv_agreeBtn).equals("已忽略"));

        list.getChildAt(2).performClick();
        Intent detail = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(login("carol", "uid"), detail.getStringExtra("userId"));
        assertEquals("我是carol", ((FriendApplyModel) detail.getSerializableExtra("EXTRA_MODEL_NON_FRIEND_APPLY")).greet);
        screen.pause().stop().destroy();
        assertEquals(1, closedEvents);
        EventHub.getInstance().getBus().unregister(this);

        ApplyListActivity back = Robolectric.setupActivity(ApplyListActivity.class);
        RecyclerView reloaded = showList(back);
        assertEquals("已添加 已忽略", text(reloaded.getChildAt(1), R.id.tv_agreeBtn) + " " + text(reloaded.getChildAt(2), R.id.tv_agreeBtn));
        back.findViewById(R.id.tv_right).performClick();
        Intent search = shadowOf(back).getNextStartedActivity();
        SearchUserActivity searchActivity = Robolectric.buildActivity(SearchUserActivity.class, search).setup().get();
        ((TextView) searchActivity.findViewById(R.id.et_input)).setText("bob");
        searchActivity.findViewById(R.id.tv_positiveBtn).performClick();
        await(() -> shadowOf(searchActivity).peekNextStartedActivity() != null);
        assertEquals(login("bob", "uid"), shadowOf(searchActivity).getNextStartedActivity().getStringExtra("userId"));
    }

    private static UserDetailActivity detail(String uid, FriendApplyModel model) throws Exception {
        Intent intent = new Intent().putExtra("userId", uid).putExtra("EXTRA_MODEL_NON_FRIEND_APPLY", model);
        UserDetailActivity activity = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(activity.binding.container.getId()) != null
                && !text(activity.binding.container, R.id.tv_name).isEmpty());
        return activity;
    }

    @Test
    public void userDetailShowsTheFragmentForTheFriendState() throws Exception {
        String alice = signIn("alice");
        apply("bob", alice, "hi");
        call("friend/agree", login("alice", "token"), Map.of("id", 1));
        String carol = login("carol", "uid");
        UserDetailActivity mine = detail(alice, null);
        assertTrue(mine.getSupportFragmentManager().getFragments().get(0) instanceof MineInfoFragment);
        assertEquals("alice", text(mine.binding.container, R.id.tv_name));
        assertTrue(detail(login("bob", "uid"), null).getSupportFragmentManager().getFragments().get(0) instanceof FriendInfoFragment);
        UserDetailActivity applicant = detail(carol, new FriendApplyModel("2", "我是carol"));
        assertTrue(applicant.getSupportFragmentManager().getFragments().get(0) instanceof ApplyInfoFragment);
        assertEquals("我是carol", text(applicant.binding.container, R.id.tv_subtitle));
        assertTrue(detail(carol, null).getSupportFragmentManager().getFragments().get(0) instanceof StrangerInfoFragment);

        UserDetailActivity.start(mine, "");
        assertNull(shadowOf(mine).getNextStartedActivity());
        assertFalse(mine.isFinishing());
    }
}
