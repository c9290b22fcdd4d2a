package f.i.b;

import android.widget.CompoundButton;

/**
 * Stand-in for the data-binding adapters' CompoundButtonBindingAdapter (androidx.databinding is not served
 * here).
 */
public final class b {
    private b() {
    }

    /** setChecked, only when the state differs, so an unchanged value fires no listener. */
    public static void D(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    /** setListeners: the checked-change listener, then the inverse-binding listener. */
    public static void H(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
            f.l.f_2 attrChange) {
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener);
            return;
        }
        view.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onCheckedChanged(buttonView, isChecked);
            }
            attrChange.a();
        });
    }
}
