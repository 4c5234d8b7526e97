/*
 * One-argument callback: for a StateHolder not yet completed it reloads the loader's current value
 * with the flag true, then sets completed so later calls with that holder skip the reload.
 */
package unnamed;

public final class CompletionStateUpdater extends LambdaBase implements UnitFunction {
    final ItemLoader this$0;

    public CompletionStateUpdater(ItemLoader itemLoader) {
        super(1);
        this.this$0 = itemLoader;
    }

    @Override // unnamed.UnitFunction
    public final Object invoke(Object obj) {
        StateHolder stateHolder = (StateHolder) obj;
        Preconditions.checkNotNull(stateHolder, "it");
        if (!stateHolder.completed) {
            ItemLoader itemLoader = this.this$0;
            itemLoader.load(itemLoader.get(), true);
            stateHolder.completed = true;
        }
        return UnitValue.INSTANCE;
    }
}
