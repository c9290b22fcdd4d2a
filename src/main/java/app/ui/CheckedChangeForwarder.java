/*
 * Forwards a chip group's checked-change event to an optional wrapped listener and then always
 * invokes callback.a(), so that work runs even when no delegate is set.
 */
package app.ui;

import com.google.android.material.chip.ChipGroup;

public final class CheckedChangeForwarder implements ChipGroup.OnCheckedChangeListener {
    public final ChipGroup.OnCheckedChangeListener delegate;
    public final f.l.f_2 callback;

    public CheckedChangeForwarder(ChipGroup.OnCheckedChangeListener listener, f.l.f_2 f) {
        this.delegate = listener;
        this.callback = f;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        ChipGroup.OnCheckedChangeListener listener = this.delegate;
        if (listener != null) {
            listener.onCheckedChanged(group, checkedId);
        }
        this.callback.a();
    }
}
