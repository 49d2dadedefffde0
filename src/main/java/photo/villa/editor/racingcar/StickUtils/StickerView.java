package photo.villa.editor.racingcar.StickUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.ShapeUtils.ShapeView;

/**
 * A sticker on the editor's sticker layer: a ShapeView with the same handles. Stickers have no
 * photo record, and their ids (from 0) can equal a photo's (from 1), so their delete handle only
 * removes the view and leaves AppState.shapeItems alone.
 */
public class StickerView extends ShapeView {

    public StickerView(Context context, Bitmap bitmap, SeekBar opacitySeekBar, LinearLayout opacityPanel,
                       LinearLayout toolPanel, LinearLayout sizePanel, LinearLayout colorPanel, LinearLayout clipPanel) {
        super(context, bitmap, opacitySeekBar, opacityPanel, toolPanel, sizePanel, colorPanel, clipPanel);
        findViewById(R.id.del).setOnClickListener(v -> ((ViewGroup) getParent()).removeView(this));
    }

    public void setControlItemsHidden() {
        hideControls();
    }
}
