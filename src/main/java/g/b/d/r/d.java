/*
 * Process-wide registry holding a lock-guarded set of e_2 entries.
 */
package g.b.d.r;

import java.util.HashSet;
import java.util.Set;

public class d {
  public static volatile d b;
  public final  Set<e_2>   a = new HashSet<>();
}
