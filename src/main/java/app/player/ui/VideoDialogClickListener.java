/*
 * Answers a confirmation dialog for the video activity. Action 0 calls the activity's deleteVideo,
 * deleteVideoRecord and removeVideoFromList in that order and then dismisses; any other action
 * only dismisses the dialog.
 */
package app.player.ui;

import android.content.DialogInterface;

import com.hd.quality.video.player.view.VideoActivity;

public final class VideoDialogClickListener implements DialogInterface.OnClickListener {
   public final int action;
   public final VideoActivity activity;

   public VideoDialogClickListener(VideoActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (action) {
         case 0:
            activity.deleteVideo();
            activity.deleteVideoRecord();
            activity.removeVideoFromList();
            dialog.dismiss();
            return;
         default:
            dialog.dismiss();
            return;
      }
   }
}
