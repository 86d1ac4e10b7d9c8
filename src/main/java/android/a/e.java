package android.a;

import android.app.Activity;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Static entry points that inflate layouts or look up their bindings, all delegating to one shared
 * DataBinderMapper.
 */
public class e {
    private static DataBinderMapper a = new DataBinderMapper();


    /**
     * Default DataBindingComponent if no component was supplied in the binding methods.
     * It may be null.
     */
    private static DataBindingComponent b = null;

    /**
     * Inflates a binding layout using the default DataBindingComponent.
     *
     * @param inflater  The LayoutInflater used to inflate the binding layout.
     * @param layoutId The layout resource ID of the layout to inflate.
     * @param parent Optional view to be the parent of the inflated hierarchy.
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
     * @return The binding for the inflated layout.
     */
    public static <T extends ViewDataBinding>T a(
        LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return a(inflater, layoutId, parent, attachToParent, b);
    }

    /**
     * Inflates a binding layout.
     *
     * @param inflater  The LayoutInflater used to inflate the binding layout.
     * @param layoutId The layout resource ID of the layout to inflate.
     * @param parent Optional view to be the parent of the inflated hierarchy.
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
     * @param bindingComponent The DataBindingComponent in use by this binding.
     * @return The binding for the inflated layout.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding>T a(
        LayoutInflater inflater, int layoutId, ViewGroup parent,
        boolean attachToParent, DataBindingComponent bindingComponent) {
        // Inflated views end up among the parent's children only when a parent is given and they
        // are attached. Otherwise inflate returns the new root itself.
        final boolean useChildren = parent != null && attachToParent;
        // Records the child count before inflating, so only the newly added views are bound. If
        // the parent had 3 children and the layout adds 1, the count becomes 4, the offset is 3,
        // and the child at index 3 is bound.
        final int offset = useChildren ? parent.getChildCount() : 0;
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        return useChildren ? (T) a(bindingComponent, parent, offset, layoutId)
                : (T) a(bindingComponent, view, layoutId);
    }

    /**
     * Returns the binding for the given layout root, using the default DataBindingComponent.
     *
     * @param view The previously inflated root view of the binding layout.
     * @return A ViewDataBinding associated with the given root view.
     * @throws IllegalArgumentException when view is not a binding layout.
     */
    public static <T extends ViewDataBinding>T a(View view) {
        return a(view, b);
    }

    /**
     * Returns the binding for the given layout root.
     *
     * @param view The previously inflated root view of the binding layout.
     * @param bindingComponent The DataBindingComponent in use by this binding.
     * @return A ViewDataBinding associated with the given root view.
     * @throws IllegalArgumentException when view is not a binding layout.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding>T a(View view,
        DataBindingComponent bindingComponent) {
        // Reuses a binding already attached to this view, so a root is never bound twice.
        T binding = b(view);
        if (binding == null) {
            final Object tagObj = view.getTag();
            if (!(tagObj instanceof String)) {
                throw new IllegalArgumentException("View is not a binding layout");
            }
            final String tag = (String) tagObj;
            // 0 means the tag matched no known binding layout.
            final int layoutId = e.a.getLayoutId(tag);
            if (layoutId == 0) {
                throw new IllegalArgumentException("View is not a binding layout");
            }
            // The tag check above has only proved the tag is known. A layout ID absent from the
            // mapper's ID switch would still produce null here.
            binding = (T) e.a.getDataBinder(bindingComponent, view, layoutId);
        }
        return binding;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding>T a(DataBindingComponent bindingComponent,
        View[] views, int layoutId) {
        return (T) e.a.getDataBinder(bindingComponent, views, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding>T a(DataBindingComponent bindingComponent, View view,
        int layoutId) {
        return (T) e.a.getDataBinder(bindingComponent, view, layoutId);
    }

    /**
     * Retrieves the {@link ViewDataBinding} responsible for showing the provided
     * {@code View}, or {@code null} if the {@code View} is not associated with a binding.
     *
     * @param view A {@code View} expected to have an associated binding.
     * @return A {@code ViewDataBinding} associated with the {@code View}, or {@code null} if
     * there is no associated binding.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding>T b(View view) {
        return (T) DataBindingUtil.getBinding(view);
    }

    /**
     * Binds an activity to its layout.
     *
     * @param activity The activity to bind a root view to.
     * @param layoutId The layout resource ID for this activity's root view.
     */
    public static <T extends ViewDataBinding>T a(Activity activity, int layoutId) {
        return a(activity, layoutId, b);
    }

    /**
     * Binds an activity to its layout.
     *
     * @param activity The activity to bind a root view to.
     * @param layoutId The layout resource ID for this activity's root view.
     * @param bindingComponent The DataBindingComponent in use by this binding.
     */
    public static <T extends ViewDataBinding>T a(Activity activity, int layoutId,
        DataBindingComponent bindingComponent) {
        // setContentView puts the layout inside android.R.id.content. Offset 0 binds every child
        // of that content view.
        activity.setContentView(layoutId);
        final ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        return a(bindingComponent, viewGroup, 0, layoutId);
    }

    // Binds the children of the container added from offset on; a single child is bound as the root.
    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding>T a(DataBindingComponent bindingComponent,
        ViewGroup container, int offset, int layoutId) {
        final int endChildren = container.getChildCount();
        final int count = endChildren - offset;
        if (count == 1) {
            // A single added child is bound as the layout's root view.
            return a(bindingComponent, container.getChildAt(endChildren - 1), layoutId);
        } else {
            // Zero or several children take the array path. With zero children an empty array is
            // passed on, and the mapper returns null for any array.
            View[] children = new View[count];
            for (int i = 0; i < count; i++) {
                children[i] = container.getChildAt(i + offset);
            }
            return a(bindingComponent, children, layoutId);
        }
    }
}
