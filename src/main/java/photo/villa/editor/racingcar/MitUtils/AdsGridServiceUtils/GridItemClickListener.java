package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import android.view.View;
import android.widget.AdapterView;

import photo.villa.editor.racingcar.MitUtils.AdManager;

/**
 * Maps a tapped trending row to its ad by position, reports the click and opens the app's page.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final TrendingAdsDialog owner;

    GridItemClickListener(TrendingAdsDialog trendingAdsDialog) {
        owner = trendingAdsDialog;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String pkg = owner.ads.get(position).getPackageName();
        owner.updateClickCount(pkg);

        AdManager.openAppPage(owner.activity, pkg);
    }
}
