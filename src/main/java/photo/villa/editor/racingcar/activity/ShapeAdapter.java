/*
 * RecyclerView adapter for the edit screen's shape picker: each row loads its image from
 * AppConfig.shapeImages with Glide and gets a ShapeClickListener, which applies the tapped shape
 * to the selected image.
 */
package photo.villa.editor.racingcar.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.utils.AppConfig;

/****************************************
 **** SHAPE ADAPTER and BINDER CLASS ***
 ***************************************/

public class ShapeAdapter extends RecyclerView.Adapter {

    final EditActivity activity;
    private Context context;
    private Integer[] shapeIds;

    public ShapeAdapter(final EditActivity activity, Context context, Integer[] shapeIds) {
        this.activity=activity;
        this.context = context;
        this.shapeIds = shapeIds;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindShape((ShapeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShapeViewHolder(parent, viewType);
    }

    public ShapeViewHolder createShapeViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_shape_row, parent, false);
        return new ShapeViewHolder(this, view);
    }

    public void bindShape(ShapeViewHolder holder, int position) {
        // Images come from AppConfig.shapeImages while the count comes from shapeIds, so
        // shapeImages needs at least as many entries or binding a late row throws.
        com.bumptech.glide.Glide.with(context).load(AppConfig.shapeImages[position]).crossFade().into(holder.imageView);
        // The listener keeps the holder instead of a fixed position, so it reads the row's current
        // adapter position at click time.
        holder.itemView.setOnClickListener(new ShapeClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return shapeIds.length;
    }
}
