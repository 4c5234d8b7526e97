/*
 * Fragment state that adds a held EventQuery delegate to the base listener-based state.
 */
package unnamed;

public final class ChildFragmentState extends FragmentStateBase {
    public final EventQuery delegate;

    public ChildFragmentState(EventQuery eventQuery, StateListener listener) {
        super(listener);
        delegate = eventQuery;
    }
}
