/*
 * Pager listener that refreshes the viewing activity's count text when a page is selected and
 * ignores scroll callbacks.
 */
package photo.villa.editor.racingcar.activity;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final CreationViewActivity activity;

    PageChangeListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    public void onPageSelected(int position) {
        try {
            // The length check skips the update once no images remain, such as after the last page
            // is removed.
            if (CreationViewActivity.imageFiles.length > 0) {
                this.activity.updateCountText();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
