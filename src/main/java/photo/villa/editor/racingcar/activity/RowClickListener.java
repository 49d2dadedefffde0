/*
 * Row tap handler for the file list. Outside selection mode it opens the image viewer at the
 * tapped row. Inside selection mode it passes the row's position to the activity's selection
 * update.
 */
package photo.villa.editor.racingcar.activity;

import android.content.Intent;
import android.view.View;

class RowClickListener implements View.OnClickListener {
    final FileAdapter adapter;
    final RowHolder holder;

    RowClickListener(FileAdapter adapter, RowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View view) {
        try {
            if (!this.adapter.activity.selectionMode) {
                Intent i = new Intent(this.adapter.activity.getApplicationContext(), CreationViewActivity.class);
                // The viewer gets the activity's path array, the adapter's item count and the
                // tapped position as extras.
                i.putExtra("filepath", this.adapter.activity.imagePaths);
                i.putExtra("size", this.adapter.filePaths.size());
                i.putExtra("position", this.holder.getAdapterPosition());
                this.adapter.activity.startActivity(i);
                // Returning here keeps a tap that opens the viewer from also changing the
                // selection.
                return;
            }
            this.adapter.activity.updateSelectionCount(this.adapter.activity.recyclerView.getChildAdapterPosition(view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
