/*
 * Builds a space-separated "a/b" string from e_2 entries. The container's set is rendered once at
 * construction, and the shared registry's current entries are appended on each call to a().
 */
package g.b.d.r;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class c implements h_2 {
  public final String a;
  public final d b;

  public c(Set<e_2> set, d b) {
    this.a = b(set);
    this.b = b;
  }

  /**
   * Entries (x, 1) and (y, 2) give "x/1 y/2" in iteration order; an empty set gives "".
   */
  public static String b(Set<e_2> set) {
    StringBuilder sb = new StringBuilder();
    Iterator<e_2> iterator = set.iterator();
    while (iterator.hasNext()) {
      e_2 entry = iterator.next();
      sb.append(entry.a())
          .append('/')
          .append(entry.b());
      if (iterator.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  @Override public String a() {
    Set<e_2> entries;
    synchronized (b.a) {
      entries = Collections.unmodifiableSet(b.a);
    }
    // With an empty registry only the fixed part is returned, with no trailing space.
    if (entries.isEmpty()) {
      return a;
    }
    Set<e_2> registered;
    synchronized (b.a) {
      registered = new HashSet<>(b.a);
    }
    return a + ' ' + b(registered);
  }
}
