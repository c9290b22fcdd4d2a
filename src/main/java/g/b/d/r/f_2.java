/*
 * Firebase component factory that makes an e_2 whose first string is the fixed prefix and whose
 * second is computed by g_2 from the container's Context.
 */
package g.b.d.r;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class f_2 implements ComponentFactory<e_2> {
  public final String       a;
  public final g_2<Context> b;

  public f_2(String prefix,
      g_2<Context> resolver) {
    this.a = prefix;
    this.b = resolver;
  }

  @Override public e_2 create(ComponentContainer container) {
    Context context = container.get(Context.class);
    String  value   = b.a(context);
    return new AutoValue_e_2(a, value);
  }
}
