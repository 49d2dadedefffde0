/*
 * Applies seek bar progress as the alpha of the shape's clip-art background and records it on the
 * ShapeView. It reaches the shape through the OpacityListener that created it.
 */
package photo.villa.editor.racingcar.ShapeUtils;

import android.widget.SeekBar;

class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {

	final OpacityListener opacityListener;

	OpacitySeekListener(OpacityListener opacityListener) {
		this.opacityListener = opacityListener;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The value is stored both as opacityValue and through setShapeProgressValue, so
		// getShapeProgress reports the last applied alpha. Drawable.setAlpha takes 0 to 255, and
		// progress is passed to it unchanged.
		opacityListener.shapeView.opacityValue = progress;
		opacityListener.shapeView.clipArtView.getBackground().setAlpha(opacityListener.shapeView.opacityValue);
		opacityListener.shapeView.setShapeProgressValue(opacityListener.shapeView.opacityValue);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
