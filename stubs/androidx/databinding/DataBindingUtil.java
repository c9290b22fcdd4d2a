package androidx.databinding;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the data-binding runtime's DataBindingUtil (androidx.databinding is not served here).
 */
public final class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /** Sets the activity's layout and returns the binding the app's mapper makes for it. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Binds only the content view's last child, while the library binds every child the layout
        // added.
        return (T) sMapper.getDataBinder(null, content.getChildAt(content.getChildCount() - 1), layoutId);
    }
}
