/*
 * Dialog button handler for the add-text screen that only dismisses the dialog it is attached to;
 * the stored activity reference is not read by the click.
 */
package photo.villa.editor.racingcar.activity;

import android.content.DialogInterface;

class AddtextDismissListener implements DialogInterface.OnClickListener {

    final AddtextActivity activity;

    AddtextDismissListener(AddtextActivity addtextActivity) {
        this.activity = addtextActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
