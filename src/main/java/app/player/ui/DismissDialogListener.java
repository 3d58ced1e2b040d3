/*
 * Shared stateless click handler for dialog buttons; the single INSTANCE can serve any number of
 * dialogs because onClick keeps no fields.
 */
package app.player.ui;

import android.content.DialogInterface;

/**
 * Dismisses the dialog on click.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
