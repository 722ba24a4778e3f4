/*
 * Fragment that remembers the id of the container it belongs in, 0 until set, which
 * BaseActivity.showFragment reads.
 */
package core.base.ui;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }
}
