package android.databinding;

import android.view.View;

/**
 * Maps layouts to their binding classes; e holds the app's mapping.
 */
abstract class d {

    /** Builds the binding for a single-root layout, or null if layoutId is not mapped. */
    public abstract ViewDataBinding a(f bindingComponent, View view, int layoutId);

    /** Builds the binding for a layout with several root views. */
    public abstract ViewDataBinding a(f bindingComponent, View[] views, int layoutId);

    /** The layout id for a root view's tag, or 0. */
    public abstract int a(String tag);

    /** The name of a BR id. */
    public abstract String a(int id);
}
