package h.j.b;

/**
 * Adapter: the obfuscated name of Kotlin's object reference holder (kotlin.jvm.internal.Ref.ObjectRef, a final
 * class that cannot be extended): a mutable slot a lambda can write to.
 */
public final class l<T> {
    public T d;
}
