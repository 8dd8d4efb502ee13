// Stands in for androidx.databinding.ViewDataBinding (databinding-runtime, not served on Maven
// Central): the base of the app's generated binding classes in app/ui/binding. Written from what
// those classes and their callers use: view mapping by tag and by id, included layouts, contained
// bindings, dirty-flag rebinding through executeBindings, and an optional lifecycle owner.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding implements ViewBinding, Observable {

    private static final String LAYOUT_TAG = "layout/";
    private static final String BINDING_TAG = "binding_";

    /** The binding of each bound root view (a view tag would need a resource id of its own). */
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View mRoot;
    protected final DataBindingComponent mBindingComponent;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private boolean mExecuting;
    private final List<OnPropertyChangedCallback> mCallbacks = new ArrayList<>();
    private final Runnable mRebind = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    /**
     * localFieldCount is ignored because this stub keeps no listeners on observable fields, so a
     * change in one of them does not mark the binding dirty by itself, unlike the library, which
     * allocates a listener slot for each such field.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this((DataBindingComponent) bindingComponent, root, localFieldCount);
    }

    /** Writes the views from the variables whose dirty bits are set, and clears the bits. */
    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Marks every variable dirty and asks for a rebind. */
    public abstract void invalidateAll();

    /** The generated classes set their variables through typed setters; no id is known here. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * While the owner is below STARTED, rebinds wait; they run when it starts.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (mLifecycleOwner == owner) {
            return;
        }
        // An observer added for an earlier owner stays registered here, while the library removes
        // its start observer from the old owner's lifecycle when the owner changes.
        mLifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_START && mLifecycleOwner == owner) {
                    executePendingBindings();
                }
            });
        }
    }

    protected void setRootTag(View view) {
        BINDINGS.put(view, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            BINDINGS.put(view, this);
        }
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : BINDINGS.get(view);
    }

    /** An included layout's binding: it rebinds when this one does. */
    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            binding.mContainingBinding = this;
        }
    }

    /** Schedules executePendingBindings on the main thread, once for any number of changes. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mLifecycleOwner != null
                && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // The rebind is posted to a main-thread Handler, while the library posts it to the
        // Choreographer on API 16 and above, so there it runs with the next frame.
        MAIN.post(mRebind);
    }

    /** Brings the views up to date now; on an included binding, its container does the work. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mExecuting) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mExecuting = true;
        try {
            executeBindings();
        } finally {
            mExecuting = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /**
     * Only a posted rebind is cancelled here, while the library also unregisters the listeners it
     * holds on observed fields.
     */
    public void unbind() {
        MAIN.removeCallbacks(mRebind);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPropertyChanged(this, fieldId);
        }
    }

    protected static int getBuildSdkInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Context.getColor exists only from API 23, while the library falls back to Resources.getColor
     * on older versions.
     */
    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static <T extends ViewDataBinding> T bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Collects the views of a layout into numbered slots: the root (tag "layout/name_N") and each
     * bound view (tag "binding_N") by the number in its tag, other views by their id through
     * viewsWithIds, and each included layout, found as a tagged child of a view that includes
     * lists, as its own binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] slots = new Object[numBindings];
        collect(bindingComponent, root, slots, includes, viewsWithIds, true);
        return slots;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] slots = new Object[numBindings];
        for (View root : roots) {
            collect(bindingComponent, root, slots, includes, viewsWithIds, true);
        }
        return slots;
    }

    private static void collect(DataBindingComponent component, View view, Object[] slots,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        int slot = -1;
        if (isRoot && tag != null && tag.startsWith(LAYOUT_TAG)) {
            slot = trailingNumber(tag);
        } else if (tag != null && tag.startsWith(BINDING_TAG)) {
            slot = trailingNumber(tag);
        }
        if (slot >= 0) {
            if (slots[slot] == null) {
                slots[slot] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && slots[index] == null) {
                slots[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int next = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (slot >= 0 && includes != null && slot < includes.layouts.length && includes.layouts[slot] != null
                    && child.getTag() instanceof String && ((String) child.getTag()).startsWith(LAYOUT_TAG)) {
                String childLayout = layoutName((String) child.getTag());
                String[] names = includes.layouts[slot];
                int found = -1;
                for (int k = next; k < names.length; k++) {
                    if (names[k].equals(childLayout)) {
                        found = k;
                        break;
                    }
                }
                if (found >= 0) {
                    next = found + 1;
                    slots[includes.indexes[slot][found]] =
                            DataBindingUtil.bind(component, child, includes.layoutIds[slot][found]);
                    continue;
                }
            }
            collect(component, child, slots, includes, viewsWithIds, false);
        }
    }

    /** "layout/item_tokens_0" -> "item_tokens". */
    private static String layoutName(String tag) {
        int end = tag.lastIndexOf('_');
        return tag.substring(LAYOUT_TAG.length(), end > LAYOUT_TAG.length() ? end : tag.length());
    }

    private static int trailingNumber(String tag) {
        int start = tag.lastIndexOf('_') + 1;
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** For each slot that holds included layouts: their layout names, slots and layout ids. */
    public static class IncludedLayouts {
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
