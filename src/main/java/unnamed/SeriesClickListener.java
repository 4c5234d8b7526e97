package unnamed;

import android.view.View;

import com.galvilix.player.Fragments.DownloadedSeriesFragment;

/**
 * Clicks of the downloaded-series screen: kind 0 closes the rename dialog; kinds 1 to 3 are the
 * breadcrumb, which steps back to all categories (1), to the series of the shown category (2) or
 * to the seasons of the shown series (3). The category and series crumbs carry the id of their
 * folder as their tag, set when that folder was opened.
 */
public final class SeriesClickListener implements View.OnClickListener {
    public final DownloadedSeriesFragment fragment;
    public final int kind;

    public SeriesClickListener(DownloadedSeriesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DownloadedSeriesFragment nav = this.fragment;
        if (kind == 0) {
            nav.renameDialog.dismiss();
            return;
        }
        // Any breadcrumb goes back to the folder list; the episode files are the deepest level.
        nav.seriesPathRecycler.setVisibility(View.VISIBLE);
        nav.episodesRecycler.setVisibility(View.GONE);
        nav.seasonTextLayout.setVisibility(View.GONE);
        nav.txtSeason.setText("");
        switch (kind) {
            case 1:
                nav.pathAdapter.setInfoList(nav.categoryPaths);
                // The empty-list message shows only at the category level, where categoryPaths is
                // the whole list.
                nav.txtNoDownloaded.setVisibility(nav.categoryPaths.isEmpty() ? View.VISIBLE : View.GONE);
                // At the root, both crumbs are hidden and cleared; kind 2 keeps the category
                // crumb.
                nav.categoryTextLayout.setVisibility(View.GONE);
                nav.seriesTextLayout.setVisibility(View.GONE);
                nav.txtCategory.setText("");
                nav.txtSeries.setText("");
                break;
            case 2:
                // The category crumb's tag is the id of the open category, and it picks that
                // category's series from seriesPaths.
                nav.pathAdapter.setInfoList(nav.filterPathsByParent((Integer) nav.txtCategory.getTag(), nav.seriesPaths));
                nav.seriesTextLayout.setVisibility(View.GONE);
                nav.txtSeries.setText("");
                break;
            default:
                // Kind 3 and any other kind show the seasons of the series whose id is the series
                // crumb's tag.
                nav.pathAdapter.setInfoList(nav.filterPathsByParent((Integer) nav.txtSeries.getTag(), nav.seasonPaths));
                break;
        }
    }
}
