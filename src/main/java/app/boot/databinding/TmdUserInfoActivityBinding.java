/*
 * Binds the user-info activity layout: the container frame is looked up once in the constructor,
 * and with no variables or observed fields every binding hook is empty and setVariable accepts no
 * id.
 */
package app.boot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vczaD.lsF4M.R;

/** The binding of tmd_user_info_activity, as a Gradle build would generate it. */
public class TmdUserInfoActivityBinding extends ViewDataBinding {
    public final FrameLayout container;

    public TmdUserInfoActivityBinding(DataBindingComponent component, View root) {
        // The last argument is the count of observable local fields, zero here, matching
        // onFieldChange never reporting a change.
        super(component, root, 0);
        container = root.findViewById(R.id.container);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
