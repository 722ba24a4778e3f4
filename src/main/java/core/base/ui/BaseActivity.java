/*
 * Activity base that adds small window helpers to AppCompatActivity: a hook that runs after
 * setContentView(int), status-bar and root background colours, a top margin as tall as the status
 * bar, and swapping a fragment into the container the fragment names.
 */
package core.base.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public Activity getActivity() {
        return this;
    }

    /**
     * Only this layout-id overload calls initTitleBar; setContentView(View), as used in ViewsTest,
     * skips the hook.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initTitleBar();
    }

    /** Hook run once the content view is set. */
    public void initTitleBar() {
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void setRootBackgroundColor(int color) {
        findViewById(android.R.id.content).setBackgroundColor(color);
    }

    public void addMarginTopEqualStatusBarHeight(View view) {
        // An identifier of 0 means the platform has no such dimen, so the margin is left as it is.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The view must already have margin layout params, or the cast throws; the margin is
        // added, so a second call adds the height again.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin += id == 0 ? 0 : getResources().getDimensionPixelSize(id);
        view.setLayoutParams(params);
    }

    /**
     * Replaces whatever is in the fragment's container, so setContainerId must run first.
     */
    public void showFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(fragment.getContainerId(), fragment).commit();
    }
}
