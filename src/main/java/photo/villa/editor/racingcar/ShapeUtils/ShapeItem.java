/*
 * Holds the data for one placed shape: thumbnail, preview and cutout bitmaps, the ImageView that
 * shows it, a view id and an order. DeleteListener removes an item from AppState.shapeItems when
 * getViewId equals the shape layout's id.
 */
package photo.villa.editor.racingcar.ShapeUtils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ShapeItem {
	Bitmap thumbnail, preview, cutout;
	ImageView imageView;
	/**
	 * To be found on deletion, this must equal the id of the ShapeView it describes.
	 */
	int viewId;
	int order;
	
	public Bitmap getCutout() {
		return cutout;
	}
	
	public void setCutout(Bitmap cutout) {
		this.cutout = cutout;
	}
	
	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}
	
	public ImageView getImageView() {
		return imageView;
	}
	
	public void setImageView(ImageView value) {
		this.imageView = value;
	}
	
	public int getViewId() {
		return viewId;
	}
	
	public void setViewId(int id) {
		this.viewId = id;
	}
	
	public Bitmap getPreview() {
		return preview;
	}

	public void setPreview(Bitmap preview) {
		this.preview = preview;
	}

	public Bitmap getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}
}
