/*
 * Turns a drawable into an image sticker by passing its bitmap to StickerView.
 */
package photo.villa.editor.racingcar.StickUtils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Image sticker: shows a sticker picture with move, resize, rotate, opacity and delete handles.
 */
public class ClipArt extends StickerView {

    public ClipArt(Context context, Drawable drawable, SeekBar opacitySeekBar, LinearLayout toolPanel,
                   LinearLayout opacityPanel, LinearLayout sizePanel, LinearLayout colorPanel, LinearLayout clipPanel) {
        // The drawable must be a BitmapDrawable or the cast throws ClassCastException; toolPanel
        // and opacityPanel swap places here to fit StickerView's parameter order.
        super(context, ((BitmapDrawable) drawable).getBitmap(), opacitySeekBar, opacityPanel, toolPanel,
                sizePanel, colorPanel, clipPanel);
    }
}
