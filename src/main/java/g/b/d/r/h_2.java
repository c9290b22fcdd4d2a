/*
 * Supplies one string; c builds it from e_2 entries.
 */
package g.b.d.r;

public interface h_2 {
  String a();
}
