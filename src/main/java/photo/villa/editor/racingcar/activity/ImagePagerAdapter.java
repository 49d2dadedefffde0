/*
 * Pager adapter that builds one page fragment for each image in the viewing activity's static file
 * and path arrays. Removing a page rebuilds both arrays without that index and notifies the pager,
 * which then rebuilds its pages from the new arrays.
 */
package photo.villa.editor.racingcar.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    final CreationViewActivity activity;

    public ImagePagerAdapter(CreationViewActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    public int getCount() {
        return CreationViewActivity.imageFiles.length;
    }

    public Fragment getItem(int position) {
        // Each page gets its own position together with the whole path array.
        return CreationViewActivity.PageFragment.newInstance(position, CreationViewActivity.imagePaths);
    }

    // POSITION_NONE, so every page is rebuilt after the data changes
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void removePage(int page) {
        try {
            List<File> files = new ArrayList();
            List<String> paths = new ArrayList();
            // Both arrays are filtered by the same index so file i and path i stay paired; for
            // example, removing page 1 of [a, b, c] leaves [a, c].
            for (int i = 0; i < CreationViewActivity.imageFiles.length; i++) {
                if (page != i) {
                    files.add(CreationViewActivity.imageFiles[i]);
                    paths.add(CreationViewActivity.imagePaths[i]);
                }
            }
            CreationViewActivity.imageFiles = files.toArray(new File[files.size()]);
            CreationViewActivity.imagePaths = paths.toArray(new String[paths.size()]);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
