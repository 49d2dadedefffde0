/*
 * Click handler for one font choice in AddtextActivity: it stores the font index and restyles the
 * preview text with that font.
 */
package photo.villa.editor.racingcar.activity;

import android.graphics.Typeface;
import android.view.View;

import photo.villa.editor.racingcar.utils.AppState;

class FontSelectListener implements View.OnClickListener {
    final AddtextActivity activity;
    final int fontIndex;

    FontSelectListener(AddtextActivity addtextActivity, int pos) {
        this.activity = addtextActivity;
        this.fontIndex = pos;
    }

    @Override
    public void onClick(View v) {
        this.activity.typefacePos = this.fontIndex;
        // fontIndex must be a valid index into AppState.fontNames; the font file is read from the
        // assets style folder.
        this.activity.previewText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "style/" + AppState.fontNames[this.fontIndex]));
    }
}
