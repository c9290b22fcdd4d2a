/*
 * Binds a layout to its generated binding class, and covers only the main activity's layout. Any
 * other layout id, or a root view whose tag doesn't match, gets null.
 */
package androidx.databinding;

import android.view.View;

import com.brabetra.realtimefps.R;

import app.ui.overlay.MainBinding;

/**
 * The app's binding mapper, as the data-binding compiler would generate it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(f.l.d bindingComponent, View view, int layoutId) {
        // Both the layout id and the root's tag must match, so a view of this layout that lacks
        // the tag is not bound.
        if (layoutId == R.layout.activity_main && "layout/activity_main_0".equals(view.getTag())) {
            return new MainBinding(bindingComponent, view);
        }
        return null;
    }
}
