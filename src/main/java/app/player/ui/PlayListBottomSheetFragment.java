package app.player.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.OptionsCallback;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hd.quality.video.player.R;
import com.hd.quality.video.player.view.VideoPlayerActivity;

import java.util.ArrayList;

import player.ui.OptionsAdapter;

public class PlayListBottomSheetFragment extends BottomSheetDialogFragment implements OptionsCallback {
    public String folderName;
    public RecyclerView recyclerView;
    public BottomSheetDialog bottomSheetDialog;
    public TextView folderNameText;
    /**
     * The list read from the arguments and forwarded unchanged to the player.
     */
    public ArrayList mediaFiles;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create the sheet dialog
        bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Inflate the bottom sheet layout and set it as the dialog's view
        View contentView = LayoutInflater.from(requireContext()).inflate(R.layout.play_list_bs_layout, null);
        bottomSheetDialog.setContentView(contentView);

        // Get the RecyclerView and the folder name TextView from the layout
        recyclerView = contentView.findViewById(R.id.play_list_rvAABBCC);
        folderNameText = contentView.findViewById(R.id.play_list_txtAABBCC);

        // Get the folder name and media files from arguments
        Bundle args = getArguments();
        folderName = args.getString("folder_name");
        mediaFiles = args.getParcelableArrayList("media_files");

        // Set up the RecyclerView
        folderNameText.setText(folderName);
        // This fragment receives both item and more clicks from the adapter.
        OptionsAdapter adapter = new OptionsAdapter(mediaFiles, requireContext(), this, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);

        // Return the bottom sheet dialog
        return bottomSheetDialog;
    }

    @Override
    public final void showVideoOptions(int position) {
        // Only shows a notice
        Toast.makeText(requireContext(), "PlayListBottomSheetDialogFragment -> onMoreClick", Toast.LENGTH_SHORT)
            .show();
    }

    @Override
    public final void openVideoPlayer(int position) {
        // Open the player at the clicked position and close the current activity
        Intent intent = new Intent(requireContext(), VideoPlayerActivity.class);
        // The position indexes into the same media_files list forwarded below.
        intent.putExtra("position", position);
        intent.putExtra("folder_name", folderName);
        intent.putParcelableArrayListExtra("media_files", mediaFiles);
        // host is null once detached; checking here gives a clear message instead of a
        // NullPointerException.
        startActivity(intent);
        Toast.makeText(requireContext(), "PlayListBottomSheetDialogFragment", Toast.LENGTH_SHORT).show();
        // Finishing the calling activity after starting the player removes it from the back stack,
        // so Back does not return to it.
        requireActivity().finish();
    }
}
