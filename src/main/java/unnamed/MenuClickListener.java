/*
 * Routes a popup menu choice by kind. Kinds 1 and 8 come from the adapter constructor with a VPN
 * profile: item 1 shows a details dialog with the address masked. Other IKEv2 items delete the
 * profile; proxy item 2 starts a test on a new thread, and other proxy items delete. Every other
 * kind comes from the activity constructor with a multi-screen activity and a slot key. There, the
 * change item reopens that slot's channel choice, and any other item releases the slot's player
 * and hides its view through clear.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.galvilix.player.Activities.MultiScreenActivity;
import com.galvilix.player.Activities.MultiScreenFiveActivity;
import com.galvilix.player.Activities.MultiScreenFourActivity;
import com.galvilix.player.Activities.MultiScreenOneActivity;
import com.galvilix.player.Activities.MultiScreenThreeActivity;
import com.galvilix.player.Activities.MultiScreenTwoActivity;
import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.IKEv2ManagerActivity;
import com.galvilix.player.vpnFiles.Ikev2Profile;
import com.galvilix.player.vpnFiles.ProxyManager;
import com.galvilix.player.vpnFiles.ProxyManagerActivity;
import com.galvilix.player.vpnFiles.ProxyProfile;

/**
 * The change/remove menu (menu_multiplayer) of a multi-screen box. kind names the layout (2 the
 * four-box one, 3 five, 4 four, 5 one, 6 three, 7 two) and key the box's slot ("one" ...). Change
 * opens the channel chooser for the slot; remove releases the slot's player and shows its
 * add-channel placeholder again. Kinds 1 and 8 are the row menus of the IKEv2 profiles (1
 * Details, 2 Delete) and of the proxies (1 Details, 2 Test, 3 Delete), on the list's adapter.
 */
public final class MenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    /**
     * A multi-screen activity for the slot kinds, or the row's MultiTypeAdapter for kinds 1 and 8;
     * onMenuItemClick casts it according to kind.
     */
    public final Object activity;
    /**
     * The slot name ("one", "two", "three" or another value); null for the VPN menus.
     */
    public final String key;
    /**
     * The row's Ikev2Profile or ProxyProfile; null for the multi-screen menus.
     */
    public final Object profile;

    /**
     * Used for the multi-screen menus. Kind 7, and any kind not matched by the switch, reaches the
     * default branch, which casts the activity to MultiScreenTwoActivity.
     */
    public MenuClickListener(int kind, Object activity, String key) {
        this.kind = kind;
        this.activity = activity;
        this.key = key;
        this.profile = null;
    }

    /**
     * Used for the VPN row menus. The adapter's context must be the IKEv2 or proxy manager
     * activity that matches kind, because onMenuItemClick casts it.
     */
    public MenuClickListener(int kind, MultiTypeAdapter adapter, Object profile) {
        this.kind = kind;
        this.activity = adapter;
        this.key = null;
        this.profile = profile;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (kind == 1) {
            // The manager activity is reached through the adapter's context; any other context
            // type throws ClassCastException here.
            IKEv2ManagerActivity a = (IKEv2ManagerActivity) ((MultiTypeAdapter) activity).context;
            Ikev2Profile p = (Ikev2Profile) profile;
            // Any item id other than 1 deletes the profile by its id and reloads the list.
            if (item.getItemId() == 1) {
                showDetails(a, p.getProfileName(), a.getString(R.string.ikev2_details,
                        ProxyManager.maskAddress(p.getServerAddress()), p.getRemoteId(), p.getUsername(), p.getSource()));
            } else {
                a.profileDao.deleteById(p.getId());
                a.loadProfiles();
            }
            return true;
        }
        if (kind == 8) {
            ProxyManagerActivity a = (ProxyManagerActivity) ((MultiTypeAdapter) activity).context;
            ProxyProfile p = (ProxyProfile) profile;
            if (item.getItemId() == 1) {
                // Host and port are joined before masking, so the whole host:port string goes
                // through maskAddress.
                showDetails(a, p.getProfileName(), a.getString(R.string.proxy_details, p.getProxyType(),
                        ProxyManager.maskAddress(p.getHost() + ":" + p.getPort()), p.getUsername(), p.getSource()));
            } else if (item.getItemId() == 2) {
                // The TCP test blocks for up to five seconds, so it runs off the UI thread.
                new Thread(new ActionRunnable(17, a, p)).start();
            } else {
                // Item ids other than 1 and 2 delete the proxy, then the list is refreshed.
                a.proxyDao.delete(p);
                a.refreshList();
            }
            return true;
        }
        // For the slot menus only the change item is tested; any other item id counts as remove.
        boolean change = item.getItemId() == R.id.menu_change_channel;
        switch (kind) {
            case 2: {
                MultiScreenActivity a = (MultiScreenActivity) activity;
                if (change) {
                    MultiScreenActivity.reloadScreen(a, key);
                } else if ("one".equals(key)) {
                    a.releasePlayer1();
                    clear(a.playerView1, a.addChannelLayout1);
                } else if ("two".equals(key)) {
                    a.releasePlayer2();
                    clear(a.playerView3, a.addChannelLayout3);
                } else if ("three".equals(key)) {
                    a.releasePlayer3();
                    clear(a.playerView2, a.addChannelLayout2);
                } else {
                    a.releasePlayer4();
                    clear(a.playerView4, a.addChannelLayout4);
                }
                return true;
            }
            case 3: {
                MultiScreenFiveActivity a = (MultiScreenFiveActivity) activity;
                if (change) {
                    MultiScreenFiveActivity.reloadScreen(a, key);
                } else if ("one".equals(key)) {
                    a.releasePlayer1();
                    // No placeholder is passed here, so clear only hides the player view.
                    clear(a.playerView1, null);
                } else {
                    a.releasePlayer2();
                    clear(a.playerView3, null);
                }
                return true;
            }
            case 4: {
                MultiScreenFourActivity a = (MultiScreenFourActivity) activity;
                if (change) {
                    MultiScreenFourActivity.updateKey(a, key);
                } else if ("one".equals(key)) {
                    a.releasePlayer1();
                    clear(a.videoView1, a.addChannel1Layout);
                } else {
                    a.releasePlayer3();
                    clear(a.videoView3, a.addChannel3Layout);
                }
                return true;
            }
            case 5: {
                MultiScreenOneActivity a = (MultiScreenOneActivity) activity;
                if (change) {
                    MultiScreenOneActivity.updateKey(a, key);
                } else if ("one".equals(key)) {
                    a.releasePlayer1();
                    clear(a.videoView1, a.addChannel1Layout);
                } else if ("two".equals(key)) {
                    a.releasePlayer2();
                    clear(a.videoView3, a.addChannel3Layout);
                } else if ("three".equals(key)) {
                    a.releasePlayer3();
                    clear(a.videoView2, a.addChannel2Layout);
                } else {
                    a.releasePlayer4();
                    clear(a.videoView4, a.addChannel4Layout);
                }
                return true;
            }
            case 6: {
                MultiScreenThreeActivity a = (MultiScreenThreeActivity) activity;
                if (change) {
                    MultiScreenThreeActivity.reloadWithSource(a, key);
                } else if ("one".equals(key)) {
                    a.releasePlayer1();
                    clear(a.playerView1, a.addChannelLayout1);
                } else if ("two".equals(key)) {
                    a.releasePlayer3();
                    clear(a.playerView3, a.addChannelLayout3);
                } else {
                    a.releasePlayer2();
                    clear(a.playerView2, a.addChannelLayout2);
                }
                return true;
            }
            // Kind 7 and any unmatched kind end up here, so a kind with no matching activity
            // throws ClassCastException on this cast.
            default: {
                MultiScreenTwoActivity a = (MultiScreenTwoActivity) activity;
                if (change) {
                    MultiScreenTwoActivity.reloadWithSource(a, key);
                } else if ("one".equals(key)) {
                    a.releasePlayer1();
                    clear(a.playerView1, a.addChannelLayout1);
                } else if ("two".equals(key)) {
                    a.releasePlayer3();
                    clear(a.playerView3, a.addChannelLayout3);
                } else {
                    a.releasePlayer2();
                    clear(a.playerView2, a.addChannelLayout2);
                }
                return true;
            }
        }
    }

    /** The Details entry of a VPN row menu: the profile's fields in a dialog. */
    private static void showDetails(Context context, String title, String message) {
        // The OK button has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(context, R.style.Theme_AppCompat_DayNight_Dialog_Alert)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** Hides the released player's view and brings back the box's add-channel placeholder. */
    private static void clear(View playerView, View addChannelLayout) {
        playerView.setVisibility(View.GONE);
        // Layout kind 3 passes null, since that branch has no placeholder to bring back.
        if (addChannelLayout != null) {
            addChannelLayout.setVisibility(View.VISIBLE);
        }
    }
}
