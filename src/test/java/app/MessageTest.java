package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.main.MainActivity;
import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.bus.httpclient.model.request.UploadFileReq;
import com.bus.imclient.model.body.wx.msg.InnerMsgImage;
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
import java.util.ArrayList;
import java.util.List;

import app.im.base.feature.session.common.model.entity.ChatMessage;
import app.im.base.feature.session.common.model.type.MsgType;

@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AppTest {
    private static ChatMessage message(String id, String cover, boolean local, int status) {
        InnerMsgImage image = new InnerMsgImage();
        image.url = image.coverurl = cover;
        image.coverwidth = 150;
        image.coverheight = 200;
        image.isLocalUrl = image.isLocalUnSended = local;
        image.isUploading = status == 1;
        image.uploadStatus = status;
        return new ChatMessage(id, MsgType.image, true, image);
    }

    private static ImageView image(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    private static String visibility(RecyclerView list, int id) {
        return list.getChildAt(0).findViewById(id).getVisibility() + " " + list.getChildAt(1).findViewById(id).getVisibility() + " " + list.getChildAt(2).findViewById(id).getVisibility();
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void pictureMessagesLoadRetryAndDelete() throws Exception {
        signIn("alice");
        File png = File.createTempFile("cover", ".png");
        android.graphics.Bitmap.createBitmap(150, 200, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        List<String> urls = new ArrayList<>();
        new UploadFileReq(png.getPath()).upload(urls::add);
        await(() -> urls.size() == 1);
        String remote = urls.get(0);
        MsgAdapter adapter = new MsgAdapter(new ArrayList<>(List.of(message("m1", remote, false, 0), message("m2", png.getPath(), true, 2),
                message("m3", png.getPath(), true, 1), message("null", remote.replace("cover", "gone"), false, 0))));
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.layout(0, 0, 1080, 4000);
        await(() -> list.getChildCount() == 4 && image(list, 0, R.id.msgImageView).getDrawable() != null
                && image(list, 1, R.id.msgImageView).getDrawable() != null && image(list, 3, R.id.ivReload).isShown());
        ImageView cover = image(list, 0, R.id.msgImageView);
        assertEquals("300x400", cover.getLayoutParams().width + "x" + cover.getLayoutParams().height);
        assertTrue(image(list, 1, R.id.msgImageView).getClipToOutline());
        assertEquals("8 0 0", visibility(list, R.id.send_file_iv));
        assertEquals("8 8 0", visibility(list, R.id.progress));

        list.getChildAt(2).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        ImageView reload = image(list, 3, R.id.ivReload);
        reload.performClick();
        assertEquals(R.drawable.ic_loading, shadowOf(reload.getDrawable()).getCreatedFromResId());
        await(() -> shadowOf(reload.getDrawable()).getCreatedFromResId() == R.drawable.ic_upload_failed);
        assertFalse(list.getChildAt(3).performLongClick());

        list.getChildAt(0).performClick();
        ImageView original = (ImageView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        await(() -> original.getDrawable() != null);
        list.getChildAt(1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        InnerMsgImage resent = (InnerMsgImage) adapter.getData().get(1).getBody();
        await(() -> !resent.isLocalUnSended && resent.url.startsWith("http"));
        assertTrue(list.getChildAt(0).performLongClick());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(3, adapter.getData().size());
    }
}
