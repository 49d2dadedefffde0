/*
 * Handles a tap on a row of the back dialog's ad list: it reports the click first, then passes the
 * tapped package to AdManager.openAppPage.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import android.view.View;
import android.widget.AdapterView;

import photo.villa.editor.racingcar.MitUtils.AdManager;

class AdItemClickListener implements AdapterView.OnItemClickListener {
    final BackAdsDialog owner;

    AdItemClickListener(BackAdsDialog backAdsDialog) {
        owner = backAdsDialog;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes owner.ads, the same list handed to the GridAdapter, so the tapped row
        // and the item line up.
        String pkg = owner.ads.get(position).getPackageName();
        owner.updateClickCount(pkg);


        AdManager.openAppPage(owner.activity,pkg);
    }
}
