package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/**
 * A file or document found for the player's subtitle lookup, with root, the folder it was found
 * in. Plain files (TV boxes) and documents under a granted folder tree are handled alike.
 */
public class DocFile {
    public final DocumentFile file;
    /**
     * Null for a plain file from fromFile. Not final, so it can be set after construction.
     */
    public DocFile root;

    public DocFile(DocumentFile file, DocFile root) {
        this.file = file;
        this.root = root;
    }

    public static DocFile fromFile(File file) {
        return new DocFile(DocumentFile.fromFile(file), null);
    }

    /**
     * The granted folder tree at uri, resolved when first listed.
     */
    public static ResolveRequest fromUri(Context context, Uri uri) {
        // No document is passed here; only context and uri are stored, and the tree is resolved
        // later.
        ResolveRequest tree = new ResolveRequest(null);
        tree.context = context;
        tree.uri = uri;
        return tree;
    }

    public DocumentFile document() {
        return file;
    }

    public Uri getUri() {
        return document().getUri();
    }
}
