/*
 * Grid click handler on the main screen: the tapped position indexes the ad item list, whose
 * package name is recorded with the ads helper and then opened as an app page through AdManager.
 * Every list entry must be an AdItem, since each is cast, and the position must be within the
 * list.
 */
package photo.villa.editor.racingcar.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils.AdItem;
import photo.villa.editor.racingcar.MitUtils.AdManager;

class MainItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;
    final ArrayList items;

    MainItemClickListener(MainActivity mainActivity, ArrayList adItems) {
        this.activity = mainActivity;
        this.items = adItems;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        final String packageName = ((AdItem) items.get(pos)).getPackageName();
        activity.adsHelper.setAppName(packageName);
        AdManager.openAppPage(activity.activity, packageName);
    }
}
