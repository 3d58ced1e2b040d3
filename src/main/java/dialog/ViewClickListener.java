package dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Click listener of the close icons of the player's dialogs: dismisses the dialog fragment.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int kind;

    public ViewClickListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((DialogFragment) this.fragment).dismiss();
    }
}
