/*
 * Builds one shared instance lazily with double-checked locking. Reads go through the volatile
 * field without a lock, and only the first build synchronizes.
 */
package app.fps.util;

import kotlin.jvm.functions.Function1;

/**
 * Holds one instance per process, made on the first getInstance by the creator it was given.
 */
public class SingletonHolder<T, A> {
    private Function1<? super A, ? extends T> creator;
    private volatile T instance;

    public SingletonHolder(Function1<? super A, ? extends T> creator) {
        this.creator = creator;
    }

    public T getInstance(A arg) {
        T made = instance;
        if (made != null) {
            return made;
        }
        synchronized (this) {
            if (instance == null) {
                instance = creator.invoke(arg);
                // Once an instance exists, later arguments are ignored. creator is dropped after
                // its single use, so rebuilding means putting it back, as the service tests do by
                // reflection.
                creator = null;
            }
            return instance;
        }
    }
}
