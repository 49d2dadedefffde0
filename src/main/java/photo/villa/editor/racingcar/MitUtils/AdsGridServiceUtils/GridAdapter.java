/*
 * Binds AdItem records to rows of an adapter view. Each row comes from the layout passed at
 * construction, or is reused when the view hands back an old row, and is then filled with the ad's
 * name and a network icon.
 */
package photo.villa.editor.racingcar.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

import photo.villa.editor.racingcar.R;

/**
 * Shows each promoted app's name and icon in the given row layout; the icon is fetched through
 * the application's shared ImageLoader.
 */
public class GridAdapter extends ArrayAdapter<AdItem> {

    private final int layout;

    public GridAdapter(Activity activity, int layout, ArrayList<AdItem> ads) {
        super(activity, layout, ads);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row skips inflation; false keeps the parent from attaching the row, since the
        // adapter view adds it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        AdItem ad = getItem(position);
        ((TextView) convertView.findViewById(R.id.txt_appname)).setText(ad.getAppName());
        ((NetworkImageView) convertView.findViewById(R.id.img_appicon))
                .setImageUrl(ad.getAppIcon(), AppController.getInstance().getImageLoader());
        return convertView;
    }
}
