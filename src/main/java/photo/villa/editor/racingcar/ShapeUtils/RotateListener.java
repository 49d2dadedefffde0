/*
 * Rotates a shape about its centre while the rotate handle is dragged. On press it records the
 * current rotation, the centre worked out from the margins and half the size, and the touch vector
 * from that centre. Each move finds the angle between that start vector and the current one and
 * adds it to the starting rotation. Touches are made relative to the parent, so they are in the
 * same frame as the margins.
 */
package photo.villa.editor.racingcar.ShapeUtils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class RotateListener implements View.OnTouchListener {

	final ShapeView shapeView;

	RotateListener(ShapeView shapeView) {
		this.shapeView = shapeView;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (!shapeView.frozen) {
			shapeView.layoutParams = (RelativeLayout.LayoutParams) shapeView.shapeLayout
					.getLayoutParams();
			shapeView.parentLayout = (RelativeLayout) shapeView.getParent();

			int[] location = new int[2];
			shapeView.parentLayout.getLocationOnScreen(location);

			// X,Y coordinate of the touch relative to the parent.
			int x_cord = (int) event.getRawX() - location[0];
			int y_cord = (int) event.getRawY() - location[1];

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				shapeView.shapeLayout.invalidate();

				// The centre is stored in the shared ShapeView fields so the following move events
				// can read it.
				shapeView.startRotation = shapeView.shapeLayout.getRotation();
				shapeView.centerX = shapeView.layoutParams.leftMargin
						+ shapeView.getWidth() / 2;
				shapeView.centerY = shapeView.layoutParams.topMargin
						+ shapeView.getHeight() / 2;

				shapeView.touchOffsetX = x_cord - shapeView.centerX;
				// Y is measured as centre minus touch, so up is positive as atan2 expects.
				shapeView.touchOffsetY = shapeView.centerY - y_cord;

				break;

			case MotionEvent.ACTION_MOVE:

				int centerXToDragPoint = shapeView.centerX;
				int centerYToDragPoint = shapeView.centerY;

				final double startRadians = Math.atan2(
						shapeView.touchOffsetY,
						shapeView.touchOffsetX);

				final double endRadians = Math.atan2(centerYToDragPoint
						- y_cord, x_cord - centerXToDragPoint);

				// Start angle minus current angle is positive when the finger moves clockwise,
				// which matches View rotation. For example, a start vector at 90° (straight up)
				// and a current vector at 0° (right) give 90, a quarter turn.
				int rotationValue = (int) (Math.toDegrees(startRadians) - Math
						.toDegrees(endRadians));

				// Negative results are raised by 360, so the value falls in 0 to 359.
				if (rotationValue < 0) {
					rotationValue = rotationValue + 360;
				}

				// The modulo keeps the result below 360. For example, a start rotation of 300 plus
				// 90 gives 30.
				shapeView.shapeLayout
						.setRotation((shapeView.startRotation + rotationValue) % 360);

			}
		}

		return true;
	}
}
