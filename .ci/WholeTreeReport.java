import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Counts kotlinc's and javac's errors per source file for the whole-tree build (the pom's
 * whole-tree profile) and writes the report: one line a file with errors, marked with whether it
 * is still in the not-yet-built list, then the files of that list that compiled without error.
 *
 * Usage: java WholeTreeReport.java BASEDIR KOTLINC_LOG JAVAC_LOG NOT_YET_BUILT_LIST REPORT
 */
public class WholeTreeReport {
    /**
     * Only absolute paths match, and the lazy group stops at the first ".java".
     */
    private static final Pattern JAVAC = Pattern.compile("^(/.*?\\.java):\\d+: error: .*");
    private static final Pattern KOTLINC = Pattern.compile("^(?:e: (?:file://)?)?(\\S+?\\.kt):\\d+:\\d+:? (?:error: )?.*");

    public static void main(String[] args) throws IOException {
        // The trailing '/' makes the stripped names relative, as "src/main/java/a/B.java". That is
        // the same form as the walked files and the list patterns.
        String base = Path.of(args[0]).toAbsolutePath().normalize() + "/";
        Map<String, Integer> errors = new TreeMap<>();
        int total = 0;
        // Argument 1 is the kotlinc log and 2 the javac log. A log that does not exist counts as
        // no errors.
        for (int i = 1; i <= 2; i++) {
            Path log = Path.of(args[i]);
            if (!Files.exists(log)) continue;
            Pattern p = i == 1 ? KOTLINC : JAVAC;
            for (String line : Files.readAllLines(log)) {
                Matcher m = p.matcher(line);
                if (!m.matches() || line.contains(": warning:")) continue;
                String file = m.group(1);
                if (file.startsWith(base)) file = file.substring(base.length());
                errors.merge(file, 1, Integer::sum);
                total++;
            }
        }
        // the list holds Ant patterns (a * stands where a name has $$)
        List<Pattern> notYetBuilt = new ArrayList<>();
        for (String line : Files.readAllLines(Path.of(args[3]))) {
            if (line.isBlank()) continue;
            // Each '*' closes the quoting and matches any run without '/'. So "a/B*.java" matches
            // "src/main/java/a/B$$1.java" but not "src/main/java/a/B/C.java".
            notYetBuilt.add(Pattern.compile(Pattern.quote("src/main/java/" + line.trim())
                    .replace("*", "\\E[^/]*\\Q")));
        }
        Set<String> listed = new TreeSet<>();
        // base is absolute and ends in '/', so every walked path starts with it, and cutting its
        // length leaves the relative name.
        try (Stream<Path> s = Files.walk(Path.of(base, "src/main/java"))) {
            s.filter(Files::isRegularFile).map(p -> p.toString().substring(base.length()))
                    .filter(f -> notYetBuilt.stream().anyMatch(p -> p.matcher(f).matches()))
                    .forEach(listed::add);
        }
        List<String> out = new ArrayList<>();
        out.add("# whole-tree build: " + total + " errors in " + errors.size() + " files ("
                + listed.size() + " files in the not-yet-built list)");
        out.add("# errors  in-list  file");
        errors.entrySet().stream()
                .sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> out.add(String.format("%7d  %-7s  %s", e.getValue(),
                        listed.contains(e.getKey()) ? "yes" : "no", e.getKey())));
        out.add("");
        out.add("# in the not-yet-built list, compiled without error in the whole tree:");
        listed.stream().filter(f -> !errors.containsKey(f)).forEach(out::add);
        Files.write(Path.of(args[4]), out);
        System.out.println("whole-tree report: " + total + " errors in " + errors.size()
                + " files -> " + args[4]);
    }
}
