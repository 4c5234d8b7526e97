/*
 * Unchecked exception whose message is "Missing " followed by String.valueOf(dependency), so a
 * null dependency gives "Missing null".
 */
package unnamed;

public final class MissingDependencyException extends UnsupportedOperationException {
    private final NamedValue dependency;

    public MissingDependencyException(NamedValue dependency) {
        this.dependency = dependency;
    }

    @Override
    public final String getMessage() {
        return "Missing ".concat(String.valueOf(dependency));
    }
}
