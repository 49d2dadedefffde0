/*
 * Long press on a row enters selection mode: the default toolbar is swapped for the selection
 * toolbar, and the pressed row's position goes to the selection update.
 */
package photo.villa.editor.racingcar.activity;

import android.view.View;

class RowLongClickListener implements View.OnLongClickListener {
    final FileAdapter adapter;

    RowLongClickListener(FileAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean onLongClick(View view) {
        this.adapter.activity.selectionMode = true;
        this.adapter.activity.defaultToolbar.setVisibility(View.GONE);
        this.adapter.activity.selectionToolbar.setVisibility(View.VISIBLE);
        this.adapter.activity.updateSelectionCount(this.adapter.activity.recyclerView.getChildAdapterPosition(view));
        return true;
    }
}
