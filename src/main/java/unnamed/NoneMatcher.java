/*
 * Character matcher that rejects every character; NONE is one shared instance, since it holds no
 * state.
 */
package unnamed;

public final class NoneMatcher extends FileSizeUtils {
    public static final NoneMatcher NONE = new NoneMatcher();

    @Override
    public final boolean matches(char letter) {
        return false;
    }

    @Override
    public final String toString() {
        return "CharMatcher.none()";
    }
}
