package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data-binding runtime's DataBinderMapper: makes the binding of an inflated layout. The app's
 * DataBinderMapperImpl, as the data-binding compiler would generate it, extends it.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(f.l.d bindingComponent, View view, int layoutId);
}
