/*
 * Adapts ViewClickListener so subclasses implement onSingleClick; onViewClick is final and
 * forwards to it.
 */
package app.ui.common.listener;

import android.view.View;

import lib.util.common.click.ViewClickListener;

public abstract class ClickAction extends ViewClickListener {
    @Override
    public final void onViewClick(View view) {
        onSingleClick(view);
    }

    public abstract void onSingleClick(View view);
}
