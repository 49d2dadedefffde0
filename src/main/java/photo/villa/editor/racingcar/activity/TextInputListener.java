package photo.villa.editor.racingcar.activity;

import android.content.DialogInterface;

/**
 * Accepts typed text, reopening the dialog when it is empty.
 */
class TextInputListener implements DialogInterface.OnClickListener {

    final AddtextActivity activity;

    TextInputListener(AddtextActivity addtextActivity) {
        this.activity = addtextActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = activity.editText.getText().toString();
        // An empty entry shows the dialog again, with the error on its new entry field, instead of
        // applying it.
        if (text.equals("")) {
            activity.showAddTextDialog();
            activity.editText.setError("* Text Required");
        } else {
            activity.previewText.setText(text);
            activity.defaultText = text;
        }
    }
}
