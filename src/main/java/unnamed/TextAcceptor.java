/*
 * Contract for accepting a text span with a match, then exposing a value.
 */
package unnamed;

public interface TextAcceptor {
    boolean accept(CharSequence text, int start, int end, TextMatch match);
    Object getValue();
}
