/*
 * Dialog that shows the current media volume on a seek bar and as a percentage label, with a close
 * button. onCreateDialog inflates vol_dialog, binds the three views, then reads stream 3 from
 * AudioManager; the seek bar's range is the stream's own step count, not 0-100. Seek bar changes
 * and the close button are handled by SeekBarChangeListener and ViewClickListener with codes 2 and
 * 9, and both receive this fragment.
 */
package app.player.ui;

import android.app.Dialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.hd.quality.video.player.R;

import dialog.ViewClickListener;

import seekbar.SeekBarChangeListener;

public class VolumeDialogFragment extends AppCompatDialogFragment {

    public AudioManager audioManager;
    public ImageView closeButton;
    public TextView volumeText;
    public SeekBar volumeSeekBar;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.vol_dialog, null);
        builder.setView(inflate);
        this.closeButton = (ImageView) inflate.findViewById(R.id.vol_closeAABBCC);
        this.volumeText = (TextView) inflate.findViewById(R.id.vol_numberAABBCC);
        this.volumeSeekBar = (SeekBar) inflate.findViewById(R.id.vol_seekbarAABBCC);
        // Routes the hardware volume keys to the music stream while this activity is shown.
        requireActivity().setVolumeControlStream(3);
        this.audioManager = (AudioManager) requireContext().getSystemService("audio");
        this.volumeSeekBar.setMax(this.audioManager.getStreamMaxVolume(3));
        this.volumeSeekBar.setProgress(this.audioManager.getStreamVolume(3));
        // The label concatenates the double returned by Math.ceil, so it prints with a decimal
        // place; for example 7 of 15 shows "47.0".
        this.volumeText.setText("" + Math.ceil(((double) this.audioManager.getStreamVolume(3)) / ((double) this.audioManager.getStreamMaxVolume(3)) * 100.0d));
        this.volumeSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 2));
        this.closeButton.setOnClickListener(new ViewClickListener(this, 9));
        return builder.create();
    }
}
