/*
 * Zero-argument function that, when invoked, calls c() on the stored owner and returns the
 * UnitValue singleton.
 */
package unnamed;

public final class OnBackPressedLambda extends FunctionBase implements InitializerFunction {
    final androidx.activity.a owner;

    public OnBackPressedLambda(androidx.activity.a owner) {
        super(0);
        this.owner = owner;
    }

    @Override // unnamed.InitializerFunction
    public final Object invoke() {
        this.owner.c();
        return UnitValue.INSTANCE;
    }
}
