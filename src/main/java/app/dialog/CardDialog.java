/*
 * A centered dialog showing a title, a user name, an avatar and two buttons. It cannot be closed
 * by the back key or an outside touch. Only the negative button is wired here, to close the
 * dialog. The views are public fields, and the positive button gets no listener in this class.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bus.androidutils.widget.imageview.TmdImageView;
import com.social.app.R;

public class CardDialog extends BaseDialog {
    public TextView titleView;
    public TextView negativeButton;
    public TextView positiveButton;
    public TextView nameView;
    public TmdImageView avatarView;

    private void onCancelClicked(View v) {
        dismiss();
    }

    public CardDialog(Context context) {
        super(context);
        setGravity(Gravity.CENTER);

        // With both set to false, the negative button or a dismiss call from code is the only way
        // to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater
                .from(context)
                .inflate(R.layout.tmd_card_dialog_layout, null);
        setContentView(contentView);
        initViews();
    }

    public final void initViews() {
        titleView = findViewById(com.base.social.R.id.tv_title);
        nameView = findViewById(R.id.tv_usrName);
        negativeButton = findViewById(com.base.social.R.id.tv_negativeBtn);
        positiveButton = findViewById(com.base.social.R.id.tv_positiveBtn);
        avatarView = findViewById(R.id.hiv_avatar);

        negativeButton.setOnClickListener(this::onCancelClicked);
    }


}
