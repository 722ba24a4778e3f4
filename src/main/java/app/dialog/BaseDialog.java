/*
 * Dialog with one-line setters for its window: animation style, gravity, and a layout as wide as
 * the parent while the height wraps the content.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public void setAnimationStyle(int styleId) {
        getWindow().setWindowAnimations(styleId);
    }

    public void setFullWidth() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }
}
