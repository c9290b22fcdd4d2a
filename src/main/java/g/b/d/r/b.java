/*
 * Firebase component factory that produces an h_2 from every registered e_2 plus the process-wide
 * d registry, which it creates on first use and reuses afterward.
 */
package g.b.d.r;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class b implements ComponentFactory<h_2> {
  public static final b a = new b();

  @Override public h_2 create(ComponentContainer container) {
    // Collects every e_2 registered in the container; the set may be empty.
    Set<e_2> set = container.setOf(e_2.class);
    // lazily create the shared registry (double-checked locking)
    d instance = d.b;
    if (instance == null) {
      synchronized (d.class) {
        instance = d.b;
        if (instance == null) {
          instance = new d();
          d.b = instance;
        }
      }
    }
    return new c(set, instance);
  }
}
