/*
 * Opens the opacity editor when a shape's opacity button is clicked and the shape is not frozen.
 * It hides the tool, size, colour and clip panels, shows the opacity panel, and attaches a new
 * OpacitySeekListener to the shared seek bar. This replaces any listener that an earlier click
 * set.
 */
package photo.villa.editor.racingcar.ShapeUtils;

import android.view.View;

class OpacityListener implements View.OnClickListener {

	final ShapeView shapeView;

	OpacityListener(ShapeView shapeView) {
		this.shapeView = shapeView;
	}

	@Override
	public void onClick(View v) {
		if (!shapeView.frozen) {
			shapeView.toolPanel.setVisibility(View.GONE);
			shapeView.sizePanel.setVisibility(View.GONE);
			shapeView.colorPanel.setVisibility(View.GONE);
			shapeView.clipPanel.setVisibility(View.GONE);
			shapeView.opacityPanel.setVisibility(View.VISIBLE);
			shapeView.opacitySeekBar
					.setOnSeekBarChangeListener(new OpacitySeekListener(this));
		}
	}
}
