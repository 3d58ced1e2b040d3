/*
 * Shows a dialog with the current system screen brightness as a number and as a seek bar position.
 * onCreateDialog inflates the layout, keeps the three views in public fields and seeds both views
 * from the system setting. It then hands seek bar changes and close clicks to outside listener
 * classes that receive this fragment, so the fields are assigned before those listeners are
 * attached.
 */
package app.player.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.hd.quality.video.player.R;

import dialog.ViewClickListener;
import seekbar.SeekBarChangeListener;

public class BrightnessDialogFragment extends AppCompatDialogFragment {
   public ImageView closeButton;
   public TextView valueText;
   public SeekBar brightnessSeekBar;

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
      LayoutInflater inflater = requireActivity().getLayoutInflater();
      View view = inflater.inflate(R.layout.brightness_dialog, null);
      builder.setView(view);
      closeButton = view.findViewById(R.id.brt_closeAABBCC);
      valueText = view.findViewById(R.id.brt_numberAABBCC);
      brightnessSeekBar = view.findViewById(R.id.brt_seekbarAABBCC);
      // Falls back to 0 when the brightness setting has no stored value.
      int brightness = Settings.System.getInt(requireContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
      valueText.setText(String.valueOf(brightness));
      brightnessSeekBar.setProgress(brightness);
      brightnessSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 1));
      closeButton.setOnClickListener(new ViewClickListener(this, 8));
      return builder.create();
   }


}
