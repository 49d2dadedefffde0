/*
 * Grid click handler on the settings screen: the tapped position selects an AdItem from the list,
 * whose package name is recorded with the ads helper and then opened as an app page through
 * AdManager. Each entry is cast to AdItem, so the list must hold only that type.
 */
package photo.villa.editor.racingcar.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils.AdItem;
import photo.villa.editor.racingcar.MitUtils.AdManager;

class SettingsItemClickListener implements AdapterView.OnItemClickListener {

    final SettingsActivity activity;
    final ArrayList items;

    SettingsItemClickListener(SettingsActivity settingsActivity, ArrayList adItems) {
        this.activity = settingsActivity;
        this.items = adItems;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        final String packageName = ((AdItem) items.get(pos)).getPackageName();
        activity.adsHelper.setAppName(packageName);
        AdManager.openAppPage(activity.activity, packageName);
    }
}
