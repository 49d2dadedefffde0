/*
 * Records a tapped smiley as the activity's selection, highlights the tapped cell and marks it
 * checked in the grid; the adapter reads selectedPosition to redraw highlights when cells are
 * rebound.
 */
package photo.villa.editor.racingcar.activity;

import android.view.View;
import android.widget.AdapterView;

import photo.villa.editor.racingcar.R;

class SmileyItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final SmileyActivity activity;

    SmileyItemClickListener(SmileyActivity smileyActivity) {
        this.activity=smileyActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        activity.hasSelection = true;
        activity.selectedPosition = pos;
        v.setBackgroundResource(R.drawable.smiley_selector);
        activity.smileyGrid.setItemChecked(pos, true);
    }
}
