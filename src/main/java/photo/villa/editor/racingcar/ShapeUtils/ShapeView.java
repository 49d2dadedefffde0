/*
 * Builds one movable shape on the editing surface: a RelativeLayout inflated from the shape
 * layout, holding a clip-art image and delete, rotate, scale and opacity buttons. The constructor
 * gives the view and each button a listener that keeps a reference to this view. Those listeners
 * read and write its package-level fields directly, so layoutParams, the touch fields and the
 * panels are state they share. When the frozen flag is set through setFreeze, those listeners and
 * the colour and opacity setters ignore input. The panels are passed in from outside and are only
 * shown or hidden here.
 */
package photo.villa.editor.racingcar.ShapeUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import photo.villa.editor.racingcar.R;

public class ShapeView extends RelativeLayout {

	Context context;
	/**
	 * DragListener changes this object in place. The rotate and scale listeners first reload it
	 * from shapeLayout.getLayoutParams.
	 */
	RelativeLayout.LayoutParams layoutParams;

	/**
	 * Per-gesture values written on press by whichever listener is active and read on its moves.
	 * Each listener uses touchOffsetX/Y with a different meaning.
	 */
	int startWidth, startHeight, touchOffsetX, touchOffsetY, startLeftMargin,
			startTopMargin, centerX, centerY;

	/**
	 * Set to this view in the constructor; the listeners act on it through this field.
	 */
	RelativeLayout shapeLayout;
	RelativeLayout parentLayout;
	RelativeLayout frame;

	public LayoutInflater inflater;
	ImageView clipArtView, borderImage;
	Bitmap clipArtBitmap, cachedBitmap;

	ImageButton deleteButton, scaleButton, rotateButton, opacityButton;

	SeekBar opacitySeekBar;
	LinearLayout opacityPanel, toolPanel, sizePanel, colorPanel, clipPanel;
	/**
	 * While true, dragging, rotating, scaling, delete and opacity clicks, setColor and setOpacity
	 * do nothing. DragListener still shows the controls.
	 */
	boolean frozen = false;
	/**
	 * The last alpha applied from the opacity seek bar.
	 */
	int opacityValue = 0;

	float startRotation;
	/**
	 * setImageId adds imageIdCounter to this view's id and then increases the counter by one.
	 */
	int shapeProgress, imageIdCounter;

	/**
	 * The panels are only toggled by the delete and opacity handlers.
	 */
	public ShapeView(Context context, Bitmap bitmap, SeekBar opacitySeekBar,
			LinearLayout opacityPanel, LinearLayout toolPanel,
			LinearLayout sizePanel, LinearLayout colorPanel,
			LinearLayout clipPanel) {
		super(context);
		this.context = context;
		this.shapeLayout = this;
		this.clipArtBitmap = bitmap;
		this.opacityPanel = opacityPanel;
		this.opacitySeekBar = opacitySeekBar;
		this.toolPanel = toolPanel;
		this.sizePanel = sizePanel;
		this.colorPanel = colorPanel;
		this.clipPanel = clipPanel;
		touchOffsetX = 0;
		touchOffsetY = 0;
		centerX = 0;
		centerY = 0;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.shape, this, true);

		deleteButton = findViewById(R.id.del);
		rotateButton = findViewById(R.id.rotate);
		scaleButton = findViewById(R.id.sacle);

		opacityButton = findViewById(R.id.opacity);
		borderImage = findViewById(R.id.image);
		// Starts at a fixed 500 by 500; ScaleListener later writes width and height into these
		// params.
		layoutParams = new RelativeLayout.LayoutParams(500, 500);
		shapeLayout.setLayoutParams(layoutParams);
		clipArtView = findViewById(R.id.clipart);

		// The bitmap is set as the background, not as the image drawable. The seek bar and
		// setColor act on this background, while setOpacity acts on getDrawable.
		BitmapDrawable background = new BitmapDrawable(getResources(),
				clipArtBitmap);
		clipArtView.setBackground(background);

		// Dragging is handled on the whole view, while scaling and rotating are handled by
		// listeners on their own buttons.
		this.setOnTouchListener(new DragListener(this));

		scaleButton.setOnTouchListener(new ScaleListener(this));

		rotateButton.setOnTouchListener(new RotateListener(this));

		deleteButton.setOnClickListener(new DeleteListener(this));

		opacityButton.setOnClickListener(new OpacityListener(this));
	}

	public ImageView getClipArtView() {
		return clipArtView;
	}

	/**
	 * Returns the view-level alpha. The opacity seek bar changes the background drawable's alpha,
	 * not this value.
	 */
	public float getClipArtAlpha() {
		return this.clipArtView.getAlpha();
	}

	public int getShapeProgress() {
		return shapeProgress;
	}

	public void setShapeProgressValue(int shapeProgress) {
		this.shapeProgress = shapeProgress;
	}

	public void setOpacity(int value) {
		if (!frozen) {
			Log.e("freeze", "" + frozen);
			clipArtView.getDrawable().setAlpha(value);
		}
	}

	public void setColor(int color) {
		if (!frozen) {
			// Grayscale the clip art and tint it with the given color
			ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] { .33f, .33f, .33f,
					0, Color.red(color), .33f, .33f, .33f, 0, Color.green(color), .33f, .33f,
					.33f, 0, Color.blue(color), 0, 0, 0, 1, 0 });
			// Each colour row gives the pixel's grey average (weights of .33) plus that channel of
			// the chosen colour, and alpha passes through unchanged. For example, a grey pixel of
			// 100 with red 200 gives about 299 in red, which is clamped to 255.
			clipArtView.getBackground().setColorFilter(filter);
			// The chosen colour is kept as the view's tag so it can be read back.
			clipArtView.setTag(color);
			// Fires a long click after the change, as ScaleListener does after each resize step.
			shapeLayout.performLongClick();
		}
	}

	public void setFreeze(boolean freeze) {
		this.frozen = freeze;
	}

	public void setImageId() {
		 // The id is this layout's id plus the counter. For example, layout id 10 gives 10, then
		 // 11 on the next call.
		 clipArtView.setId(shapeLayout.getId() + imageIdCounter);
		 imageIdCounter ++;
	}

	public void setLocation() {
		parentLayout = (RelativeLayout) getParent();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shapeLayout
				.getLayoutParams();
		// The margins are random values from 0 up to the parent's size minus 400. Call this only
		// after the view has been added to a RelativeLayout that has been measured. If the parent
		// is smaller than 400 px, the margin is negative.
		layoutParams.topMargin = (int) (Math.random() * (parentLayout
				.getHeight() - 400));
		layoutParams.leftMargin = (int) (Math.random() * (parentLayout
				.getWidth() - 400));
		shapeLayout.setLayoutParams(layoutParams);
	}

	/**
	 * Only the handles and the border are hidden; the clip art stays visible.
	 */
	public void hideControls() {
		deleteButton.setVisibility(INVISIBLE);
		rotateButton.setVisibility(INVISIBLE);
		scaleButton.setVisibility(INVISIBLE);
		borderImage.setVisibility(INVISIBLE);
		opacityButton.setVisibility(INVISIBLE);
	}

	public void showControls() {
		deleteButton.setVisibility(VISIBLE);
		rotateButton.setVisibility(VISIBLE);
		scaleButton.setVisibility(VISIBLE);
		borderImage.setVisibility(VISIBLE);
		opacityButton.setVisibility(VISIBLE);
	}

}
