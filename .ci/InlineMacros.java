import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * aapt (v1) knows no {@code <macro>} resources (aapt2 inlines them; material 1.9 declares them).
 * Inlines every {@code @macro/name} in the unpacked AARs' res/ files with the macro's value and
 * drops the declarations, so that aapt v1 reads those files.
 *
 * Usage: java InlineMacros.java AAR_DIR
 */
public class InlineMacros {
    /**
     * Leading whitespace belongs to the match, so a dropped declaration takes its indentation with
     * it. A value holding any '<' does not match and stays declared.
     */
    private static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
    private static final Pattern USE = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    public static void main(String[] args) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(Path.of(args[0]))) {
            // The "/res/" test relies on '/' as the path separator.
            files = s.filter(p -> p.toString().endsWith(".xml") && p.toString().contains("/res/"))
                    .collect(Collectors.toList());
        }
        // All declarations are gathered and stripped before any use is replaced, because a macro
        // may be used in a file other than the one declaring it. A later declaration of the same
        // name wins.
        Map<String, String> macros = new HashMap<>();
        for (Path f : files) {
            String text = Files.readString(f);
            if (!text.contains("<macro ")) continue;
            Matcher m = MACRO.matcher(text);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            Files.writeString(f, MACRO.matcher(text).replaceAll(""));
        }
        for (Path f : files) {
            String text = Files.readString(f);
            if (!text.contains("@macro/")) continue;
            // a macro's value may itself name a macro
            for (int depth = 0; depth < 5 && text.contains("@macro/"); depth++) {
                // An unknown name stays as it was, and quoteReplacement keeps a '$' or '\' in a
                // value literal. A chain or cycle still unresolved after five passes is written as
                // it stands.
                text = USE.matcher(text).replaceAll(m -> Matcher.quoteReplacement(
                        macros.getOrDefault(m.group(1), m.group())));
            }
            Files.writeString(f, text);
        }
    }
}
