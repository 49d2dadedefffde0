/*
 * Resizes a shape while its scale handle is dragged, growing or shrinking it evenly about its
 * centre. On press it stores the raw touch point and the shape's size and margins. Each move
 * splits the drag vector along the shape's rotated axes, adds twice each part to the starting
 * size, and shifts the margin back by one part so the centre stays in place. Each axis changes
 * only while its new size is above 250 px.
 */
package photo.villa.editor.racingcar.ShapeUtils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class ScaleListener implements View.OnTouchListener {

	final ShapeView shapeView;

	ScaleListener(ShapeView shapeView) {
		this.shapeView = shapeView;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		if (!shapeView.frozen) {

			int x_cord = (int) event.getRawX();
			int y_cord = (int) event.getRawY();
			shapeView.layoutParams = (RelativeLayout.LayoutParams) shapeView.shapeLayout
					.getLayoutParams();
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				shapeView.shapeLayout.invalidate();

				// Here touchOffsetX/Y hold the absolute press point, not an offset from the shape,
				// replacing whatever the drag or rotate listener stored.
				shapeView.touchOffsetX = x_cord;
				shapeView.touchOffsetY = y_cord;
				shapeView.startWidth = shapeView.shapeLayout.getWidth();
				shapeView.startHeight = shapeView.shapeLayout.getHeight();

				int[] location = new int[2];
				shapeView.shapeLayout.getLocationOnScreen(location);

				shapeView.startLeftMargin = shapeView.layoutParams.leftMargin;
				shapeView.startTopMargin = shapeView.layoutParams.topMargin;

				break;

			case MotionEvent.ACTION_MOVE:

				// x and y form the drag vector from the press point. The two centerToDragPoint
				// values below repeat that vector, and distanceToDragPoint is its length.
				int x = x_cord - shapeView.touchOffsetX;
				int y = y_cord - shapeView.touchOffsetY;

				float angle = (float) Math.toDegrees(Math.atan2(y, x));

				if (angle < 0) {

					angle += 360;

				}

				int centerXToDragPoint = x_cord - shapeView.touchOffsetX;
				int centerYToDragPoint = y_cord - shapeView.touchOffsetY;
				double distanceToDragPoint = Math.sqrt((centerXToDragPoint
						* centerXToDragPoint)
						+ (centerYToDragPoint * centerYToDragPoint));

				// Subtracting the view's rotation gives the drag direction in the shape's own
				// frame, so cos and sin split the length along its width and height. For example,
				// a drag 30 px right on an unrotated shape gives angle 0, addSubWidth 30 and
				// addSubHeight 0.
				int addSubWidth = (int) ((distanceToDragPoint) * Math
						.cos(Math.toRadians((angle - shapeView.shapeLayout
								.getRotation()))));

				int addSubHeight = (int) (distanceToDragPoint * Math.sin(Math
						.toRadians(angle - shapeView.shapeLayout.getRotation())));

				// The part is doubled because the margin moves back by the same amount. For
				// example, a 500-wide shape dragged 30 px becomes 560 wide and its left margin
				// moves 30 px left, so the centre stays put.
				int newWidth = addSubWidth * 2 + shapeView.startWidth;
				int newHeight = addSubHeight * 2 + shapeView.startHeight;
				// A size of 250 or less is ignored for that axis, which keeps its size and margin
				// from the previous move.
				if (newWidth > 250) {
					shapeView.layoutParams.width = newWidth;
					shapeView.layoutParams.leftMargin = shapeView.startLeftMargin
							- addSubWidth;
				}
				if (newHeight > 250) {
					shapeView.layoutParams.height = newHeight;
					shapeView.layoutParams.topMargin = shapeView.startTopMargin
							- addSubHeight;
				}

				shapeView.shapeLayout.setLayoutParams(shapeView.layoutParams);
				// A long click is fired after every resize step, so any long-click listener set on
				// the shape runs each time.
				shapeView.shapeLayout.performLongClick();

				break;
			}
		}
		return true;
	}
}
