/*
 * Gesture callback for DragListener's detector. Double taps return false, so they are reported as
 * not consumed and trigger nothing.
 */
package photo.villa.editor.racingcar.ShapeUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {

	final DragListener dragListener;

	GestureListener(DragListener dragListener) {
		this.dragListener = dragListener;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}
}
