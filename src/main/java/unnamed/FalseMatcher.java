/*
 * ObjectMatcher that rejects every item whatever the options, shared through the INSTANCE
 * singleton.
 */
package unnamed;

public final class FalseMatcher implements ObjectMatcher {
    public static final FalseMatcher INSTANCE = new FalseMatcher();
    public static final ObjectPool cache = new ObjectPool(11);

    @Override
    public final boolean matches(Object item, MatchOptions options) {
        return false;
    }
}
