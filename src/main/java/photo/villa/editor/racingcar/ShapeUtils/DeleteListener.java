/*
 * Removes a shape from the editing surface when its delete button is clicked, unless the shape is
 * frozen. It detaches the shape's view from its parent RelativeLayout and drops the entries in the
 * shared AppState.shapeItems list whose view id matches. When the list held one entry, it also
 * shows the tool panel again.
 */
package photo.villa.editor.racingcar.ShapeUtils;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import photo.villa.editor.racingcar.utils.AppState;

class DeleteListener implements View.OnClickListener {

	final ShapeView shapeView;

	DeleteListener(ShapeView shapeView) {
		this.shapeView = shapeView;
	}

	@Override
	public void onClick(View v) {
		if (!shapeView.frozen) {

			// Read at click time rather than at construction, so it is the container the shape is
			// in now.
			shapeView.parentLayout = (RelativeLayout) shapeView.getParent();
			shapeView.parentLayout.performClick();
			shapeView.parentLayout.removeView(shapeView.shapeLayout);		
			ArrayList<ShapeItem> shapeItemList = AppState.shapeItems;			
			
			// Checked before the removal below, so this covers the case where the list holds one
			// entry before deletion. The tool panel is shown and the size and clip panels are
			// hidden.
			if(AppState.shapeItems.size() == 1){
				shapeView.toolPanel.setVisibility(View.VISIBLE);
			    shapeView.sizePanel.setVisibility(View.GONE);
				shapeView.clipPanel.setVisibility(View.GONE);
			}		
			
			if (shapeItemList.size() != 0) {
				for (int i = 0; i < shapeItemList.size(); i++) {
					// Entries are matched on the shape layout's id, which is the value stored
					// through ShapeItem.setViewId.
					if (shapeItemList.get(i).getViewId() == shapeView.shapeLayout.getId()) {						
						shapeItemList.remove(i);						
					}
				}									
			} else {
				shapeItemList.clear();
				Log.e(" ShapeView Else Size", "0");
			}
		}
	}
}
