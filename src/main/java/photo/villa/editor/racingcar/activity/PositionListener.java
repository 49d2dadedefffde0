/*
 * Copies each position reported through PositionChangeListener into EditActivity's textPosition,
 * overwriting the previous value.
 */
package photo.villa.editor.racingcar.activity;

import com.lyrebirdstudio.lyrebirdlibrary.PositionChangeListener;

class PositionListener implements PositionChangeListener {
    final EditActivity activity;

    PositionListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onPositionChanged(int position) {
        this.activity.textPosition = position;
    }
}
