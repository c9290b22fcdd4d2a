package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding is not served here), with the
 * members the generated binding calls, under the names it calls them by.
 */
public abstract class ViewDataBinding {
    private final View mRoot;
    private final LiveData<?>[] mLiveData;
    private final Observer<?>[] mObservers;
    private boolean mIsExecutingPendingBindings;
    private boolean mRebindRequested;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLiveData = new LiveData<?>[localFieldCount];
        mObservers = new Observer<?>[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    /** executeBindings */
    public abstract void b();

    /** hasPendingBindings */
    public abstract boolean d();

    /** onFieldChange: whether the change of a watched field leaves bindings to run. */
    public abstract boolean g(int localFieldId, Object object, int fieldId);

    /** notifyPropertyChanged: nothing registers property-change callbacks on this binding. */
    public void a(int fieldId) {
    }

    /** executePendingBindings: runs them now; a request made while they run runs them once more after. */
    public void j() {
        if (mIsExecutingPendingBindings) {
            // A request made during a run repeats the loop below within this same call, while the
            // library schedules the rebind for later.
            mRebindRequested = true;
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            do {
                mRebindRequested = false;
                if (d()) {
                    b();
                }
            } while (mRebindRequested);
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** updateLiveDataRegistration: watches the LiveData in this slot in place of the one watched before. */
    @SuppressWarnings("unchecked")
    protected boolean l(int localFieldId, LiveData<?> liveData) {
        LiveData<Object> current = (LiveData<Object>) mLiveData[localFieldId];
        if (current == liveData) {
            return false;
        }
        if (current != null) {
            current.removeObserver((Observer<Object>) mObservers[localFieldId]);
        }
        mLiveData[localFieldId] = liveData;
        if (liveData != null) {
            // Observes forever and runs the bindings at once on a change, while the library
            // observes through the binding's lifecycle owner and schedules a rebind.
            Observer<Object> observer = value -> {
                if (g(localFieldId, liveData, 0)) {
                    j();
                }
            };
            mObservers[localFieldId] = observer;
            ((LiveData<Object>) liveData).observeForever(observer);
        }
        return true;
    }

    /** safeUnbox */
    protected static boolean k(Boolean value) {
        return value != null && value;
    }

    /**
     * mapBindings: the root tagged "layout/..._N" goes to slot N, views tagged "binding_N" to slot N, and
     * the other views to the slot their id has in viewsWithIds.
     */
    protected static void f(f.l.d bindingComponent, View view, Object[] bindings, SparseIntArray viewsWithIds,
            boolean isRoot) {
        Object tag = view.getTag();
        String tagName = tag instanceof String ? (String) tag : null;
        if (isRoot && tagName != null && tagName.startsWith("layout/")) {
            bindings[Integer.parseInt(tagName.substring(tagName.lastIndexOf('_') + 1))] = view;
        } else if (tagName != null && tagName.startsWith("binding_")) {
            bindings[Integer.parseInt(tagName.substring("binding_".length()))] = view;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                f(bindingComponent, group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
