/*
 * RecyclerView adapter for the edit screen's frame picker: each row shows the thumbnail at its
 * position and gets a FrameClickListener, which checks the flags array to either apply the frame
 * or show the locked dialog.
 */
package photo.villa.editor.racingcar.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.utils.AppConfig;

public class FrameAdapter extends RecyclerView.Adapter {

    final EditActivity activity;

    /**
     * Lock flags and thumbnails are both indexed by adapter position; a flag of 1 means the frame
     * applies directly. Each array must be at least as long as the item count, or binding throws.
     */
    Integer[] flags;
    Integer[] thumbs;
    Context context;

    public FrameAdapter(EditActivity activity, Context context, Integer[] flags, Integer[] thumbs) {
        this.activity= activity;
        this.context = context;
        this.flags = flags;
        this.thumbs = thumbs;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFrame((FrameViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFrameViewHolder(parent, viewType);
    }

    public FrameViewHolder createFrameViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_frame_row, parent, false);
        return new FrameViewHolder(this, view);
    }

    public void bindFrame(FrameViewHolder holder, int position) {
        holder.imageView.setBackgroundResource(thumbs[position]);
        // A new listener is made on every bind so the captured position matches the row's content
        // after recycling.
        holder.itemView.setOnClickListener(new FrameClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // The count comes from AppConfig.frameResources, not from the flags or thumbs arrays passed in.
        return AppConfig.frameResources.length;
    }

}
