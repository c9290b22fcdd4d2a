package f.p;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * Adapter: the obfuscated name of androidx.lifecycle.AndroidViewModel.
 */
public class a extends AndroidViewModel {
    public a(Application application) {
        super(application);
    }
}
