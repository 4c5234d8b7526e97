package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import androidx.documentfile.provider.DocumentFile;

import com.google.android.exoplayer2.util.MimeTypes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * The player's side-loaded subtitle helpers: finding the media file in a granted folder, the
 * subtitle and the next video beside it, re-encoding a subtitle that is not UTF-8 into a cached
 * copy, and the subtitle's format and language from its name.
 */
public final class Preconditions {
    private static final String[] SUBTITLE_EXTENSIONS = {"srt", "ssa", "ass", "vtt", "ttml", "dfxp", "xml"};
    private static final String[] VIDEO_EXTENSIONS = {"mkv", "mp4", "m4v", "avi", "ts", "webm", "mov", "mpg", "mpeg", "3gp"};

    private Preconditions() {
    }

    /**
     * Walks from the granted folder down the media document's path (external storage documents
     * carry it in their ids, e.g. "primary:Movies/Film/a.mkv" under "primary:Movies").
     */
    public static DocFile findDocumentFile(Context context, Uri scopeUri, Uri mediaUri) {
        try {
            // Either call throws IllegalArgumentException for a URI of the wrong kind, which gives
            // null.
            String treeId = DocumentsContract.getTreeDocumentId(scopeUri);
            String mediaId = DocumentsContract.getDocumentId(mediaUri);
            // The media must lie below the granted folder; the slash keeps "primary:Movie" from
            // matching "primary:Movies/a.mkv".
            if (!mediaId.startsWith(treeId + "/")) {
                return null;
            }
            DocumentFile dir = DocumentFile.fromTreeUri(context, scopeUri);
            // For example "Film/a.mkv" splits into "Film" and "a.mkv"; every segment but the last
            // is a folder.
            String[] segments = mediaId.substring(treeId.length() + 1).split("/");
            // A missing folder ends the walk with dir null, giving null.
            for (int i = 0; i < segments.length - 1 && dir != null; i++) {
                dir = dir.findFile(segments[i]);
            }
            DocumentFile file = dir != null ? dir.findFile(segments[segments.length - 1]) : null;
            // The parent entry has no parent of its own.
            return file != null ? new DocFile(file, new DocFile(dir, null)) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Looks for a document of the same name as the requested one directly in the granted folder.
     */
    public static DocFile resolveTreeFile(ResolveRequest treeRoot, ResolveRequest request) {
        String name = displayName(request.context, request.uri);
        DocumentFile tree = treeRoot.document();
        if (name == null || tree == null) {
            return null;
        }
        // findFile looks for the exact name, one level deep only.
        DocumentFile file = tree.findFile(name);
        return file != null ? new DocFile(file, treeRoot) : null;
    }

    /**
     * A subtitle in dir named like the media, e.g. "Film.srt" or "Film.en.srt" for "Film.mkv".
     */
    public static DocFile findSubtitle(DocFile media, DocFile dir) {
        // Only the last extension is dropped, and the prefix plus dot lets a language tag through;
        // "Film.part2.srt" matches too.
        String base = baseName(media.document().getName());
        if (base == null || dir == null) {
            return null;
        }
        // The first match in listing order is returned.
        for (DocumentFile file : dir.document().listFiles()) {
            String name = file.getName();
            if (file.isFile() && name != null && name.startsWith(base + ".") && hasExtension(name, SUBTITLE_EXTENSIONS)) {
                return new DocFile(file, dir);
            }
        }
        return null;
    }

    /**
     * The video that follows the media in dir in name order, or null after the last one.
     */
    public static DocFile findChild(DocFile media, DocFile dir) {
        String current = media.document().getName();
        if (current == null || dir == null) {
            return null;
        }
        ArrayList<String> names = new ArrayList<>();
        for (DocumentFile file : dir.document().listFiles()) {
            if (file.isFile() && file.getName() != null && hasExtension(file.getName(), VIDEO_EXTENSIONS)) {
                names.add(file.getName());
            }
        }
        // Case-insensitive order, so "b.mkv" follows "A.mkv"; indexOf still needs the exact name.
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        int index = names.indexOf(current);
        // Null when the media is not among the videos, e.g. its extension is not listed, or when
        // it is the last.
        if (index < 0 || index + 1 >= names.size()) {
            return null;
        }
        return new DocFile(dir.document().findFile(names.get(index + 1)), dir);
    }

    /**
     * Drops the re-encoded copies of earlier subtitles.
     */
    public static void ensureAccess(Context context) {
        // Every file in the cache folder is deleted; a failed delete is ignored.
        File[] files = subtitleCache(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * The subtitle as UTF-8: the document itself when it already is, else a cached copy decoded
     * as Windows-1252, the usual encoding of older subtitle files. Unreadable input is returned
     * as given.
     */
    public static Uri toDocumentUri(Context context, Uri uri) {
        // The whole file is read into memory before it is tested.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return uri;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            byte[] data = bytes.toByteArray();
            try {
                // REPORT makes a malformed byte throw instead of being replaced, so valid UTF-8,
                // plain ASCII included, keeps the original URI.
                StandardCharsets.UTF_8.newDecoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(data));
                return uri;
            } catch (CharacterCodingException notUtf8) {
                // The String constructor replaces bytes it cannot map instead of failing.
                String text = new String(data, Charset.forName("windows-1252"));
                String name = getDocumentName(uri);
                // The copy keeps the source's name, and with it the extension that picks the
                // format; a nameless source gets "subtitle.srt". Sources of the same name
                // overwrite each other's copy.
                File copy = new File(subtitleCache(context), name != null ? name : "subtitle.srt");
                try (FileOutputStream out = new FileOutputStream(copy)) {
                    out.write(text.getBytes(StandardCharsets.UTF_8));
                }
                return Uri.fromFile(copy);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return uri;
        }
    }

    /**
     * The file name of a document (the last part of its id) or of any other URI.
     */
    public static String getDocumentName(Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            try {
                // A URI that is not a document throws and falls back to its last path segment.
                name = DocumentsContract.getDocumentId(uri);
            } catch (IllegalArgumentException notADocument) {
                name = null;
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name == null) {
            return null;
        }
        // Cut after the last '/' or ':', e.g. "primary:Movies/a.srt" gives "a.srt"; with neither,
        // the whole name is kept.
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf(':'));
        return name.substring(cut + 1);
    }

    public static String getSubtitleMime(Uri uri) {
        String name = lowerName(uri);
        // Matched by extension only; anything else, a name without an extension included, is
        // treated as SubRip.
        if (name.endsWith(".ssa") || name.endsWith(".ass")) return MimeTypes.TEXT_SSA;
        if (name.endsWith(".vtt")) return MimeTypes.TEXT_VTT;
        if (name.endsWith(".ttml") || name.endsWith(".dfxp") || name.endsWith(".xml")) return MimeTypes.APPLICATION_TTML;
        return MimeTypes.APPLICATION_SUBRIP;
    }

    /**
     * The language tag before the extension, e.g. "en" in "Film.en.srt", or null.
     */
    public static String getSubtitleLanguage(Uri uri) {
        String[] parts = lowerName(uri).split("\\.");
        // A tag needs at least a base, the tag and an extension.
        if (parts.length < 3) {
            return null;
        }
        String tag = parts[parts.length - 2];
        // Two or three letters with an optional region, e.g. "en", "por" or "pt-br"; "part2" gives
        // null.
        return tag.matches("[a-z]{2,3}(-[a-z]{2})?") ? tag : null;
    }

    private static String lowerName(Uri uri) {
        String name = getDocumentName(uri);
        return name == null ? "" : name.toLowerCase(Locale.US);
    }

    private static File subtitleCache(Context context) {
        File dir = new File(context.getCacheDir(), "subtitles");
        // Made on each use; for an existing folder mkdirs changes nothing.
        dir.mkdirs();
        return dir;
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Column 0 is the single projected column, DISPLAY_NAME. A failed query or an
                // empty result falls back to the id's name.
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getDocumentName(uri);
    }

    private static String baseName(String name) {
        if (name == null) return null;
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name with only a leading dot, like ".srt", whole.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private static boolean hasExtension(String name, String[] extensions) {
        String lower = name.toLowerCase(Locale.US);
        for (String extension : extensions) {
            if (lower.endsWith("." + extension)) return true;
        }
        return false;
    }
}
