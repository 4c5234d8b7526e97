/*
 * Abstract search contract: reports whether the input matches, and returns every match found.
 */
package unnamed;

public abstract class SearchBase extends RemoteCallHandler {

    public abstract boolean hasMatch(SearchInput charSequence);

    public abstract NamedValue[] findAll(SearchInput charSequence);
}
