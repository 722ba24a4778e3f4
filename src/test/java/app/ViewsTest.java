/*
 * Robolectric tests of dialogs, the share browser and the chat picture list, each on a fresh
 * MainActivity. The avatar, gender and picture tests go through ChatServer and upload a PNG made
 * by png(); the dialog test checks only texts, visibility and listener calls. calls collects every
 * callback value, and the tests check its size and order.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.browser.TmdShareBrowserActivity;
import com.base.chat.feature.main.MainActivity;
import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.bus.httpclient.model.request.UploadFileReq;
import com.bus.httpclient.model.response.DeviceListResp;
import com.bus.httpclient.model.vo.GroupRoleEnum;
import com.bus.imclient.model.body.wx.msg.InnerMsgImage;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.vczaD.lsF4M.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.dialog.AvatarDialog;
import app.dialog.CardDialog;
import app.dialog.DeviceDialog;
import app.dialog.GenderDialog;
import app.dialog.GroupNumDialog;
import app.dialog.GroupOperDialog;
import app.dialog.GroupReviewDialog;
import app.im.base.feature.session.common.model.entity.ChatMessage;
import app.im.base.feature.session.common.model.type.MsgType;
import lib.app.core.share.model.ShareBean;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest extends AppTest {
    /**
     * Built in the field initializer, so it is created before startServer runs for each test.
     */
    private final Activity activity = Robolectric.setupActivity(MainActivity.class);
    private final List<Object> calls = new ArrayList<>();

    /**
     * Writes a 150x200 PNG to a temp file, matching message()'s cover size, and returns its path.
     */
    private static String png() throws Exception {
        File png = File.createTempFile("cover", ".png");
        Bitmap.createBitmap(150, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        return png.getPath();
    }

    /**
     * Feeds the dialog a picker result with request 1333, the code its items start with, and
     * RESULT_OK (-1), holding one Photo.
     */
    private void pick(AvatarDialog avatar, String path) {
        avatar.handlePickerResult(1333, -1, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", new ArrayList<>(List.of(new Photo(path)))));
    }

    @Test
    public void avatarAndGenderGoToTheServer() throws Exception {
        String alice = signIn("alice"), png = png();
        AvatarDialog avatar = new AvatarDialog(activity, calls::add);
        avatar.setActivity(activity);
        // Each item starts an activity for result and dismisses the dialog.
        for (View item : new View[]{avatar.takePhotoView, avatar.pickPhotoView}) {
            avatar.show();
            item.performClick();
            assertEquals("1333 false", shadowOf(activity).getNextStartedActivityForResult().requestCode + " " + avatar.isShowing());
        }
        // The .txt path gives no callback, so the single call comes from the PNG.
        pick(avatar, png + ".txt");
        pick(avatar, png);
        await(() -> calls.size() == 1);
        // The avatar URL that the server reports serves exactly the uploaded file's bytes.
        assertEquals(new File(png).length(), new URL((String) info("alice", alice).get("avatar")).openStream().readAllBytes().length);
        // A pick followed by an immediate dismiss gives no further callback; the 300 ms sleep
        // leaves a late one time to arrive.
        avatar.show();
        pick(avatar, png);
        avatar.dismiss();
        Thread.sleep(300);
        await(() -> calls.size() == 1);

        GenderDialog gender = new GenderDialog(activity, calls::add);
        View[] views = {gender.manView, gender.womanView, gender.unknownView};
        // Views send 1, 2 and 3 in order, each awaited on the server profile.
        for (int i = 0; i < 3; i++) {
            views[i].performClick();
            String sex = String.valueOf(i + 1);
            await(() -> info("alice", alice).get("sex").equals(sex));
        }
    }

    @Test
    public void sheetsAndDialogsShowTheirState() {
        DeviceListResp device = new DeviceListResp();
        device.deviceName = "Pixel";
        DeviceDialog deviceDialog = new DeviceDialog(activity, device);
        deviceDialog.show();
        // A null deviceId leaves nothing after the id label.
        assertEquals("设备名称：Pixel 设备ID：", deviceDialog.nameView.getText() + " " + deviceDialog.versionView.getText());
        deviceDialog.setListener(calls::add);
        // Delete hands the device to the listener and closes the dialog.
        deviceDialog.deleteView.performClick();
        assertFalse(deviceDialog.isShowing());

        GroupOperDialog oper = new GroupOperDialog(activity) {
            @Override
            public void onItemClicked(GroupOperDialog dialog, View v) {
                calls.add(v);
            }
        };
        oper.showForRole(GroupRoleEnum.OWNER);
        // For OWNER, exit is GONE (8) while dissolve and transfer are VISIBLE (0).
        assertEquals("8 0 0", oper.exitView.getVisibility() + " " + oper.dissolveView.getVisibility() + " " + oper.transferView.getVisibility());
        oper.cancelView.performClick();
        assertFalse(oper.isShowing());
        // Order matters: the device from delete, then the view passed to onItemClicked.
        assertEquals(List.of(device, oper.cancelView), calls);

        GroupNumDialog edit = new GroupNumDialog(activity, "123", 1);
        GroupReviewDialog review = new GroupReviewDialog(activity);
        review.inputView.setText("1234567890123456789012345");
        // 25 characters show as 25/20, so the counter shows counts beyond the limit.
        assertEquals("修改群号 123 true 25/20", edit.titleView.getText() + " " + edit.inputView.getText() + " " + edit.checkBox.isChecked() + " " + review.charCountView.getText());
        CardDialog card = new CardDialog(activity);
        card.show();
        card.negativeButton.performClick();
        assertFalse(card.isShowing());
    }

    @Test
    public void shareBrowserLoadsAndShares() {
        ShareBean bean = new ShareBean("标题", "描述", "http://localhost/a.png", "http://localhost/p");
        TmdShareBrowserActivity.startShare(activity, bean);
        TmdShareBrowserActivity browser = Robolectric.buildActivity(TmdShareBrowserActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // A share result before any share must do nothing harmful.
        browser.onActivityResult(0x5A, 0, null);
        assertEquals(bean.getUrl(), shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());
        browser.findViewById(R.id.tv_right).performClick();
        // The started intent is the chooser; the send intent is inside it.
        Intent send = shadowOf(browser).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("标题 描述\nhttp://localhost/p", send.getStringExtra(Intent.EXTRA_SUBJECT) + " " + send.getStringExtra(Intent.EXTRA_TEXT));
        // A second share reuses the same ShareHelper.
        Object helper = browser.shareHelper;
        browser.findViewById(R.id.tv_right).performClick();
        assertSame(helper, browser.shareHelper);
    }

    /**
     * Url and cover are both cover; status 1 also sets isUploading, local sets both local flags,
     * and the height is always 200.
     */
    private static ChatMessage message(String id, String cover, boolean local, int status, int width) {
        InnerMsgImage image = new InnerMsgImage();
        image.url = image.coverurl = cover;
        image.coverwidth = width;
        image.coverheight = 200;
        image.isLocalUrl = image.isLocalUnSended = local;
        image.isUploading = status == 1;
        image.uploadStatus = status;
        return new ChatMessage(id, MsgType.image, true, image);
    }

    private static ImageView image(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    /**
     * Visibility codes for rows 0 to 2, each after a space, e.g. " 8 0 0".
     */
    private static String visibility(RecyclerView list, int id) {
        String shown = "";
        for (int row = 0; row < 3; row++) shown += " " + list.getChildAt(row).findViewById(id).getVisibility();
        return shown;
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void pictureMessagesLoadRetryAndDelete() throws Exception {
        signIn("alice");
        String png = png();
        new UploadFileReq(png).upload(calls::add);
        await(() -> calls.size() == 1);
        String remote = (String) calls.get(0);
        // Rows: m1 remote and sent; m2 local and failed (2); m3 local and uploading (1); and a
        // fourth whose URL fails to load, so it shows reload.
        MsgAdapter adapter = new MsgAdapter(new ArrayList<>(List.of(message("m1", remote, false, 0, 150), message("m2", png, true, 2, 150),
                message("m3", png, true, 1, 150), message("null", remote + "x", false, 0, 0))));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Tall enough for all four rows.
        list.layout(0, 0, 1080, 4000);
        await(() -> list.getChildCount() == 4 && image(list, 0, R.id.msgImageView).getDrawable() != null
                && image(list, 1, R.id.msgImageView).getDrawable() != null && image(list, 3, R.id.ivReload).isShown());
        ViewGroup.LayoutParams cover = image(list, 0, R.id.msgImageView).getLayoutParams();
        // Row 0's cover is 300x400 and row 1 clips to its outline; the send icon is hidden only on
        // row 0, and progress shows only on the uploading row 2.
        assertEquals("300x400 true 8 0 0 8 8 0", cover.width + "x" + cover.height + " " + image(list, 1, R.id.msgImageView).getClipToOutline()
                + visibility(list, R.id.send_file_iv) + visibility(list, R.id.progress));

        // An uploading picture opens no dialog.
        list.getChildAt(2).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        ImageView reload = image(list, 3, R.id.ivReload);
        // Reload shows ic_loading at once, then ic_upload_failed when the load fails again.
        reload.performClick();
        assertEquals(R.drawable.ic_loading, shadowOf(reload.getDrawable()).getCreatedFromResId());
        await(() -> shadowOf(reload.getDrawable()).getCreatedFromResId() == R.drawable.ic_upload_failed);
        assertFalse(list.getChildAt(3).performLongClick());

        // A sent picture opens a dialog whose content's first child loads the original.
        list.getChildAt(0).performClick();
        ImageView original = (ImageView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        await(() -> original.getDrawable() != null);
        list.getChildAt(1).performClick();
        // The failed row's menu resends with item 0; afterwards the body has an http URL and is no
        // longer unsent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        InnerMsgImage resent = (InnerMsgImage) adapter.getData().get(1).getBody();
        await(() -> !resent.isLocalUnSended && resent.url.startsWith("http"));
        // A sent row's long-click menu deletes it with item 0, leaving three messages.
        assertTrue(list.getChildAt(0).performLongClick());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(3, adapter.getData().size());
    }
}
