/*
 * A centered, non-cancellable dialog for entering a group number, with a checkbox. The constructor
 * stores the current number and a mode, and initViews uses them to prefill. An existing number
 * goes into the input under the title "修改群号" (change). An empty one gives a blank input titled
 * "设置群号" (set). Only the negative button is wired, to close the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.social.app.R;

import app.base.common.util.PreferenceUtils;

public class GroupNumDialog extends BaseDialog {
    public TextView titleView;
    public TextView negativeButton;
    public TextView positiveButton;
    public AppCompatEditText inputView;
    /**
     * PreferenceUtils.isEmpty on this value decides in initViews between editing an existing
     * number and setting a new one.
     */
    public String groupNum;
    public CheckBox checkBox;
    /**
     * Only 1 ticks the checkbox. Any other value, for example 0 or 2, leaves it unticked.
     */
    public int mode;

    private void onCancelClicked(View v) {
        dismiss();
    }

    public GroupNumDialog(Context context, String groupNum,int mode) {
        super(context);
        this.groupNum = groupNum;
        this.mode = mode;
        setGravity(Gravity.CENTER);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater
                .from(context)
                .inflate(R.layout.tmd_group_num_dialog_layout, null);
        setContentView(contentView);
        initViews();
    }

    public final void initViews() {
        negativeButton = findViewById(com.base.social.R.id.tv_negativeBtn);
        positiveButton = findViewById(com.base.social.R.id.tv_positiveBtn);
        titleView = findViewById(com.base.social.R.id.tv_title);
        inputView = findViewById(com.base.social.R.id.et_input);
        checkBox = findViewById(R.id.checkBox);
        if(!PreferenceUtils.isEmpty(groupNum)){
            inputView.setText(groupNum);
            titleView.setText("修改群号");
        }else{
            inputView.setText("");
            titleView.setText("设置群号");
        }
        if(mode == 1){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }

        negativeButton.setOnClickListener(this::onCancelClicked);
    }


}
