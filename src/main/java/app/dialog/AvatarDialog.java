/*
 * A bottom sheet for changing the avatar, offering three choices: take a photo, pick one from the
 * album, or cancel. Both photo choices need an Activity supplied through setActivity. Each one
 * sets up a builder with code 1333 and then closes the sheet. handlePickerResult takes the
 * returned result, reads the first photo and, if it is an image, uploads it through uploadAvatar,
 * which reports to the callback given at construction. Dismissing cancels any request tagged with
 * this dialog.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.base.social.R;
import com.bus.httpclient.model.BaseReq;
import com.bus.httpclient.model.request.UpdateAvatarReq;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import app.core.net.RequestManager;
import app.core.net.callback.RequestCallback;
import app.core.util.file.FileUtils;
import app.core.util.image.AlbumImageEngine;
import app.core.util.log.LogUtils;
import h.l.a.a.a;

import java.util.ArrayList;

public class AvatarDialog extends BaseDialog implements View.OnClickListener{

    /**
     * Passed straight to the upload request, so success or failure is handled by whoever built the
     * dialog, not here.
     */
    public final RequestCallback<Void> callback;
    /**
     * Stays null until setActivity is called. While it is null, both photo options return at once
     * and the sheet stays open.
     */
    public Activity activity;
    public View takePhotoView;
    public View pickPhotoView;
    public View cancelView;

    public AvatarDialog(Context context, RequestCallback<Void> callback) {
        super(context);
        this.callback = callback;
        setAnimationStyle(R.style.tmd_bottom_dialog_anim);
        setFullWidth();
        setGravity(Gravity.BOTTOM);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater
                .from(context)
                .inflate(com.social.app.R.layout.tmd_bottom_dialog_avatar, null);
        setContentView(contentView);
        initViews();
    }

    public final void initViews() {
        takePhotoView = findViewById(R.id.tv_takePhoto);
        pickPhotoView = findViewById(com.social.app.R.id.tv_pickPhoto);
        cancelView = findViewById(R.id.tv_cancel);

        takePhotoView.setOnClickListener(this);
        pickPhotoView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // drop the requests started by this dialog
        RequestManager.cancel(this);
    }

    /**
     * Only code 1333, the same value given to the builders in onClick, is handled. A null intent
     * or an empty or missing photo list ends quietly. Only the first photo is used, and only if
     * FileUtils accepts its path as an image or a photo.
     */
    public void handlePickerResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1333) {
            if (data == null) {
                return;
            }
            ArrayList<Photo> list = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
            LogUtils.e(String.valueOf(list));
            if (list == null || list.size() == 0) {
                return;
            }
            Photo photo = list.get(0);

            if (FileUtils.isImage(photo.path) || FileUtils.isPhoto(photo.path)) {
                uploadAvatar(photo.path);
            }
        }

    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The dialog is the request tag, which is what lets RequestManager.cancel(this) in dismiss
     * find and drop this upload.
     */
    public final void uploadAvatar(String path) {
        final BaseReq<Void> request = new UpdateAvatarReq(path);
        request.setTag(this);
        request.upload(callback);
    }

    @Override
    public void onClick(View v) {
        // Each photo option sets up its builder and then dismisses the sheet, so the chosen photo
        // arrives later through handlePickerResult rather than here.
        if (v == cancelView) {
            dismiss();
        } else if (v == takePhotoView) {
            if (activity == null) return;
            a builder = h.l.a.b.c(activity, true);
            builder.i("com.vtfg.ctva536.fileprovider");
            builder.o(1333);
            dismiss();
        } else if (v == pickPhotoView) {
            if (activity == null) return;
            a builder = h.l.a.b.a(activity, false,false, AlbumImageEngine.getInstance());
            builder.i("com.vtfg.ctva536.fileprovider");
            builder.k(false);
            builder.g(false);
            builder.h(1);
            builder.n(false);
            builder.j(true);
            builder.o(1333);
            dismiss();
        }
    }
}
