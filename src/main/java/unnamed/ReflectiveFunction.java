/*
 * Callable reference to a two-argument function that forwards its container, owner, name,
 * signature and flags to CallableReferenceBase. computeReflected hands back this same instance.
 */
package unnamed;

public final class ReflectiveFunction extends CallableReferenceBase implements BinaryFunction {

  public ReflectiveFunction(
      Object container, Class<?> owner, String name, String signature, int flags) {
    super(container, owner, name, signature, flags);
  }

  @Override
  public final ReflectedCallable computeReflected() {
    // getClass() on the static factory throws NullPointerException if the factory is null, so this
    // line acts as a presence check before returning.
    ReflectionHolder.factory.getClass();
    return this;
  }

  @Override
  public final Object invoke(Object first, Object second) {
    callReflected();
    throw null;
  }

  public final void callReflected() {
    ((ReflectiveFunction) (BinaryFunction) getReflected()).callReflected();
  }
}
