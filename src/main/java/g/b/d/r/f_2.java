package g.b.d.r;

import android.content.Context;

import g.b.d.k.d0;

public final class f_2 implements g.b.d.k.g_2 {
  public final String       a;
  public final g_2<Context> b;

  public f_2(String prefix,
      g_2<Context> resolver) {
    this.a = prefix;
    this.b = resolver;
  }

  /**
   * Gets the Context from the container, resolves it to a string, and pairs that with the prefix.
   */
  @Override public Object a(g.b.d.k.e_2 container) {
    Context context = (Context)((d0) container).a(Context.class);
    String  value   = b.a(context);
    return new a(a, value);
  }
}
