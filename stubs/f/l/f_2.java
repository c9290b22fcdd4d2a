package f.l;

/**
 * Stand-in for the data-binding runtime's InverseBindingListener: a() is called when a bound view's
 * attribute changed, so the binding writes it back to its model.
 */
public interface f_2 {
    void a();
}
