/*
 * A centered, non-cancellable dialog with a text input and a live character counter. A text
 * watcher rewrites the counter as the current length over 20 on every change. Only the negative
 * button is wired, to close the dialog.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.social.app.R;

import app.core.util.text.SimpleTextWatcher;

public class GroupReviewDialog extends BaseDialog {
    public TextView charCountView;
    public TextView negativeButton;
    public TextView positiveButton;
    public AppCompatEditText inputView;

    private void onCancelClicked(View v) {
        dismiss();
    }

    public GroupReviewDialog(Context context) {
        super(context);
        setGravity(Gravity.CENTER);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater
                .from(context)
                .inflate(R.layout.tmd_group_review_dialog_layout, null);
        setContentView(contentView);
        initViews();
    }

    public final void initViews() {
        negativeButton = findViewById(com.base.social.R.id.tv_negativeBtn);
        positiveButton = findViewById(com.base.social.R.id.tv_positiveBtn);
        charCountView = findViewById(R.id.tv_char_limit);
        inputView = findViewById(com.base.social.R.id.et_input);

        negativeButton.setOnClickListener(this::onCancelClicked);
        // On each change the counter shows the length against 20. For example, typing "hello"
        // shows "5/20", and empty or null text shows "0/20". Nothing here stops input longer than
        // 20 characters.
        inputView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                int len = !TextUtils.isEmpty(s) ? s.length() : 0;
                getCharCountView(GroupReviewDialog.this).setText(len + "/20");
            }
        });
    }

    /**
     * Static accessor the anonymous watcher uses to reach the counter view of the dialog that owns
     * it.
     */
    public static TextView getCharCountView(GroupReviewDialog dialog) {
        return dialog.charCountView;
    }
}
