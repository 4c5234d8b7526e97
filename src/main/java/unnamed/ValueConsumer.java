package unnamed;

/**
 * Takes one animation value; SecondsAnimator hands each frame's value to it.
 */
public interface ValueConsumer {
    /**
     * The value is untyped; the receiver casts it to what its animator produces.
     */
    void accept(Object value);
}
