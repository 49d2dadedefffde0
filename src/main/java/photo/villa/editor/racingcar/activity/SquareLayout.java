/*
 * RelativeLayout whose height is measured with the width spec, so it is as tall as it is wide.
 */
package photo.villa.editor.racingcar.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout(Context context) {
		super(context);
	}

	// Uses the width for both dimensions to keep the layout square
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: an EXACTLY 300px width spec gives a 300 by 300 layout.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

}
