/*
 * Opens one of two dialogs for a downloaded series file, chosen by mode. Mode 0 opens a rename
 * dialog prefilled with the file's name; any other value opens a confirmation built from the
 * delete_title string. Both dialogs pass the fragment, SeriesPath and index to a
 * SeriesFileActionListener on their confirm button. The two cases use different constructor
 * argument orders for that listener. Each dialog is closed through a DialogClickListener.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvilix.player.R;
import com.galvilix.player.Fragments.DownloadedSeriesFragment;
import com.galvilix.player.GetterSetter.SeriesPath;

public final class SeriesDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final DownloadedSeriesFragment fragment;
    public final SeriesPath path;
    public final int index;

    /**
     * mode selects the dialog; index is passed through unchanged to the action listener.
     */
    public SeriesDialogClickListener(DownloadedSeriesFragment fragment, SeriesPath seriesPath, int i, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.path = seriesPath;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                DownloadedSeriesFragment downloadedSeriesFragment = this.fragment;
                SeriesPath seriesPath = this.path;
                int i = this.index;
                downloadedSeriesFragment.getClass();
                Dialog dialog = new Dialog(downloadedSeriesFragment.requireContext(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                dialog.setContentView(com.galvilix.player.R.layout.dialog_rename_file);
                // The dialog is sized to 99% of the display in each direction, truncated; a
                // 1920x1080 display gives 1900x1069.
                int widthPixels = (int) (downloadedSeriesFragment.getResources().getDisplayMetrics().widthPixels * 0.99d);
                int heightPixels = (int) (downloadedSeriesFragment.getResources().getDisplayMetrics().heightPixels * 0.99d);
                // A transparent window background means only the layout's own background shows.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setLayout(widthPixels, heightPixels);
                ((EditText) dialog.findViewById(com.galvilix.player.R.id.edtFileName)).setText(seriesPath.getName());
                dialog.setOnKeyListener(new DialogKeyListener(dialog, 0));
                // On TV the name field is made focusable in touch mode and is given focus when the
                // dialog opens.
                if (AppState.isRunningOnTv) {
                    dialog.findViewById(com.galvilix.player.R.id.edtFileName).setFocusableInTouchMode(true);
                    dialog.findViewById(com.galvilix.player.R.id.edtFileName).requestFocus();
                }
                dialog.findViewById(com.galvilix.player.R.id.btnSubmit).setOnClickListener(new SeriesFileActionListener(downloadedSeriesFragment, dialog, seriesPath, i));
                dialog.findViewById(com.galvilix.player.R.id.bt_close).setOnClickListener(new DialogClickListener(dialog, 3));
                dialog.show();
                break;
            }
            // Any mode other than 0 lands here.
            default: {
                DownloadedSeriesFragment downloadedSeriesFragment = this.fragment;
                SeriesPath seriesPath = this.path;
                int i = this.index;
                downloadedSeriesFragment.getClass();
                Dialog dialog = new Dialog(downloadedSeriesFragment.requireContext(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                dialog.setContentView(com.galvilix.player.R.layout.playera_add_alert_box);
                // Sized to 95% here instead; a 1920x1080 display gives 1824x1026.
                int widthPixels = (int) (downloadedSeriesFragment.getResources().getDisplayMetrics().widthPixels * 0.95d);
                int heightPixels = (int) (downloadedSeriesFragment.getResources().getDisplayMetrics().heightPixels * 0.95d);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setLayout(widthPixels, heightPixels);
                // Not cancelable, so back presses and taps outside do not dismiss it.
                dialog.setCancelable(false);
                ((TextView) dialog.findViewById(com.galvilix.player.R.id.tv_description)).setText(downloadedSeriesFragment.getResources().getString(com.galvilix.player.R.string.delete_title));
                Button btnYes = (Button) dialog.findViewById(com.galvilix.player.R.id.btn_yes);
                Button button = (Button) dialog.findViewById(com.galvilix.player.R.id.btn_no);
                dialog.show();
                btnYes.setOnClickListener(new SeriesFileActionListener(downloadedSeriesFragment, seriesPath, i, dialog));
                // The no button and the rename dialog's close button use DialogClickListener modes
                // 2 and 3.
                button.setOnClickListener(new DialogClickListener(dialog, 2));
                break;
            }
        }
    }
}
