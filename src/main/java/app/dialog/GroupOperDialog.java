/*
 * A bottom sheet of group actions whose rows depend on the viewer's role. It must be opened with
 * showForRole, because plain show() is overridden to do nothing. showForRole first calls
 * updateForRole and then the base show. Owners see dissolve and transfer, and everyone else sees
 * exit. Every tap, including cancel, goes to onItemClicked, which is empty here, so the actions
 * only take effect where it is overridden.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.base.social.R;
import com.bus.httpclient.model.vo.GroupRoleEnum;

/**
 * 圈子操作弹窗
 */
public class GroupOperDialog extends BaseDialog implements DialogInterface.OnCancelListener,
        View.OnClickListener {

    public View exitView;
    public View divider1;
    public View dissolveView;
    public View divider2;
    public View transferView;
    public View cancelView;

    public GroupOperDialog(Context context) {
        super(context);
        setAnimationStyle(R.style.tmd_bottom_dialog_anim); //* just for bottom dialog
        setFullWidth();  //* just for bottom dialog
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(this);
        View view = LayoutInflater
                .from(context)
                .inflate(com.social.app.R.layout.tmd_bottom_dialog_group_oper, null);
        setContentView(view);

        initViews();
    }

    /**
     * Only OWNER counts as owner. Any other role, including null, gets the exit row and its
     * divider instead of dissolve, transfer and the second divider.
     */
    public final void updateForRole(GroupRoleEnum roleEnum) {
        boolean isOwner = roleEnum == GroupRoleEnum.OWNER;
        dissolveView.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        divider2.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        transferView.setVisibility(isOwner ? View.VISIBLE : View.GONE);

        exitView.setVisibility(isOwner ? View.GONE : View.VISIBLE);
        divider1.setVisibility(isOwner ? View.GONE : View.VISIBLE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public final void initViews() {
        exitView = findViewById(com.social.app.R.id.tv_exitGroup);
        divider1 = findViewById(com.social.app.R.id.v_line01);
        dissolveView = findViewById(com.social.app.R.id.tv_dissolveGroup);
        divider2 = findViewById(com.social.app.R.id.v_line02);
        transferView = findViewById(com.social.app.R.id.tv_transferGroup);
        cancelView = findViewById(R.id.tv_cancel);

        exitView.setOnClickListener(this);
        dissolveView.setOnClickListener(this);
        transferView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public void showForRole(GroupRoleEnum roleEnum) {
        updateForRole(roleEnum);
        super.show();
    }

    /**
     * Left empty, so calling show() directly never displays the sheet. showForRole reaches the
     * real show through super.
     */
    @Override
    @Deprecated
    public void show() {
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the sheet but does not return, so onItemClicked also receives the cancel
        // view.
        if (v == cancelView) cancel();
        onItemClicked(this, v);
    }

    public void onItemClicked(GroupOperDialog dialog, View v) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
