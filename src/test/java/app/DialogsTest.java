package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.base.chat.feature.browser.TmdShareBrowserActivity;
import com.base.chat.feature.main.MainActivity;
import com.bus.httpclient.model.response.DeviceListResp;
import com.bus.httpclient.model.vo.GroupRoleEnum;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.vczaD.lsF4M.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dialog.AvatarDialog;
import app.dialog.CardDialog;
import app.dialog.DeviceDialog;
import app.dialog.GenderDialog;
import app.dialog.GroupNumDialog;
import app.dialog.GroupOperDialog;
import app.dialog.GroupReviewDialog;
import lib.app.core.share.model.ShareBean;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends AppTest {
    private final Activity activity = Robolectric.setupActivity(MainActivity.class);
    private final List<Object> calls = new ArrayList<>();

    private static Object userInfo(String key) {
        return ((Map<?, ?>) call("user/info", "alice", "{uid:'" + login("alice").get("uid") + "'}")).get(key);
    }

    private static Intent picked(String path) {
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(path));
        return new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos);
    }

    @Test
    public void avatarDialogPicksAndUploads() throws Exception {
        signIn("alice");
        AvatarDialog dialog = new AvatarDialog(activity, calls::add);
        dialog.setActivity(activity);
        for (View item : new View[]{dialog.takePhotoView, dialog.pickPhotoView}) {
            dialog.show();
            item.performClick();
            assertFalse(dialog.isShowing());
            assertEquals(1333, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        }
        File png = File.createTempFile("avatar", ".png");
        Files.write(png.toPath(), new byte[]{1, 2, 3});
        dialog.handlePickerResult(1333, -1, picked(png.getPath().replace(".png", ".txt")));
        dialog.handlePickerResult(1333, -1, picked(png.getPath()));
        await(() -> calls.size() == 1);
        assertEquals("[1, 2, 3]", java.util.Arrays.toString(new URL((String) userInfo("avatar")).openStream().readAllBytes()));
        dialog.show();
        dialog.handlePickerResult(1333, -1, picked(png.getPath()));
        dialog.dismiss();
        Thread.sleep(300);
        await(() -> true);
        assertEquals(1, calls.size());
    }

    @Test
    public void genderDialogPostsTheChoice() throws Exception {
        signIn("alice");
        GenderDialog dialog = new GenderDialog(activity, calls::add);
        View[] views = {dialog.manView, dialog.womanView, dialog.unknownView};
        for (int i = 0; i < 3; i++) {
            views[i].performClick();
            String sex = String.valueOf(i + 1);
            await(() -> userInfo("sex").equals(sex));
        }
        dialog.setGenderSelected(2);
        assertEquals("false true false", views[0].isSelected() + " " + views[1].isSelected() + " " + views[2].isSelected());
        dialog.setGenderSelected(0);
        assertFalse(views[1].isSelected());
    }

    @Test
    public void sheetsAndDialogsShowTheirState() {
        DeviceListResp device = new DeviceListResp();
        device.deviceName = "Pixel";
        device.lastLoginTime = "2026-12-01";
        DeviceDialog deviceDialog = new DeviceDialog(activity, device);
        deviceDialog.show();
        assertEquals("设备名称：Pixel 设备ID： 最后登录时间：2026-12-01", deviceDialog.nameView.getText() + " " + deviceDialog.versionView.getText() + " " + deviceDialog.timeView.getText());
        deviceDialog.deleteView.performClick();
        assertTrue(deviceDialog.isShowing());
        deviceDialog.setListener(calls::add);
        deviceDialog.deleteView.performClick();
        assertEquals(List.of(device), calls);
        assertFalse(deviceDialog.isShowing());

        GroupOperDialog oper = new GroupOperDialog(activity) {
            @Override
            public void onItemClicked(GroupOperDialog dialog, View v) {
                calls.add(v);
            }
        };
        oper.show();
        assertFalse(oper.isShowing());
        oper.showForRole(GroupRoleEnum.OWNER);
        assertEquals("8 0 0", oper.exitView.getVisibility() + " " + oper.dissolveView.getVisibility() + " " + oper.transferView.getVisibility());
        oper.showForRole(GroupRoleEnum.MEMBER);
        assertEquals("0 8 8", oper.exitView.getVisibility() + " " + oper.dissolveView.getVisibility() + " " + oper.transferView.getVisibility());
        oper.cancelView.performClick();
        assertFalse(oper.isShowing());
        assertSame(oper.cancelView, calls.get(1));

        GroupNumDialog edit = new GroupNumDialog(activity, "123", 1), set = new GroupNumDialog(activity, null, 0);
        assertEquals("修改群号 123 true|设置群号  false", edit.titleView.getText() + " " + edit.inputView.getText() + " " + edit.checkBox.isChecked()
                + "|" + set.titleView.getText() + " " + set.inputView.getText() + " " + set.checkBox.isChecked());
        GroupReviewDialog review = new GroupReviewDialog(activity);
        review.inputView.setText("1234567890123456789012345");
        assertEquals("25/20", review.charCountView.getText().toString());

        CardDialog card = new CardDialog(activity);
        card.show();
        card.onBackPressed();
        assertTrue(card.isShowing());
        assertFalse(shadowOf(card).isCancelableOnTouchOutside());
        card.negativeButton.performClick();
        assertFalse(card.isShowing());
    }

    @Test
    public void shareBrowserLoadsAndShares() {
        ShareBean bean = new ShareBean("标题", "描述", "http://127.0.0.1:8790/file/a.png", "http://127.0.0.1:8790/page");
        TmdShareBrowserActivity.startShare(activity, bean);
        TmdShareBrowserActivity browser = Robolectric.buildActivity(TmdShareBrowserActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        browser.onActivityResult(0x5A, 0, null);
        assertEquals(bean.getUrl(), shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());
        TextView share = browser.findViewById(R.id.tv_right);
        share.performClick();
        Intent send = shadowOf(browser).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("标题 描述\nhttp://127.0.0.1:8790/page", send.getStringExtra(Intent.EXTRA_SUBJECT) + " " + send.getStringExtra(Intent.EXTRA_TEXT));
        Object helper = browser.shareHelper;
        share.performClick();
        assertSame(helper, browser.shareHelper);
    }
}
