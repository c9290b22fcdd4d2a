/*
 * Derives a string from an object; f_2 applies it to a Context.
 */
package g.b.d.r;

public interface g_2<T> {
  String a(T entity);
}
