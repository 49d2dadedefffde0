/*
 * Holds one promoted app's name, package name and icon string; the dialogs' parsers fill these and
 * point one static list at their own parsed list.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import java.util.ArrayList;

public class AdItem {

	/**
	 * setAds swaps this reference rather than copying, so after a parse it is the same list object
	 * the dialog keeps appending to.
	 */
	public static ArrayList<AdItem> ads=new ArrayList<AdItem>();
	
	/**
	 * Fields start as empty strings, so getters return "" rather than null until a setter runs.
	 */
	String appName="";
	String packageName="";
	String appIcon="";
	
	public static ArrayList<AdItem> getAds() {
		return ads;
	}

	public static void setAds(ArrayList<AdItem> ads) {
		AdItem.ads = ads;
	}
	

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public String getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

    
	
}
