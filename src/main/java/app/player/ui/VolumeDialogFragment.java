package app.player.ui;

import android.app.Dialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hd.quality.video.player.R;

import i.j_2;
import i.l0_2;

/**
 * Dialog with a seek bar over the music stream (3 is STREAM_MUSIC).
 */
public class VolumeDialogFragment extends l0_2 {

    public AudioManager audioManager;
    public ImageView closeButton;
    public TextView volumeText;
    public SeekBar volumeSeekBar;

    @Override
    public final Dialog R(Bundle savedInstanceState) {
        j_2 builder = new j_2(n());
        View inflate = n().getLayoutInflater().inflate(R.layout.vol_dialog, null);
        builder.setView(inflate);
        this.closeButton = (ImageView) inflate.findViewById(R.id.vol_closeAABBCC);
        this.volumeText = (TextView) inflate.findViewById(R.id.vol_numberAABBCC);
        this.volumeSeekBar = (SeekBar) inflate.findViewById(R.id.vol_seekbarAABBCC);
        // Hardware volume keys then adjust the music stream while the host activity is shown.
        n().setVolumeControlStream(3);
        this.audioManager = (AudioManager) p().getSystemService("audio");
        // The max equals the stream's max index, so each seek bar step is one volume step.
        this.volumeSeekBar.setMax(this.audioManager.getStreamMaxVolume(3));
        this.volumeSeekBar.setProgress(this.audioManager.getStreamVolume(3));
        // Math.ceil returns a double, so 7 of 15 shows "47.0".
        this.volumeText.setText("" + Math.ceil(((double) this.audioManager.getStreamVolume(3)) / ((double) this.audioManager.getStreamMaxVolume(3)) * 100.0d));
        this.volumeSeekBar.setOnSeekBarChangeListener(new i1.d_2(this, 2));
        this.closeButton.setOnClickListener(new i.b_2(this, 9));
        return builder.create();
    }
}
