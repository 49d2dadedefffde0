/*
 * Click handler for a pattern swatch on the add-text screen: the current preview text is saved,
 * reset to the default text, and filled with the chosen pattern by tiling its drawable as a
 * repeating shader on the text paint.
 */
package photo.villa.editor.racingcar.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

import photo.villa.editor.racingcar.utils.AppState;

class PatternClickListener implements View.OnClickListener {

    final AddtextActivity activity;
    final int index;

    PatternClickListener(final AddtextActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.setPreviewText(activity.previewText.getText().toString());
        activity.previewText.setText(activity.defaultText);
        int resId = AppState.patternList.get(index).getValue();
        Bitmap patternBmp = BitmapFactory.decodeResource(activity.getResources(), resId);
        // REPEAT on both axes tiles the pattern across the whole text however large it is.
        BitmapShader shader = new BitmapShader(patternBmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        activity.previewText.getPaint().setShader(shader);
        activity.patternPos = index;
        // The two flags mark the pattern, not the other shader, as the active fill, and patternPos
        // records which one.
        activity.patternEnabled = true;
        activity.shaderEnabled = false;
    }
}
