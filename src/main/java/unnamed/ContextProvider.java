/*
 * Supplies one of two values from a held Context, chosen by kind. Kind 0 builds a new
 * BackendConfig from the context and two Clock instances. Any other kind returns the package name
 * and throws NullPointerException if that name is null.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements DelegateProvider {

  public final int kind;
  public final ContextHolder source;

  public ContextProvider(ContextHolder contextHolder, int kind) {
    this.kind = kind;
    this.source = contextHolder;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 0: {
        Context context = (Context) source.context;
        Clock clock = new Clock(27);
        Clock clock2 = new Clock(25);
        return new BackendConfig(context, clock, clock2);
      }
      default:
        String string = ((Context) (this.source.context)).getPackageName();
        if (string == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
          return string;
        }
    }
  }
}
