package photo.villa.editor.racingcar.activity;

import android.view.View;

/**
 * Applies the color index stored as the tapped view's tag.
 */
class ItemTagClickListener implements View.OnClickListener {

    final AddtextActivity activity;

    ItemTagClickListener(AddtextActivity addtextActivity) {
        this.activity = addtextActivity;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer, or the cast throws.
        int tag = (int) view.getTag();
        activity.applyTextColor(tag);
    }
}
