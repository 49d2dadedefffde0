/*
 * Closes EditActivity's opacity panel: it clears isPanelOpen, swaps a visible opacity layout for
 * the navigation menu, then always calls refreshSelectionState.
 */
package photo.villa.editor.racingcar.activity;

import android.view.View;

class PanelHideClickListener implements View.OnClickListener {
    final EditActivity activity;

    PanelHideClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.isPanelOpen = false;
        if (this.activity.opacityLayout.getVisibility() == View.VISIBLE) {
            this.activity.opacityLayout.setVisibility(View.GONE);
            this.activity.navigationMenu.setVisibility(View.VISIBLE);
        }
        this.activity.refreshSelectionState();
    }
}
