package dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * SETTINGS button of the permission dialog: opens this app's details page in the system settings,
 * where the denied access can be granted by hand.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int mode;

    public PermissionDialogListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
