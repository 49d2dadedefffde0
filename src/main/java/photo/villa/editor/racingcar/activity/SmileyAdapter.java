/*
 * Grid adapter for the smiley picker: each cell reuses or inflates a row view, is highlighted when
 * its position equals the activity's selectedPosition, and shows that smiley's drawable. getItem
 * returns null and getItemId returns 0 for every position, so click handling works from positions
 * only.
 */
package photo.villa.editor.racingcar.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.utils.AppState;

public class SmileyAdapter extends BaseAdapter {

    Integer[] smileyIds;
    /**
     * Overwritten on every getView call, so it holds only the last bound cell's image view.
     */
    ImageView imageView;
    private LayoutInflater inflater;
    private Context context;
    final SmileyActivity activity;

    SmileyAdapter(SmileyActivity smileyActivity, Context context, Integer[] smiley) {
        this.activity=smileyActivity;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        smileyIds = smiley;
    }

    @Override
    public int getCount() {
        return smileyIds.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.grid_smiley_row, null);
        // Both branches set background and selected state because convertView may be a recycled
        // cell last shown at another position.
        if (this.activity.selectedPosition != position) {
            convertView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            convertView.setSelected(false);
        } else {
            convertView.setBackgroundResource(R.drawable.smiley_selector);
            convertView.setSelected(true);
        }
        imageView = convertView.findViewById(R.id.img_gridsmiley);
        // Decoded through AppState.decodeSampledBitmap with a requested size of 160 by 160 on
        // every getView call, with no caching here.
        Bitmap bitmap = AppState.decodeSampledBitmap(activity.getResources(), smileyIds[position], 160, 160);
        imageView.setImageBitmap(bitmap);
        return convertView;
    }
}
