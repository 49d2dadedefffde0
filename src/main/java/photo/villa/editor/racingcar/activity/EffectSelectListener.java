/*
 * Applies a chosen filter effect to the selected shape in the edit activity. When the effect
 * library calls back, it checks that the edit layer has more than one child and that an image was
 * tapped. It then finds the shape item whose view id matches the current selection and rebuilds
 * its cutout from the source bitmap. Finally it masks the cutout by the item's order and sets the
 * result, at the seek bar's opacity, as that shape view's background.
 */
package photo.villa.editor.racingcar.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;

import photo.villa.editor.racingcar.ShapeUtils.ShapeItem;
import photo.villa.editor.racingcar.utils.AppState;

class EffectSelectListener implements com.lyrebirdstudio.lyrebirdlibrary.ac {
    final EditActivity activity;

    EffectSelectListener(EditActivity activity) {
        this.activity = activity;
    }

    public void a(int selectedFragmentId) {
        int selection = this.activity.getCurrentSelection();
        // The checks run in order, so only the first one that fails shows its toast.
        if (this.activity.editLayer.getChildCount() == 1) {
            Toast.makeText(this.activity.getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
        } else if (!this.activity.imageSelected) {
            Toast.makeText(this.activity.getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
        } else if (selection != -1) {
            for (int i = 0; i < AppState.shapeItems.size(); i++) {
                if (AppState.shapeItems.get(i).getViewId() == selection) {
                    ShapeItem item = AppState.shapeItems.get(i);
                    // The copy from sourceBitmap replaces editableBitmap only when one already
                    // exists, so each effect starts from the source instead of stacking on an
                    // earlier effect.
                    if (this.activity.editableBitmap != null) {
                        this.activity.editableBitmap = this.activity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }
                    // Ids above 33 skip the effect call, so the cutout is set from the unfiltered
                    // copy.
                    if (selectedFragmentId <= 33) {
                        EffectFragment.a(selectedFragmentId, this.activity.editableBitmap);
                    }
                    AppState.shapeItems.get(i).setCutout(this.activity.editableBitmap);
                    this.activity.tempBitmap = this.activity.createMaskedBitmap(item.getOrder(), item.getCutout());
                    BitmapDrawable drawable = new BitmapDrawable(this.activity.getResources(), this.activity.tempBitmap);
                    ImageView iview = item.getImageView();
                    iview.setBackground(null);
                    iview.setBackground(drawable);
                    iview.getBackground().setAlpha(this.activity.opacitySeekBar.getProgress());
                    iview.invalidate();
                    if (this.activity.tempBitmap != null) {
                        this.activity.tempBitmap = null;
                        this.activity.resultBitmap = null;
                        this.activity.frameBitmap = null;
                    }
                }
            }
        }
    }
}
