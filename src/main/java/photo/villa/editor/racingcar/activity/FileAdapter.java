/*
 * RecyclerView adapter for saved image files. It holds the file paths in order, loads each row's
 * thumbnail with Glide, and tracks which positions are selected. addPath and clearPaths leave
 * notifying the view to the caller, while removeItem notifies the view itself. Selection is a
 * sparse map from position to true: it sets each row's activated state on bind and supplies the
 * selected count and positions.
 */
package photo.villa.editor.racingcar.activity;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photo.villa.editor.racingcar.R;

public class FileAdapter extends RecyclerView.Adapter {
    final CreationActivity activity;
    List<String> filePaths = new ArrayList();
    /**
     * Only selected positions are stored; a missing key means not selected.
     */
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((RowHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowHolder(parent, viewType);
    }


    public FileAdapter(CreationActivity activity) {
        this.activity = activity;
    }

    public RowHolder createRowHolder(ViewGroup parent, int viewType) {
        return new RowHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.creation_row, parent, false));
    }

    public void bindRow(RowHolder holder, int position) {
        // Activated state is set from the selection map on every bind, since a recycled row would
        // otherwise keep the state of its previous position.
        holder.itemView.setActivated(this.selectedPositions.get(position, false));
        String path = new File(this.filePaths.get(position)).getAbsolutePath();
        com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).load("file://" + path).centerCrop().crossFade().placeholder(R.drawable.preview_creation).into(holder.thumbnail);
        holder.itemView.setOnClickListener(new RowClickListener(this, holder));
        holder.itemView.setOnLongClickListener(new RowLongClickListener(this));
    }

    void addPath(String path) {
        this.filePaths.add(path);
    }

    void clearPaths() {
        this.filePaths.clear();
    }

    public void removeItem(int position) {
        this.filePaths.remove(position);
        notifyItemRemoved(position);
    }

    public int getItemCount() {
        return this.filePaths.size();
    }


    /**
     * Toggling deletes the key instead of storing false, so getSelectedCount stays equal to the
     * number of selected rows.
     */
    public void toggleSelection(int pos) {
        if (this.selectedPositions.get(pos, false)) {
            this.selectedPositions.delete(pos);
        } else {
            this.selectedPositions.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    public void clearSelection() {
        this.selectedPositions.clear();
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return this.selectedPositions.size();
    }

    /**
     * Keys come out in ascending order; for example, selecting 5 and then 2 yields [2, 5].
     */
    public List<Integer> getSelectedPositions() {
        List<Integer> selected = new ArrayList(this.selectedPositions.size());
        for (int i = 0; i < this.selectedPositions.size(); i++) {
            selected.add(this.selectedPositions.keyAt(i));
        }
        return selected;
    }
}
