/*
 * Moves a shape around its parent RelativeLayout by dragging, by rewriting the margins of the
 * layout params that ShapeView holds. Each touch shows the shape's controls, but movement is
 * applied only when the shape is not frozen. On press, the offset between the finger and the
 * shape's left and top margins goes into the shared touchOffsetX/Y fields. Each move then places
 * the shape at the finger position minus that offset, one axis at a time, within bounds.
 */
package photo.villa.editor.racingcar.ShapeUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import photo.villa.editor.racingcar.R;

class DragListener implements View.OnTouchListener {

	final ShapeView shapeView;
	final GestureDetector gestureDetector;

	DragListener(ShapeView shapeView) {
		this.shapeView = shapeView;
		gestureDetector = new GestureDetector(shapeView.context,
				new GestureListener(this));
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// This runs before the frozen check, so a frozen shape still shows its controls.
		shapeView.showControls();

		if (!shapeView.frozen) {

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				shapeView.shapeLayout.invalidate();
				gestureDetector.onTouchEvent(event);
				shapeView.shapeLayout.bringToFront();
				shapeView.shapeLayout.performClick();

				// Raw screen coordinates minus the current margins. For example, a press at raw x
				// 300 on a shape with leftMargin 200 stores 100, so the shape keeps its left edge
				// 100 px left of the finger. This is reset on every press because the rotate and
				// scale listeners write other values into the same fields.
				shapeView.touchOffsetX = (int) (event.getRawX() - shapeView.layoutParams.leftMargin);
				shapeView.touchOffsetY = (int) (event.getRawY() - shapeView.layoutParams.topMargin);

				break;

			case MotionEvent.ACTION_MOVE:

				int x_cord = (int) event.getRawX();
				int y_cord = (int) event.getRawY();
				shapeView.parentLayout = (RelativeLayout) shapeView
						.getParent();

				// A new left margin is accepted only while at least a third of the shape's width
				// stays inside the parent. For width 300 in a parent 1000 wide, margins between
				// -200 and 900 are allowed. Outside that range the axis keeps its previous margin.
				if ((x_cord - shapeView.touchOffsetX) > -(((2 * shapeView.shapeLayout
						.getWidth()) / 3))
						&& (x_cord - shapeView.touchOffsetX) < (shapeView.parentLayout
								.getWidth() - ((shapeView.shapeLayout.getWidth()) / 3))) {
					shapeView.layoutParams.leftMargin = x_cord
							- shapeView.touchOffsetX;
				}

				if ((y_cord - shapeView.touchOffsetY) > -(((2 * shapeView.shapeLayout
						.getHeight()) / 3))
						&& (y_cord - shapeView.touchOffsetY) < (shapeView.parentLayout
								.getHeight() - ((shapeView.shapeLayout.getHeight()) / 3))) {
					shapeView.layoutParams.topMargin = y_cord
							- shapeView.touchOffsetY;
				}
				// The right and bottom margins are reset from a resource integer on every move.
				shapeView.layoutParams.rightMargin = shapeView.context
						.getResources().getInteger(R.integer.layout_group_margin);
				shapeView.layoutParams.bottomMargin = shapeView.context
						.getResources().getInteger(R.integer.layout_group_margin);
				shapeView.shapeLayout.setLayoutParams(shapeView.layoutParams);

				break;
			}
		}
		// Returns true for every event, so the view keeps receiving the move events that follow
		// the press.
		return true;
	}
}
