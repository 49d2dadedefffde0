package photo.villa.editor.racingcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import photo.villa.editor.racingcar.R;

/*****************************
 **** SHAPE VIEW ELEMENTS ***
 ****************************/

class ShapeViewHolder extends RecyclerView.ViewHolder {

    /**
     * The owning adapter is held so the row can reach it.
     */
    final ShapeAdapter adapter;
    ImageView imageView;

    ShapeViewHolder(ShapeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The shape image view is looked up once per holder.
        imageView = itemView.findViewById(R.id.gallery_shape_imageview);
    }
}
