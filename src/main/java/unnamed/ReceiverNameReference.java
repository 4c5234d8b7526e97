/*
 * Callable reference whose invoke returns the simple class name of the receiver passed to the
 * constructor. computeReflected touches ReflectionBridge.factory, throwing if it is null, then
 * returns itself.
 */
package unnamed;

public final class ReceiverNameReference extends CallableRef implements InitializerFunction {
    @Override // unnamed.CallableRef
    public final ReflectedCallable computeReflected() {
        ReflectionBridge.factory.getClass();
        return this;
    }

    @Override
    public final Object invoke() {
        return receiver.getClass().getSimpleName();
    }

    public ReceiverNameReference(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }
}
