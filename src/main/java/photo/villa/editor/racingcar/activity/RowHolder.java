/*
 * View holder for one file row, holding its owning adapter and the thumbnail image view that the
 * adapter loads into.
 */
package photo.villa.editor.racingcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import photo.villa.editor.racingcar.R;

public class RowHolder extends RecyclerView.ViewHolder {
    final FileAdapter adapter;
    public ImageView thumbnail;

    public RowHolder(FileAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.thumbnail = itemView.findViewById(R.id.img_rowgallery);
    }
}
