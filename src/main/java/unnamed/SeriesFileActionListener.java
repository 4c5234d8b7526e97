/*
 * Renames or deletes a downloaded-series folder on disk, then brings the fragment's lists in line
 * with it. onClick works on a copy of the adapter's static infoList and on the fragment's
 * categoryPaths, seriesPaths and seasonPaths. A rename swaps the folder's own entry in each list
 * and rewrites every entry whose path lies under the old folder. A delete drops the entry from all
 * four lists. The copy then goes back to the adapter, and the empty-state text follows its size.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galvilix.player.Adapter.SeriesPathAdapter;
import com.galvilix.player.Fragments.DownloadedSeriesFragment;
import com.galvilix.player.GetterSetter.SeriesPath;
import com.galvilix.player.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Confirms a change to a downloaded-series folder (category, series or season). Built with the
 * dialog first, it renames the folder to the name typed in the rename dialog; built with the
 * dialog last, it deletes the folder with everything in it. Either way the shown row is replaced
 * or removed and the dialog is closed.
 */
public final class SeriesFileActionListener implements View.OnClickListener {
    public final DownloadedSeriesFragment fragment;
    public final Dialog dialog;
    public final SeriesPath path;
    public final int position;
    public final boolean rename;

    public SeriesFileActionListener(DownloadedSeriesFragment fragment, Dialog dialog, SeriesPath path, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.path = path;
        this.position = position;
        this.rename = true;
    }

    public SeriesFileActionListener(DownloadedSeriesFragment fragment, SeriesPath path, int position, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.path = path;
        this.position = position;
        this.rename = false;
    }

    @Override
    public void onClick(View view) {
        // The shown list changes only through setInfoList. The copy is handed back even when the
        // rename or delete fails, so the rows then stay as they were and the dialog still closes.
        ArrayList<SeriesPath> shown = new ArrayList<>(SeriesPathAdapter.infoList);
        File folder = new File(path.getMyPath());
        if (rename) {
            String name = ((EditText) dialog.findViewById(R.id.edtFileName)).getText().toString().trim();
            // trim turns an all-blank name into an empty one. That case shows a toast and returns
            // before dismiss, so the dialog stays open and nothing changes.
            if (name.isEmpty()) {
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.download_please_enter_name), Toast.LENGTH_SHORT).show();
                return;
            }
            // A name is one folder level: separators would move the folder elsewhere.
            name = name.replace(":", " ").replace("/", " ");
            // The folder stays beside the old one: ".../Series/Show" given "New Show" becomes
            // ".../Series/New Show".
            File renamed = new File(folder.getParentFile(), name);
            // When renameTo returns false, no list is changed and no toast is shown.
            if (folder.renameTo(renamed)) {
                // Id, parent id and type are kept, so entries that point to this folder by parent
                // id still match it; only the path and the name change.
                SeriesPath entry = new SeriesPath(path.getMyId(), path.getParentId(), renamed.getPath(), name, path.getType());
                replace(shown, entry);
                replace(fragment.categoryPaths, entry);
                replace(fragment.seriesPaths, entry);
                replace(fragment.seasonPaths, entry);
                // Entries inside the folder follow it. For example, ".../Show/Season 1" becomes
                // ".../New Show/Season 1".
                movePaths(shown, folder.getPath(), renamed.getPath());
                movePaths(fragment.categoryPaths, folder.getPath(), renamed.getPath());
                movePaths(fragment.seriesPaths, folder.getPath(), renamed.getPath());
                movePaths(fragment.seasonPaths, folder.getPath(), renamed.getPath());
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.download_file_renamed), Toast.LENGTH_SHORT).show();
            }
        } else if (deleteTree(folder)) {
            // List.remove matches by equals, so each list loses the first entry equal to the
            // deleted folder's and is left alone if it has none.
            shown.remove(path);
            fragment.categoryPaths.remove(path);
            fragment.seriesPaths.remove(path);
            fragment.seasonPaths.remove(path);
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.msg_record_deleted), Toast.LENGTH_SHORT).show();
        }
        fragment.pathAdapter.setInfoList(shown);
        fragment.txtNoDownloaded.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        dialog.dismiss();
    }

    /**
     * Looks up the entry as it was before the rename (the path field), so a list that never held
     * it is left unchanged.
     */
    private void replace(ArrayList<SeriesPath> list, SeriesPath entry) {
        int index = list.indexOf(path);
        if (index >= 0) {
            list.set(index, entry);
        }
    }

    private static void movePaths(ArrayList<SeriesPath> list, String oldRoot, String newRoot) {
        // The trailing separator keeps a sibling such as ".../Show 2" from matching the folder
        // ".../Show".
        String prefix = oldRoot + File.separator;
        for (int i = 0; i < list.size(); i++) {
            SeriesPath item = list.get(i);
            // Passing the path through File joins doubled separators, so stored paths compare in
            // the same form as folder.getPath().
            String current = new File(item.getMyPath()).getPath();
            if (current.startsWith(prefix)) {
                // The cut keeps the leading separator. With old root "/a/Show" and new root
                // "/a/New", "/a/Show/S1" becomes "/a/New/S1".
                String moved = newRoot + current.substring(oldRoot.length());
                list.set(i, new SeriesPath(item.getMyId(), item.getParentId(), moved, new File(moved).getName(), item.getType()));
            }
        }
    }

    /**
     * Deletes depth first, because File.delete fails on a directory that still has children. A
     * failed child is not reported directly; it shows only as the parent's own delete failing.
     * listFiles gives null for a plain file, which then goes straight to delete.
     */
    private static boolean deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete();
    }
}
