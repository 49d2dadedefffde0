/*
 * One-method callback for receiving a parsed list of ad items.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import java.util.ArrayList;

public interface AdsLoadCallback {
	
	public void onAdsLoaded(ArrayList<AdItem> ad);

}
