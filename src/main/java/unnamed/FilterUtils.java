/*
 * Builds the genre and actor picker entries for a series list. Both public methods feed each
 * series' comma-separated field into a shared counting helper and then turn the map into
 * FilterItems, whose second value is the count as text. Names match regardless of case and come
 * out in alphabetical order.
 */
package unnamed;

import com.galvilix.player.GetterSetter.FilterItem;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The genre and actor choices of a series list: every name in the comma-separated genre or cast
 * fields, with how many series name it, sorted by name.
 */
public final class FilterUtils {

    private FilterUtils() {
    }

    public static ArrayList<FilterItem> extractGenres(List<SeriesStreamsGetterSetter> series) {
        // The case-insensitive order makes "Drama" and "drama" one key, which keeps the first
        // spelling seen. The TreeMap also hands back its keys already sorted for the picker.
        TreeMap<String, Integer> counts = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (SeriesStreamsGetterSetter item : series) {
            count(counts, item.getGenre());
        }
        return items(counts);
    }

    public static ArrayList<FilterItem> extractActors(List<SeriesStreamsGetterSetter> series) {
        TreeMap<String, Integer> counts = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (SeriesStreamsGetterSetter item : series) {
            count(counts, item.getCast());
        }
        return items(counts);
    }

    /**
     * A null field adds nothing. Blank parts from doubled or trailing commas, and the literal text
     * null, are skipped. Example: "Drama, Comedy ," and then "drama" gives Comedy 1 and Drama 2.
     */
    private static void count(Map<String, Integer> counts, String names) {
        if (names == null) {
            return;
        }
        for (String part : names.split(",")) {
            String name = part.trim();
            if (!name.isEmpty() && !name.equalsIgnoreCase("null")) {
                Integer n = counts.get(name);
                counts.put(name, n == null ? 1 : n + 1);
            }
        }
    }

    private static ArrayList<FilterItem> items(Map<String, Integer> counts) {
        ArrayList<FilterItem> items = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            // The count travels as a string in the FilterItem's second field, for example "2" for
            // Drama above.
            items.add(new FilterItem(e.getKey(), String.valueOf(e.getValue())));
        }
        return items;
    }
}
