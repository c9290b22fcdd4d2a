/*
 * AutoValue pair of non-null strings, which c renders as "a/b".
 */
package g.b.d.r;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
public abstract class e_2 {
  @Nonnull
  public abstract String a();

  @Nonnull
  public abstract String b();
}
