package android.databinding;

import android.view.View;

/**
 * The mapper DataBindingUtil creates and calls; it passes each call on to e. A component given here
 * must be an f (the default component is null).
 */
public class DataBinderMapper extends e {

    /** The app's minSdkVersion, read by ViewDataBinding. */
    static final int TARGET_MIN_SDK = 19;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return a((f) bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return a((f) bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return a(tag);
    }

    public String convertBrIdToString(int id) {
        return a(id);
    }
}
