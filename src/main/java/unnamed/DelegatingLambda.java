/*
 * One-argument function that rejects a null argument, then ignores it and returns whatever
 * DefaultNextFunction.INSTANCE yields when invoked with no arguments.
 */
package unnamed;

public final class DelegatingLambda extends LambdaBase implements UnitFunction {
    final InitializerFunction nextFunction;

    public DelegatingLambda() {
        super(1);
        this.nextFunction = DefaultNextFunction.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        NullChecks.checkNotNullParam(obj, "it");
        return this.nextFunction.invoke();
    }
}
