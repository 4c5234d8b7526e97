/*
 * Callback object shared by several screens, implementing the option, Volley, Firebase task and
 * failure listener interfaces. Each instance is built with a target and an argument, which are
 * cast only when a callback fires, so the creator must pair them with the callback that will
 * actually be invoked. Only onTabResult reads type to choose between live, movie and series
 * category reloads. The other callbacks ignore type and each serve one screen: subtitle renderer
 * choice, Firebase remote config completion and failure with retry, and EPG reload response and
 * error.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.EpgCategoryActivity;
import com.galvilix.player.Activities.EpgSourcesActivity;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.Activities.SeriesCategoryActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.GetterSetter.MovieCategoryGetterSetter;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.GetterSetter.SeriesCategoryGetterSetter;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MultiTaskCallback implements OptionSelectListener, Response.ErrorListener, Response.Listener, OnCompleteListener, FailureListener
{
    /**
     * Read only by onTabResult: 7 selects live channels, 8 selects movies, and any other value
     * falls through to series.
     */
    public final int type;
    /**
     * The screen or listener that the callback acts on, cast to whatever type the invoked method
     * expects.
     */
    public final Object target;
    /**
     * Extra data for the callback, such as a category, an Integer list, a remote config, a
     * progress dialog, an AtomicBoolean or an EpgSource.
     */
    public final Object argument;

    public MultiTaskCallback(final int type, final Object target, final Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    /** The movie and series category adapters' option lists (types 8 and 12) report the picked row here. */
    @Override
    public final void onOptionSelected(final int n) {
        onTabResult(n);
    }

    /**
     * Choice 0 reloads one category. Any other choice only calls getClass() on the listener, which
     * throws NullPointerException if it is null and otherwise does nothing.
     */
    public final void onTabResult(final int n) {
        switch (this.type) {
            case 7: {
                final MenuLongClickListener menuLongClickListener = (MenuLongClickListener)this.target;
                if (n == 0) {
                    final ChannelLiveActivity activity = ((CategoryAdapter4)menuLongClickListener.owner).activity;
                    final int category_id = ((LiveCategoryGetterSetter)this.argument).getCategory_id();
                    activity.getClass();
                    final ArrayList<LiveStreamGetterSetter> liveStreamGetterSetters = (ArrayList)AppState.AllData.getLiveStreamGetterSetters();
                    // Walks backwards so that removing an entry does not shift the entries still
                    // to be checked. For example, with [A(cat 5), B(cat 5), C(cat 2)] and category
                    // 5: i=2 keeps C, i=1 removes B, i=0 removes A, leaving [C].
                    for (int i = liveStreamGetterSetters.size() - 1; i >= 0; --i) {
                        if (liveStreamGetterSetters.get(i).getCategory_id() == category_id) {
                            liveStreamGetterSetters.remove(i);
                        }
                    }
                    // Clears the shown streams and shows the loader before fetching the category
                    // again.
                    activity.streams = new ArrayList();
                    activity.channelLoader.setVisibility(View.VISIBLE);
                    activity.loadStreamsForCategory(category_id);
                }
                else {
                    menuLongClickListener.getClass();
                }
                return;
            }
            case 8: {
                final CategoryLongClickListener adapterHolder = (CategoryLongClickListener)this.target;
                if (n == 0) {
                    final MovieStreamActivity l = ((CategoryAdapter)adapterHolder.callback).activity;
                    final int category_id2 = ((MovieCategoryGetterSetter)this.argument).getCategory_id();
                    l.getClass();
                    final ArrayList<MovieStreamsGetterSetter> movieStreamsGetterSetters = (ArrayList)AppState.AllData.getMovieStreamsGetterSetters();
                    for (int j2 = movieStreamsGetterSetters.size() - 1; j2 >= 0; --j2) {
                        if (movieStreamsGetterSetters.get(j2).getCategory_id() == category_id2) {
                            movieStreamsGetterSetters.remove(j2);
                        }
                    }
                    l.allMovieStreamsList = new ArrayList();
                    // Records which category is being reloaded before the load starts.
                    l.currentCategoryId = category_id2;
                    l.loader.setVisibility(View.VISIBLE);
                    l.loadCategoryFromApi(category_id2);
                }
                else {
                    adapterHolder.getClass();
                }
                return;
            }
            // Covers type 12 and every other value not handled above. Those casts assume series
            // classes, so a mismatched target or argument throws ClassCastException.
            default: {
                final CategoryLongClickListener adapterHolder2 = (CategoryLongClickListener)this.target;
                if (n == 0) {
                    final SeriesCategoryActivity l2 = ((CategoryAdapter2)adapterHolder2.callback).activity;
                    final int category_id3 = ((SeriesCategoryGetterSetter)this.argument).getCategory_id();
                    l2.getClass();
                    final ArrayList<SeriesStreamsGetterSetter> seriesStreamsGetterSetters = (ArrayList)AppState.AllData.getSeriesStreamsGetterSetters();
                    for (int k = seriesStreamsGetterSetters.size() - 1; k >= 0; --k) {
                        if (seriesStreamsGetterSetters.get(k).getCategory_id() == category_id3) {
                            seriesStreamsGetterSetters.remove(k);
                        }
                    }
                    l2.streams = new ArrayList();
                    l2.selectedCategoryId = category_id3;
                    l2.loaderProgress.setVisibility(View.VISIBLE);
                    l2.loadSeries(category_id3);
                }
                else {
                    adapterHolder2.getClass();
                }
                return;
            }
        }
    }
    
    /**
     * The argument is a list of Integer renderer values indexed by the chosen row. An n outside
     * that list throws IndexOutOfBoundsException.
     */
    public final void onItemSelected(final int n) {
        final ChannelLiveActivity channelLiveActivity = (ChannelLiveActivity)this.target;
        channelLiveActivity.getClass();
        channelLiveActivity.setSubtitleRendererOverride((Integer)((ArrayList)this.argument).get(n));
    }
    
    @Override
    public final void onComplete(final Task configTask) {
        final SplashActivity splashActivity = (SplashActivity)this.target;
        splashActivity.txtApiNum.setVisibility(View.VISIBLE);
        splashActivity.progressBar.setVisibility(View.VISIBLE);
        splashActivity.iv_logo_center.setVisibility(View.VISIBLE);
        splashActivity.txtError.setVisibility(View.GONE);
        splashActivity.btn_retry.setVisibility(View.GONE);
        final FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig)this.argument;
        splashActivity.processEncryptedConfig(firebaseRemoteConfig.getString("app_data"), firebaseRemoteConfig.getString("vpn_profiles"), firebaseRemoteConfig.getString("wireguard_profiles"), firebaseRemoteConfig.getString("proxies_profiles"), firebaseRemoteConfig.getString("ikev2_profiles"), firebaseRemoteConfig.getString("version_history"));
    }
    
    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        final EpgCategoryActivity epgCategoryActivity = (EpgCategoryActivity)this.target;
        epgCategoryActivity.getClass();
        ((ProgressDialog)this.argument).dismiss();
        Toast.makeText((Context)epgCategoryActivity, (CharSequence)epgCategoryActivity.getString(R.string.player_epg_reload_error, new Object[] { volleyError.getMessage() }), Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public final void onFailure(final Exception ex) {
        final SplashActivity splashActivity = (SplashActivity)this.target;
        splashActivity.getClass();
        // Only the caller that flips this shared flag from false to true handles the failure. Any
        // later failure reported through the same flag is ignored.
        if (((AtomicBoolean)this.argument).compareAndSet(false, true)) {
            Log.w("SplashActivity", "Firebase fetch failed (attempt " + (splashActivity.pendingCount + 1) + "): " + ex.getMessage());
            final int pendingCount = splashActivity.pendingCount;
            if (pendingCount < 3) {
                // Exponential backoff: 2s, 4s, 8s
                final int n = (int)(Math.pow(2.0, pendingCount) * 2000.0);
                ++splashActivity.pendingCount;
                // Displays the updated attempt number out of 3, for example 1 of 3 after the first
                // failure.
                splashActivity.txtApiNum.setText((CharSequence)splashActivity.getString(R.string.splash_retrying_format, new Object[] { splashActivity.pendingCount, 3 }));
                // Runs SplashCallback(splashActivity, 2) on the main thread after n milliseconds.
                new Handler(splashActivity.getMainLooper()).postDelayed((Runnable)new SplashCallback(splashActivity, 2), (long)n);
            }
            else if (!splashActivity.useCachedConfig()) {
                splashActivity.fetchFallbackConfig(ex);
            }
        }
    }
    
    @Override
    public final void onResponse(final Object o) {
        ((EpgSourcesActivity)this.target).reloadEpg((EpgSource)this.argument, (String)o);
    }
    
}
