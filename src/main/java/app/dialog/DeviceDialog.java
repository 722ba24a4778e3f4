/*
 * A bottom sheet showing one logged-in device's name, ID and last login time, with a delete
 * option. The DeviceListResp passed in is read once by initViews to fill the labels, and null
 * values show as empty text. Tapping delete hands that same device to the OnDeleteListener set
 * through setListener, then closes the sheet.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.base.social.R;
import com.bus.httpclient.model.response.DeviceListResp;

import app.base.common.util.PreferenceUtils;

public class DeviceDialog extends BaseDialog implements DialogInterface.OnCancelListener, View.OnClickListener{

    /**
     * Must be non-null when the constructor runs, since initViews reads its getters from there.
     */
    public DeviceListResp device;
    public OnDeleteListener listener;
    public TextView nameView;
    public TextView versionView;
    public TextView timeView;
    public View deleteView;

    public DeviceDialog(Context context, DeviceListResp device) {
        super(context);
        setAnimationStyle(R.style.tmd_bottom_dialog_anim); //* just for bottom dialog
        this.device = device;
        setFullWidth();  //* just for bottom dialog
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(this);
        View view = LayoutInflater
                .from(context)
                .inflate(com.social.app.R.layout.tmd_bottom_dialog_deviec, null);
        setContentView(view);

        initViews();
    }

    public final void initViews() {
        nameView = findViewById(com.social.app.R.id.equipmentName);
        versionView = findViewById(com.social.app.R.id.equipmentVersion);
        timeView = findViewById(com.social.app.R.id.equipmentTime);
        deleteView = findViewById(com.social.app.R.id.tv_delete);

        // Each label is a fixed prefix for name, ID or last login time followed by the value, so a
        // missing value leaves just the prefix.
        nameView.setText("设备名称："+PreferenceUtils.nullToEmpty(device.getDeviceName()));
        versionView.setText("设备ID："+PreferenceUtils.nullToEmpty(device.getDeviceId()));
        timeView.setText("最后登录时间："+PreferenceUtils.nullToEmpty(device.getLastLoginTime()));

        deleteView.setOnClickListener(this);
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, tapping delete does nothing and the sheet stays open. With a
        // listener, it runs before dismiss.
        if (v == deleteView) {
            if (listener != null) {
                listener.onDelete(device);
                dismiss();
            }
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
    /**
     * Receives the device shown in this sheet when its delete option is tapped.
     */
    public interface OnDeleteListener {
        void onDelete(DeviceListResp device);
    }
}
