/*
 * Handles taps on the options in a video's bottom sheet. action chooses what runs for the video at
 * position in the view model's videos list: 0 opens the player, 1 shows a rename dialog, 2 shares
 * the file, and any other value shows a properties dialog. Every branch dismisses the bottom sheet
 * afterwards. The rename branch hands this listener to RenameClickListener, which later reads its
 * activity and position, so position must still match the list when OK is pressed.
 */
package app.player.ui;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;

import com.hd.quality.video.player.view.VideoActivity;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import model.VideoItem;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class VideoItemActionListener implements View.OnClickListener {
   public final int action;
   public final VideoActivity activity;
   public final int position;
   public final BottomSheetDialog dialog;

   public VideoItemActionListener(VideoActivity activity, int position, BottomSheetDialog dialog, int action) {
      this.action = action;
      this.activity = activity;
      this.position = position;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
      switch (action) {
         case 0:
            activity.openVideoPlayer(position);
            dialog.dismiss();
            break;
            case 1: {
               AlertDialog.Builder builder = new AlertDialog.Builder(activity);
               builder.setTitle("Rename to");
               EditText nameInput = new EditText(activity);
               File videoFile = new File(((VideoItem) ((ArrayList) activity.viewModel.videos.getValue()).get(position)).path);
               String name = videoFile.getName();
               // Pre-fills the name without its extension, so clip.mp4 shows as clip;
               // RenameClickListener adds the extension back.
               nameInput.setText(name.substring(0, name.lastIndexOf(".")));
               builder.setView(nameInput);
               nameInput.requestFocus();
               builder.setPositiveButton("Ok", new RenameClickListener(this, nameInput, videoFile));
               builder.setNegativeButton("Cancel", DismissDialogListener.INSTANCE);
               builder.create().show();
               dialog.dismiss();
               break;
            }
         case 2: {
            Uri uri = Uri.parse(((VideoItem) ((ArrayList) activity.viewModel.videos.getValue()).get(position)).uri);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            // Grants the chosen app read access to the content URI, which it could not otherwise
            // open.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(intent, "Share  Video via"));
            dialog.dismiss();
            break;
         }
            default: {
               AlertDialog.Builder builder = new AlertDialog.Builder(activity);
               builder.setTitle("Properties");
               String prop1 =
                   "File" + ((VideoItem) ((ArrayList) activity.viewModel.videos.getValue()).get(position)).name;
               String path = ((VideoItem) ((ArrayList) activity.viewModel.videos.getValue()).get(position)).path;
               // Keeps only the folder, so /storage/emulated/0/Movies/a.mp4 gives
               // /storage/emulated/0/Movies.
               String prop2 = "Path: " + path.substring(0, path.lastIndexOf("/"));
               // size is stored as a decimal string of bytes and is turned into a readable size by
               // the platform formatter.
               long size = Long.parseLong(((VideoItem) ((ArrayList) activity.viewModel.videos.getValue()).get(position)).size);
               String prop3 = "Size: " + Formatter.formatFileSize(activity, size);
               // duration is parsed as a double and truncated to a whole number before formatting,
               // so any fractional part is dropped.
               double duration =
                   Double.parseDouble(((VideoItem) ((ArrayList) activity.viewModel.videos.getValue()).get(position)).duration);
               String prop4 = "Length: " + player.ui.OptionsAdapter.formatDuration((long) duration);
               String name = ((VideoItem) ((ArrayList) activity.viewModel.videos.getValue()).get(position)).name;
               // Takes the text after the last dot, so a.mp4 gives mp4.
               String prop5 = "Format: " + name.substring(name.lastIndexOf(".") + 1);
               MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
               // Width and height are read from the file itself through its path, not from the
               // stored item.
               mediaMetadataRetriever.setDataSource(
                   ((VideoItem) ((ArrayList) activity.viewModel.videos.getValue()).get(position)).path);
               String height = mediaMetadataRetriever.extractMetadata(
                   MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
               String width = mediaMetadataRetriever.extractMetadata(
                   MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
               // The retriever is released right after both reads; release is declared to throw
               // IOException, which is only logged here.
               try {
                  mediaMetadataRetriever.release();
               } catch (IOException e) {
                  e.printStackTrace();
               }
               String prop6 = "Resolution: " + width + "x" + height;
               // Joins the six lines with a blank line between each pair.
               builder.setMessage(
                   prop1 + "\n\n" + prop2 + "\n\n" + prop3 + "\n\n" + prop4 + "\n\n" + prop5 + "\n\n" + prop6);
               builder.setPositiveButton("Ok", DismissDialogListener.INSTANCE);
               builder.create().show();
               dialog.dismiss();
            }
      }

   }
}
