/*
 * Stand-in for androidx.databinding's runtime, which no registry serves: just the members that the
 * generated binding classes and DataBinderMapperImpl call. A binding maps the views of its layout
 * (the root, views with ids, included layouts) once, when it is made.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewDataBinding {
    private final View mRoot;
    private final List<ViewDataBinding> mContained = new ArrayList<>();

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Nothing reads a binding back from its root here, so the root keeps no reference to it. */
    protected void setRootTag(View view) {
    }

    protected void requestRebind() {
        executePendingBindings();
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
        for (ViewDataBinding binding : mContained) {
            binding.executePendingBindings();
        }
    }

    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            mContained.add(binding);
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Walks the view tree under root: slot 0 is the root, a view whose id is in viewsWithIds takes
     * that slot, and the root of an included layout (tagged "layout/<name>_0") is bound on its own
     * and takes the slot its include names.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (root instanceof ViewGroup) {
            mapChildren(bindingComponent, (ViewGroup) root, bindings, includes, viewsWithIds);
        }
        return bindings;
    }

    private static void mapChildren(DataBindingComponent component, ViewGroup group, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            Object tag = view.getTag();
            if (includes != null && tag instanceof String && ((String) tag).startsWith("layout/")
                    && bindInclude(component, view, (String) tag, bindings, includes)) {
                continue;
            }
            int index = viewsWithIds == null || view.getId() == View.NO_ID ? -1 : viewsWithIds.get(view.getId(), -1);
            if (index > 0 && bindings[index] == null) {
                bindings[index] = view;
            }
            if (view instanceof ViewGroup) {
                mapChildren(component, (ViewGroup) view, bindings, includes, viewsWithIds);
            }
        }
    }

    private static boolean bindInclude(DataBindingComponent component, View view, String tag, Object[] bindings,
            IncludedLayouts includes) {
        for (int p = 0; p < includes.layouts.length; p++) {
            String[] names = includes.layouts[p];
            for (int k = 0; names != null && k < names.length; k++) {
                if (tag.equals("layout/" + names[k] + "_0") && bindings[includes.indexes[p][k]] == null) {
                    bindings[includes.indexes[p][k]] = DataBindingUtil.bind(component, view, includes.layoutIds[p][k]);
                    return true;
                }
            }
        }
        return false;
    }

    /** The included layouts of a layout, listed by the slot of the view group that holds them. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
