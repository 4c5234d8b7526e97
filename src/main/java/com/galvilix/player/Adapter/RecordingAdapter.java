/*
 * Lists recorded video files and opens one in an external player when tapped. On every bind each
 * row reads the file at the item's full path: it builds a micro thumbnail from the video and shows
 * the size in megabytes and the last-modified date and time. A tap builds an ACTION_VIEW intent
 * and, for a bare file path, turns it into a content URI through the app's FileProvider before
 * launching.
 */
package com.galvilix.player.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.GetterSetter.ModelStatus;
import com.galvilix.player.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class RecordingAdapter extends RecyclerView.Adapter<RecordingAdapter.DataHolder> {


    private ArrayList<ModelStatus> infoList;
    private Context mContext;

    public RecordingAdapter(Context context, ArrayList<ModelStatus> infoList) {
        this.mContext = context;
        this.infoList = infoList;
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the row's root element are
        // ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.recording_list, null);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(DataHolder Dataholder, @SuppressLint("RecyclerView") final int listPosition) {
        final ModelStatus item = infoList.get(listPosition);

        Dataholder.tv_recordings.setText(item.getPath());

        // The thumbnail is decoded synchronously during every bind. ThumbnailUtils returns null
        // when it cannot read the video, and the ImageView is then left empty.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(item.getFull_path(),
                MediaStore.Images.Thumbnails.MICRO_KIND);

        Dataholder.tv_logo.setImageBitmap(thumbnail);

        File file = new File(item.getFull_path());

        // Bytes are divided by 1024 twice, giving an unrounded float. A 5,242,880-byte file shows
        // "5.0Mb", and a missing file has length 0 and shows "0.0Mb".
        float fileSize = ((file.length() / 1024f) / 1024f);
        Dataholder.tv_file_size.setText(fileSize + "Mb");

        Dataholder.tv_date.setText(getDate(file.lastModified(), "dd/MM/yyyy"));
        // hh is a 12-hour clock with no AM/PM marker, and SSS adds milliseconds, so 13:05:09.250
        // shows as 01:05:09.250.
        Dataholder.tv_time.setText(getDate(file.lastModified(), "hh:mm:ss.SSS"));

        Dataholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // NEW_TASK lets the viewer start even when mContext is not an Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A path without a scheme is shared through the app's file provider, and the type is
                // fixed to MP4 whatever the file's extension.
                Uri uri = Uri.parse(item.getFull_path());
                if (uri.getScheme() == null) {
                    uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider",
                            new File(item.getFull_path()));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.setDataAndType(uri,"video/mp4");
                mContext.startActivity(intent);
            }
        });


    }


    public int getItemCount() {
        return infoList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        TextView tv_recordings, tv_file_size, tv_date, tv_time;
        ImageView tv_logo;

        public DataHolder(@NonNull final View itemView) {
            super(itemView);
            tv_logo = itemView.findViewById(R.id.tv_logo);
            tv_recordings = itemView.findViewById(R.id.tv_recordings);
            tv_file_size = itemView.findViewById(R.id.tv_file_size);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Formats an epoch-millisecond value with the given SimpleDateFormat pattern, in the device's
     * default time zone and locale. A new formatter is built on each call.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

}
