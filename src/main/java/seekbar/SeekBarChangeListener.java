package seekbar;

import android.media.AudioManager;
import android.provider.Settings;
import android.widget.SeekBar;

import app.player.ui.BrightnessDialogFragment;
import app.player.ui.VolumeDialogFragment;

/**
 * Seek bar listener of the player's dialogs. Kind 1 writes the screen brightness setting
 * (BrightnessDialogFragment, progress 0 to 255); kind 2 sets the music stream volume
 * (VolumeDialogFragment, one step per volume index).
 */
public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final Object fragment;
    public final int kind;

    public SeekBarChangeListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.kind == 1) {
            BrightnessDialogFragment dialog = (BrightnessDialogFragment) this.fragment;
            Settings.System.putInt(dialog.requireContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
            dialog.valueText.setText(String.valueOf(progress));
        } else {
            VolumeDialogFragment dialog = (VolumeDialogFragment) this.fragment;
            // No flags, so no system volume panel appears.
            dialog.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            dialog.volumeText.setText("" + Math.ceil(progress * 100.0d / seekBar.getMax()));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
