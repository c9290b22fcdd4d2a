package g.b.d.r;

import g.b.d.k.d0;

import java.util.Set;

public final class b implements g.b.d.k.g_2 {
  public static final b a = new b();

  @Override public Object a(g.b.d.k.e_2 container) {
    Set<e_2> set = ((d0) container).b(e_2.class);
    // lazily create the shared registry (double-checked locking)
    d instance = d.b;
    if (instance == null) {
      synchronized (d.class) {
        // Re-read inside the lock, or two threads could each create and publish their own d.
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
