/*
 * Tap handler for a shape view in the editor. It marks an image as selected, refreshes the
 * selection state, and records the tapped shape as the current selection. The shape's thumbnail
 * becomes the source bitmap and its order becomes the last position.
 */
package photo.villa.editor.racingcar.activity;

import android.view.View;

import photo.villa.editor.racingcar.ShapeUtils.ShapeItem;
import photo.villa.editor.racingcar.utils.AppState;

class ShapeSelectListener implements View.OnClickListener {
    final EditActivity activity;

    ShapeSelectListener(EditActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.imageSelected = true;
        this.activity.refreshSelectionState();
        // The opacity panel is swapped back for the navigation menu.
        if (this.activity.opacityLayout.getVisibility() == View.VISIBLE) {
            this.activity.opacityLayout.setVisibility(View.GONE);
            this.activity.navigationMenu.setVisibility(View.VISIBLE);
        }
        // The loop checks every item, so if two items share a view id, the later one sets the
        // values.
        for (int i = 0; i < AppState.shapeItems.size(); i++) {
            if (AppState.shapeItems.get(i).getViewId() == view.getId()) {
                this.activity.setCurrentSelection(view.getId());
                this.activity.sourceBitmap = AppState.shapeItems.get(i).getThumbnail();
                this.activity.lastPosition = AppState.shapeItems.get(i).getOrder();
            }
        }
    }
}
