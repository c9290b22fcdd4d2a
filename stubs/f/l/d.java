package f.l;

/**
 * Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding is not served here).
 */
public interface d {
}
