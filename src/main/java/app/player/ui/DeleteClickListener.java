package app.player.ui;

import android.Manifest;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hd.quality.video.player.view.VideoActivity;

/**
 * The options sheet's delete action: closes the sheet and asks for the storage permission, whose
 * grant shows the delete confirmation. The video's position is already stored in selectedPosition.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final VideoActivity activity;
    public final BottomSheetDialog sheet;
    public final int kind;

    public DeleteClickListener(VideoActivity activity, BottomSheetDialog sheet, int kind) {
        this.activity = activity;
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        sheet.dismiss();
        activity.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
