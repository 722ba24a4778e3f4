/*
 * A bottom sheet for choosing a gender: unknown, man or woman, or cancel. Choosing one posts an
 * UpdateSexReq with "1" for man, "2" for woman or "3" for unknown, reporting to the callback given
 * at construction. The sheet stays open after a choice. setGenderSelected highlights the current
 * value with the same numbering. Dismissing cancels any request tagged with this dialog, including
 * one still in flight.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.base.social.R;
import com.bus.httpclient.model.BaseReq;
import com.bus.httpclient.model.request.UpdateSexReq;

import app.core.net.RequestManager;
import app.core.net.callback.RequestCallback;

public class GenderDialog extends BaseDialog implements View.OnClickListener {
    public View unknownView;
    public View manView;
    public View womanView;
    public View cancelView;
    /**
     * Handed to every UpdateSexReq, so the result of an update is handled by the dialog's creator,
     * not here.
     */
    public final RequestCallback<Void> callback;


    public GenderDialog(Context context, RequestCallback<Void> callback) {
        super(context);
        this.callback = callback;
        setAnimationStyle(R.style.tmd_bottom_dialog_anim);
        setFullWidth();
        setGravity(Gravity.BOTTOM);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater
                .from(context)
                .inflate(com.social.app.R.layout.tmd_bottom_dialog_gender, null);
        setContentView(contentView);
        initViews();
    }



    public final void initViews() {
        unknownView = findViewById(com.social.app.R.id.tv_unknown);
        findViewById(com.social.app.R.id.v_line01);
        manView = findViewById(com.social.app.R.id.tv_man);
        findViewById(com.social.app.R.id.v_line02);
        womanView = findViewById(com.social.app.R.id.tv_woman);
        cancelView = findViewById(R.id.tv_cancel);

        unknownView.setOnClickListener(this);
        manView.setOnClickListener(this);
        womanView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // drop the requests started by this dialog
        RequestManager.cancel(this);
    }


    /**
     * Tagging with the dialog lets RequestManager.cancel(this) in dismiss drop this request too.
     */
    public final void updateSex(final String sex) {
        BaseReq<Void> req = new UpdateSexReq(sex);
        req.setTag(this);
        req.post(callback);
    }

    /**
     * Uses the same codes that onClick sends. For example, 2 selects only the woman option, while
     * any value outside 1 to 3, such as 0, clears all three.
     */
    public void setGenderSelected(int gender) {
        switch (gender){
            case 1 :
                //男
                unknownView.setSelected(false);
                manView.setSelected(true);
                womanView.setSelected(false);
                break;
            case 2 :
                //女
                unknownView.setSelected(false);
                manView.setSelected(false);
                womanView.setSelected(true);
                break;
            case 3 :
                //未知
                unknownView.setSelected(true);
                manView.setSelected(false);
                womanView.setSelected(false);
                break;
            default:
                unknownView.setSelected(false);
                manView.setSelected(false);
                womanView.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        // A gender tap sends the update but does not dismiss, so the sheet remains visible while
        // the request runs.
        if (v == cancelView) {
            dismiss();
        } else if (v == unknownView) {
            updateSex("3");
        } else if (v == manView) {
            updateSex("1");
        } else if (v == womanView) {
            updateSex("2");
        }
    }
}
