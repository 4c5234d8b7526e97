/*
 * One click listener class serves three screens, chosen by kind. Kind 0 toggles password
 * visibility on the login screen. Kind 1 opens a feedback dialog for a movie stream. Any other
 * kind tears down the active WireGuard or IKEv2 tunnel and starts the OpenVPN connect flow.
 * target, extra and data mean different things per kind, and each branch casts them, so a caller
 * must pass the matching types or the click throws ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.IKEv2Manager;
import com.galvilix.player.vpnFiles.Ikev2ProfileDao;
import com.galvilix.player.vpnFiles.VpnConnectionActivity;
import com.galvilix.player.vpnFiles.VpnDatabase;
import com.galvilix.player.vpnFiles.VpnDatabaseClient;
import com.galvilix.player.vpnFiles.WgProfileDao;
import com.galvilix.player.vpnFiles.WireGuardManager;

public final class PasswordToggleListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 and 1 are explicit, and every other value takes the VPN
     * branch.
     */
    public final int kind;
    /**
     * The login activity, the MenuLongClickListener or the VpnConnectionActivity, according to
     * kind.
     */
    public final Object target;
    /**
     * A one-element boolean array holding the visibility flag for kind 0; a Dialog to dismiss for
     * the other kinds.
     */
    public final Object extra;
    /**
     * The eye ImageView, the MovieStreamsGetterSetter for the stream, or a protocol name string.
     */
    public final Object data;

    public PasswordToggleListener(Object target, Object extra, int kind, Object data) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        Object extra = this.extra;
        Object target = this.target;
        Object data = this.data;
        switch (kind) {
            case 0:
                {
                    LoginUsernamePasswordActivity activity = (LoginUsernamePasswordActivity) target;
                    // The caret position is saved before the transformation method is swapped and
                    // restored afterwards, so editing resumes where it was.
                    int cursorPosition = activity.passwordInput.getSelectionEnd();
                    boolean[] visibleFlag = (boolean[]) extra;
                    boolean isVisible = visibleFlag[0];

                    // The flag lives in an array, so its state outlives each click on this
                    // instance. It is flipped first, and the branch below uses the old value held
                    // in isVisible.
                    visibleFlag[0] = !isVisible;
                    ImageView icon = (ImageView) data;

                    // If the old value was false, the password was hidden, so plain text is shown
                    // with the eye_off icon. If it was true, the password is masked again with the
                    // eye icon.
                    if (!isVisible) {
                        activity.passwordInput.setTransformationMethod(
                                HideReturnsTransformationMethod.getInstance());
                        icon.setImageResource(R.drawable.eye_off);
                    } else {
                        activity.passwordInput.setTransformationMethod(
                                PasswordTransformationMethod.getInstance());
                        icon.setImageResource(R.drawable.eye);
                    }

                    // getSelectionEnd returns -1 when there is no selection, and in that case the
                    // restore is skipped.
                    if (cursorPosition >= 0) {
                        activity.passwordInput.setSelection(cursorPosition);
                    }
                    return;
                }
            case 1:
                {
                    // The owner of the long-click listener supplies the MovieStreamActivity that
                    // hosts the new dialog.
                    MenuLongClickListener dialogState = (MenuLongClickListener) target;
                    MenuLongClickListener state = dialogState;

                    ((android.app.Dialog) extra).dismiss();

                    // The owner must be a MovieLoader, or the cast throws.
                    MovieLoader holder = (MovieLoader)state.owner;
                    MovieStreamActivity activity = holder.parentActivity;

                    MovieStreamsGetterSetter streamsData =
                            (MovieStreamsGetterSetter) data;
                    int streamId = streamsData.getStream_id();

                    int dialogTheme = R.style.Theme_AppCompat_DayNight_Dialog_Alert;

                    Dialog dialog = new Dialog(activity, dialogTheme);
                    // The new dialog is stored in the activity's feedBackDialog field, replacing
                    // any earlier reference.
                    activity.feedBackDialog = dialog;

                    dialog.setContentView(R.layout.dialog_feedback);

                    android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

                    // The dialog takes 99% of each screen axis, with the fraction truncated. For
                    // example, a 1920x1080 display gives 1900x1069.
                    int width = (int) (metrics.widthPixels * 0.99);
                    int height = (int) (metrics.heightPixels * 0.99);

                    // A transparent window background leaves only the layout's own drawing visible
                    // around the sized window.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().setLayout(width, height);

                    dialog
                            .setOnKeyListener(
                                    new KeyDismissListener(activity, 1)
                            );

                    // Initial focus
                    if (AppState.isRunningOnTv) {
                        // On TV the reason field is made focusable in touch mode and focused
                        // first, so remote input lands there straight away.
                        dialog
                                .findViewById(R.id.txtReason)
                                .setFocusableInTouchMode(true);

                        dialog
                                .findViewById(R.id.txtReason)
                                .requestFocus();
                    }

                    // Submit feedback
                    dialog
                            .findViewById(R.id.btnSubmit)
                            .setOnClickListener(
                                    new SubmitClickListener(
                                            streamId, 7, activity
                                    )
                            );

                    // Close dialog
                    dialog
                            .findViewById(R.id.bt_close)
                            .setOnClickListener(
                                    new MovieStreamClickListener(activity, 10)
                            );

                    // Clicks on the reason field go to the activity's listener with code 9,
                    // separate from code 10 used by the close button.
                    dialog
                            .findViewById(R.id.txtReason)
                            .setOnClickListener(
                                    new MovieStreamClickListener(activity, 9)
                            );

                    // Show dialog
                    dialog.show();
                    return;
                }
            default:
                {
                    // data names the protocol to tear down. A value other than WireGuard or IKEv2
                    // skips the teardown but still runs the permission and connect steps below.
                    String profileName = (String)data;

                    VpnConnectionActivity connectionActivity = (VpnConnectionActivity)target;

                    // Dismiss the dialog first
                    ((Dialog) extra).dismiss();

                    // Any failure in the database lookup, disconnect or DAO calls is caught and
                    // printed, so the connect flow below runs anyway.
                    try {
                        VpnDatabase vpnDb = VpnDatabaseClient.Companion.getInstance(connectionActivity).getVpnDatabase();

                        if ("WireGuard".equals(profileName)) {
                            WireGuardManager backend = WireGuardManager.getInstance(connectionActivity);
                            backend.disconnect();

                            SharedPreferences prefs = connectionActivity.getSharedPreferences("WireGuardPreference", 0);
                            SharedPreferences.Editor editor = prefs.edit();
                            // The stored connected-profile name is removed with commit, which
                            // writes synchronously, before every WireGuard profile row is marked
                            // inactive.
                            editor.remove("wg_connected_profile_name");
                            editor.commit();

                            WgProfileDao wgDao = vpnDb.getWgProfileDao();
                            wgDao.deactivateAll();

                        } else if ("IKEv2".equals(profileName)) {
                            IKEv2Manager backend = IKEv2Manager.getInstance(connectionActivity);
                            backend.disconnect();

                            SharedPreferences prefs = connectionActivity.getSharedPreferences("Ikev2Preference", 0);
                            SharedPreferences.Editor editor = prefs.edit();
                            // Same cleanup for IKEv2: the preference key is cleared, then all
                            // IKEv2 profiles are deactivated.
                            editor.remove("ikev2_connected_profile_name");
                            editor.commit();

                            Ikev2ProfileDao ikev2Dao = vpnDb.getIkev2ProfileDao();
                            ikev2Dao.deactivateAll();
                        }

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    // VPN Permission flow
                    Intent permissionIntent = VpnService.prepare(connectionActivity);

                    // VpnService.prepare returns an Intent while the user has not yet granted VPN
                    // consent. The activity then gets the result under request code 1; otherwise
                    // it connects at once.
                    if (permissionIntent != null) {
                        connectionActivity.startActivityForResult(permissionIntent, 1);
                    } else {
                        connectionActivity.startOpenVpn();
                    }

                    // Update button state to connecting
                    connectionActivity.setButtonState("connecting");
                    return;
                }
        }
    }
}
