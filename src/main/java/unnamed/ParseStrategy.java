/*
 * Gives a version and maps a key in a group of a ParseContext to an int.
 */
package unnamed;

public interface ParseStrategy {
    int getVersion();
    int resolveKey(ParseContext parseContext, String key, int group);
}
