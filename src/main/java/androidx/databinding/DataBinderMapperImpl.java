/*
 * Supplies the data-binding runtime with a binding object per layout id; a single layout is known,
 * and every other lookup answers null or 0.
 */
package androidx.databinding;

import android.view.View;

import com.vczaD.lsF4M.R;

import app.boot.databinding.TmdUserInfoActivityBinding;

/** The binder mapper that a Gradle build generates for the app's bound layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id, including 0, yields null rather than a binding.
        return layoutId == R.layout.tmd_user_info_activity ? new TmdUserInfoActivityBinding(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
