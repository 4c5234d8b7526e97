/*
 * Shows active fetch2 downloads and sends pause, resume, retry and delete taps to an
 * ActionListener by download id. The caller pushes state in. addDownload inserts an entry, or
 * swaps in the new Download for an entry whose id already exists. update refreshes an entry's
 * Download, ETA and speed, or drops the row once the download is removed, deleted or completed.
 * Each row is built from its DownloadData: a title from the URL or the file path, progress, sizes,
 * speed, ETA, a status label and color, and action buttons chosen by status. The adapter owns the
 * list and changes it only through these two methods.
 */
package com.galvilix.player.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.fetch.fetch2.Download;
import com.galvilix.player.fetch.fetch2.Status;
import com.galvilix.player.Database.Database;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.utility.ActionListener;
import com.galvilix.player.utility.Constants;
import com.galvilix.player.utility.FileUtils;
import com.galvilix.player.utility.KtUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.MovieCatalogDb;

public final class DownloadingVideosAdapter extends RecyclerView.Adapter<DownloadingVideosAdapter.ViewHolder> {
    Context mContext;

    /**
     * One entry per download id, kept in insertion order; the positions passed to the notify calls
     * are indexes into this list.
     */
    private final List<DownloadData> downloads = new ArrayList<>();
    private final ActionListener actionListener;
    private Database database;


    public DownloadingVideosAdapter(final ActionListener actionListener, Context mContext,boolean isMovie) {
        this.actionListener = actionListener;
        this.mContext = mContext;
        this.isMovie = isMovie;
        database =new Database(mContext);

    }

    /**
     * When true, titles come from the URL's last path segment and numeric names are looked up as
     * movie ids; otherwise the title is the file name from the download's local path.
     */
    boolean isMovie=false;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(final @NonNull ViewGroup parent,
                                         final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int pos) {
        DownloadData download = downloads.get(pos);
        // A null Download gives an empty URI here rather than a parse of its URL.
        Uri uri = Uri.parse(download.download != null ? download.download.getUrl() : "");

        Status status = download.download.getStatus();
        if (isMovie) {

            // getLastPathSegment returns null for a URL with no path, so it is turned into an
            // empty name.
            String videoname=uri.getLastPathSegment();
            if (videoname == null) {
                videoname = "";
            }

            // Without a dot in the URL's last segment the whole segment is the name and the
            // extension is empty.
            int dot = videoname.lastIndexOf('.');
            // For example, "12345.mp4" splits into the name "12345" and the extension "mp4".
            String name = dot >= 0 ? videoname.substring(0, dot) : videoname;
            String extention = dot >= 0 ? videoname.substring(dot + 1) : "";

            // A numeric file name is a movie id; show the movie's name instead
            if(name.matches("[0-9]+") && name.length()>2){

                // The name must be all digits and at least three characters long, so a name such
                // as "12" falls through to the plain branch instead.
                int id=Integer.parseInt(name);

                // The catalogue is kept in MovieCatalogDb (as the Downloaded tab reads it), not in AllData.
                MovieStreamsGetterSetter movie = MovieCatalogDb.getInstance(mContext).getStreamById(id);
                // Falls back to the numeric id when the catalogue has no entry, so id 12345 with
                // "mp4" shows either the movie's name plus ".mp4" or "12345.mp4".
                String movieName = movie != null ? movie.getName() : String.valueOf(id);
                movieName=movieName+"."+extention;
                holder.titleTextView.setText(movieName);

            } else if (name.contains(":")){
                // Colons become hyphens, so "S01:E02.mkv" is shown as "S01-E02.mkv".
                name=name.replace(":","-");
                name=name+"."+extention;
                holder.titleTextView.setText(name);
            }else {
                name=name+"."+extention;
                holder.titleTextView.setText(name);
            }


        } else {
            String fileName = download.download.getFile();
            // The title is the text after the last slash of the local file path; with no slash,
            // lastIndexOf gives -1 and the whole path is used.
            String name1 = fileName.substring(fileName.lastIndexOf("/")+1);
            holder.titleTextView.setText(name1);
        }

        // Fetch progress for each download
        int progress = download.download.getProgress();
        // A progress of -1 is shown as 0%, keeping the bar and the text within 0 to 100.
        if (progress == -1) {
            progress = 0;
        }
        holder.progressBar.setProgress(progress);
        holder.progressTextView.setText(progress+ "%");

        long downloaded = download.download.getDownloaded();
        long total = download.download.getTotal();
        // With a known total this shows downloaded and total sizes; otherwise it shows only the
        // downloaded amount, or nothing while that is still zero.
        if (total > 0) {
            holder.sizeText.setText(FileUtils.getFileSize(downloaded) + " / " + FileUtils.getFileSize(total));
        } else {
            holder.sizeText.setText(downloaded > 0 ? FileUtils.getFileSize(downloaded) : "");
        }

        // Speed starts at 0 until update supplies a value, and zero shows no speed text.
        if (download.downloadedBytesPerSecond == 0) {
            holder.speedText.setText("");
        } else {
            holder.speedText.setText(FileUtils.getFileSize(download.downloadedBytesPerSecond) + "/s");
        }

        // eta starts at -1, for which formatEta returns an empty string until update stores a real
        // value.
        holder.etaText.setText(formatEta(download.eta));

        // This default color is kept for DOWNLOADING and for any status without its own label; the
        // switch below overrides it for paused, queued or added, and failed.
        int statusColor = 0xFF4DB6AC;


        switch (status) {
            case DOWNLOADING:
                holder.statusText.setText("Downloading");
                break;
            case PAUSED:
                holder.statusText.setText("Paused");
                statusColor = 0xFFFFB74D;
                break;
            case QUEUED:
            case ADDED:
                holder.statusText.setText("Queued");
                statusColor = 0xFF78909C;
                break;
            case FAILED:
                holder.statusText.setText("Failed");
                statusColor = 0xFFEF5350;
                break;
            default:
                holder.statusText.setText("");
        }
        holder.statusText.setTextColor(statusColor);
        // The same color tints the progress bar, so the bar matches the status label.
        holder.progressBar.setProgressTintList(ColorStateList.valueOf(statusColor));


        // Each handled status shows one action button and hides the other two; ADDED is labelled
        // Queued above but gets the resume button, while QUEUED gets pause.
        switch (status) {
            case DOWNLOADING:
            case QUEUED:
                holder.layoutPause.setVisibility(View.VISIBLE);
                holder.layoutRetry.setVisibility(View.GONE);
                holder.layoutRestart.setVisibility(View.GONE);
                holder.layoutPause.setOnClickListener(view -> {
                    // The button hides on tap; the next update rebinds the row with the new
                    // status, which shows the matching button.
                    holder.layoutPause.setVisibility(View.GONE);
                    actionListener.onPauseDownload(download.download.getId());

                });
                break;
            case PAUSED:
            case ADDED:
                holder.layoutRestart.setVisibility(View.VISIBLE);
                holder.layoutRetry.setVisibility(View.GONE);
                holder.layoutPause.setVisibility(View.GONE);

                holder.layoutRestart.setOnClickListener(view -> {
                    holder.layoutRestart.setVisibility(View.GONE);
                    actionListener.onResumeDownload(download.download.getId());
                });
                break;

            case FAILED:
                holder.layoutRetry.setVisibility(View.VISIBLE);
                holder.layoutPause.setVisibility(View.GONE);
                holder.layoutRestart.setVisibility(View.GONE);
                holder.layoutRetry.setOnClickListener(view -> {
                    holder.layoutRetry.setVisibility(View.GONE);
                    actionListener.onRetryDownload(download.download.getId());
                });
                break;
            default:
                break;
        }

        // Delete is wired for every status, whatever the action button shows.
        holder.layoutDelete.setOnClickListener(view -> {
            actionListener.onDeleteDownload(download.download.getId());
        });
    }

    /**
     * For example, 45000 ms gives "45s left", 125000 ms is 125 s and gives "2m 5s left", and
     * 3720000 ms is 3720 s and gives "1h 2m left"; any negative value gives an empty string.
     */
    private String formatEta(long etaInMilliseconds) {
        if (etaInMilliseconds < 0) {
            return "";
        }
        long seconds = etaInMilliseconds / 1000;
        if (seconds < 60) {
            return seconds + "s left";
        }
        if (seconds < 60 * 60) {
            return (seconds / 60) + "m " + (seconds % 60) + "s left";
        }
        return (seconds / (60 * 60)) + "h " + ((seconds % (60 * 60)) / 60) + "m left";
    }

    /**
     * Finds the entry by a linear search on id; a new id is appended and announced as an insert at
     * the end, while a known id keeps its row, ETA and speed and only gets the new Download.
     */
    public void addDownload(final Download download) {

        boolean found = false;
        DownloadData downloadData = null;
        int pos = -1;
        for (int i = 0; i < downloads.size(); i++) {
            DownloadData data = downloads.get(i);
            if (data.id == download.getId()) {
                downloadData = data;
                pos = i;
                found = true;
                break;
            }
        }
        if (!found) {
            final DownloadData data = new DownloadData();
            data.id = download.getId();
            data.download = download;
            downloads.add(data);
            notifyItemInserted(downloads.size() - 1);
        } else {
            downloadData.download = download;
            notifyItemChanged(pos);
        }
    }

    @Override
    public int getItemCount() {
        return downloads.size();
    }

    /**
     * Only acts on ids already added through addDownload, so an unknown id is ignored; the early
     * return stops the loop right after a removal, which keeps the loop index valid.
     */
    public void update(final Download download, long eta, long downloadedBytesPerSecond) {
        for (int position = 0; position < downloads.size(); position++) {
            final DownloadData downloadData = downloads.get(position);
            if (downloadData.id == download.getId()) {
                switch (download.getStatus()) {
                    // Removed, deleted and completed downloads all leave this list the same way.
                    case REMOVED:
                    case DELETED: {
                        downloads.remove(position);
                        notifyItemRemoved(position);
                    }
                    break;
                    case COMPLETED: {
                        downloads.remove(position);
                        notifyItemRemoved(position);
                    }
                    break;
                    // Every other status stores the new Download, ETA and speed, and redraws that
                    // row.
                    default: {
                        downloadData.download = download;
                        downloadData.eta = eta;
                        downloadData.downloadedBytesPerSecond = downloadedBytesPerSecond;
                        notifyItemChanged(position);
                    }
                    break;
                }
                return;
            }
        }
    }

    /**
     * Pairs a Download with its latest ETA in milliseconds (-1 when unknown) and its speed in
     * bytes per second; equality and the hash use only the id, so two entries for one download
     * compare equal whatever their state.
     */
    public static class DownloadData {
        public int id;
        public Download download;
        long eta = -1;
        long downloadedBytesPerSecond = 0;

        @Override
        public int hashCode() {
            return id;
        }

        @Override
        public String toString() {
            if (download == null) {
                return "";
            }
            return download.toString();
        }

        @Override
        public boolean equals(Object obj) {
            return obj == this ||
                    obj instanceof DownloadData && ((DownloadData) obj).id == id;
        }
    }

    /**
     * Caches the row's text views, the progress bar and the four action cards, which work as
     * buttons.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        public final TextView titleTextView;
        public final ProgressBar progressBar;
        public final TextView progressTextView;
        final CardView layoutDelete;
        final CardView layoutPause;
        final CardView layoutRetry;
        final CardView layoutRestart;
        final TextView statusText;
        final TextView etaText;
        final TextView sizeText;
        final TextView speedText;

        ViewHolder(View view) {
            super(view);
            layoutDelete = view.findViewById(R.id.layoutDelete);
            layoutPause = view.findViewById(R.id.layoutPause);
            layoutRetry = view.findViewById(R.id.layoutRetry);
            layoutRestart = view.findViewById(R.id.layoutRestart);
            titleTextView = view.findViewById(R.id.titleTextView);
            progressBar = view.findViewById(R.id.progressBar);
            progressTextView = view.findViewById(R.id.progress_TextView);
            statusText = view.findViewById(R.id.statusText);
            etaText = view.findViewById(R.id.etaText);
            sizeText = view.findViewById(R.id.sizeText);
            speedText = view.findViewById(R.id.downloadSpeedTextView);
        }
    }
}
