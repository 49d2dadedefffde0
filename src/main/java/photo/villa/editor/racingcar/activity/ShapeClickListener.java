/*
 * Applies a tapped shape to the photo selected on the edit screen: after checking that the edit
 * layer has more than one child and an image is selected, it finds the shared ShapeItem whose view
 * id matches the selection, stores the new order, builds the masked bitmap and sets it as that
 * view's background at the opacity seek bar's alpha. Out-of-memory errors are caught and logged,
 * so a failed bitmap does not crash the tap.
 */
package photo.villa.editor.racingcar.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import photo.villa.editor.racingcar.ShapeUtils.ShapeItem;
import photo.villa.editor.racingcar.utils.AppState;

/**************************
 **** SHAPE SELECTION ****
 *************************/

class ShapeClickListener implements View.OnClickListener {

    final ShapeAdapter adapter;
    final ShapeViewHolder holder;

    ShapeClickListener(final ShapeAdapter adapter, final ShapeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        try {
            final int selection = adapter.activity.getCurrentSelection();
            // With exactly one child in the edit layer, the user is asked to add more shapes and
            // nothing is applied.
            if (adapter.activity.editLayer.getChildCount() == 1) {
                Toast.makeText(adapter.activity.getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
            } else if (!adapter.activity.imageSelected) {
                Toast.makeText(adapter.activity.getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
            } else {
                // A selection of -1 means no view is selected, so the tap changes nothing.
                if (selection != -1) {
                    for (int x = 0; x < AppState.shapeItems.size(); x++) {
                        if (AppState.shapeItems.get(x).getViewId() == selection) {
                            ShapeItem shape = AppState.shapeItems.get(x);
                            // shape refers to this same item, so the getOrder call below returns
                            // the just-set row position, e.g. tapping row 3 masks with order 3.
                            AppState.shapeItems.get(x).setOrder(holder.getAdapterPosition());
                            Bitmap bitmap = adapter.activity.createMaskedBitmap(shape.getOrder(), shape.getCutout());
                            ImageView iv = shape.getImageView();
                            iv.setBackground(null);
                            iv.setBackground(new BitmapDrawable(adapter.activity.getResources(), bitmap));
                            int progress = adapter.activity.opacitySeekBar.getProgress();
                            // Seek bar progress is used directly as the drawable alpha, which runs
                            // from 0 (clear) to 255 (opaque).
                            iv.getBackground().setAlpha(progress);
                            // Both cached bitmaps are cleared together, since they no longer match
                            // the reshaped image.
                            if (adapter.activity.resultBitmap != null) {
                                adapter.activity.resultBitmap = null;
                                adapter.activity.frameBitmap = null;
                            }
                        }
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
