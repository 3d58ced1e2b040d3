/*
 * Handles the OK button of the rename dialog. It renames the video file on disk while keeping its
 * old extension, then updates the media index and removes the row from the activity's list. The
 * activity and the position come from the VideoItemActionListener that opened the dialog.
 */
package app.player.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

public final class RenameClickListener implements DialogInterface.OnClickListener {
   public final VideoItemActionListener parentListener;
   public final EditText nameInput;
   public final File file;

   public RenameClickListener(VideoItemActionListener parentListener, EditText nameInput, File file) {
      this.parentListener = parentListener;
      this.nameInput = nameInput;
      this.file = file;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {

      // Blank input only shows a toast, and the file is left untouched.
      if (TextUtils.isEmpty(this.nameInput.getText().toString())) {
         Toast.makeText(this.parentListener.activity, "Can't rename empty", Toast.LENGTH_SHORT)
             .show();
         return;
      }
      String str = this.file.getAbsolutePath();
      // Keeps the extension from the last dot, so renaming /sdcard/Movies/clip.mp4 to holiday
      // yields /sdcard/Movies/holiday.mp4.
      String substring = str.substring(str.lastIndexOf("."));
      String newPath = new StringBuilder(this.file.getParentFile().getAbsolutePath()).append("/")
          .append(this.nameInput.getText().toString())
          .append(substring).toString();
      File file = new File(newPath);
      boolean renamed = this.file.renameTo(file);
      if (renamed) {
         // this.file still names the old path, so its MediaStore row is deleted by matching the
         // DATA column; the new file is then queued for a media scan.
         this.parentListener.activity.getContentResolver()
             .delete(
                MediaStore.Files.getContentUri("external"),
                MediaStore.MediaColumns.DATA + "=?",
                new String[]{this.file.getAbsolutePath()});
         Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
         intent.setData(Uri.fromFile(file));
         this.parentListener.activity.sendBroadcast(intent);
         // Removes the entry at position from the adapter's data and passes the removed object on,
         // so it is also dropped from allVideos.
         this.parentListener.activity.viewModel.allVideos.getValue().remove(((java.util.ArrayList) this.parentListener.activity.adapter.data).remove(this.parentListener.position));
         this.parentListener.activity.adapter.notifyItemRemoved(this.parentListener.position);
         Toast.makeText(this.parentListener.activity, "File name is renamed successfully",
             Toast.LENGTH_SHORT).show();
      } else {
         Toast.makeText(this.parentListener.activity, "File rename process is failed",
             Toast.LENGTH_SHORT).show();
      }
   }
}
