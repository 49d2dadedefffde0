package photo.villa.editor.racingcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import photo.villa.editor.racingcar.R;

/*****************************
 **** FRAME VIEW ELEMENTS ***
 ****************************/

public class FrameViewHolder extends RecyclerView.ViewHolder {

    /**
     * The owning adapter is held so the row can reach it.
     */
    final FrameAdapter adapter;
    ImageView imageView;

    public FrameViewHolder(FrameAdapter adapter, View itemView) {
        super(itemView);
        this.adapter= adapter;
        // The thumbnail view is looked up once here rather than on every bind.
        imageView = itemView.findViewById(R.id.gallery_frame_imageview);
    }
}
