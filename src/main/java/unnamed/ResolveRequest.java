package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

/**
 * A document named only by context and uri: a granted folder tree or a single document. Its
 * DocumentFile is made from the uri when asked for.
 */
public final class ResolveRequest extends DocFile {
    public Context context;
    public Uri uri;

    /**
     * context and uri are set after construction; document() and getUri() need both set first.
     */
    public ResolveRequest(DocFile root) {
        super(null, root);
    }

    @Override
    public DocumentFile document() {
        // A tree URI's path starts with "tree" (DocumentsContract.isTreeUri needs API 24).
        java.util.List<String> path = uri.getPathSegments();
        // An empty path takes the single-document branch, as does any path whose first segment is
        // not "tree".
        return !path.isEmpty() && "tree".equals(path.get(0))
                ? DocumentFile.fromTreeUri(context, uri)
                : DocumentFile.fromSingleUri(context, uri);
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
