package f.p;

import androidx.lifecycle.MutableLiveData;

/**
 * Adapter: the obfuscated name of androidx.lifecycle.MutableLiveData, with i(value) = setValue(value).
 */
public class o<T> extends MutableLiveData<T> {
    public void i(T value) {
        setValue(value);
    }
}
