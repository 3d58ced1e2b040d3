/*
 * Handles a click on one row of a speed list: choosing a row other than the selected one applies
 * that row's speed to the owning PlayerControlView, and every click closes the options popup.
 */
package player.ui;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final OptionsAdapter adapter;
    public final int position;

    public OptionClickListener(OptionsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int selectedIndex = adapter.selectedIndex;
        int index = position;
        Object owner = adapter.owner;
        // Clicking the row that is already selected skips the speed change. data must be a float
        // array indexed by row position.
        if (index != selectedIndex) {
            float speed = ((float[]) adapter.data)[index];
            PlayerControlView.setPlaybackSpeed((PlayerControlView) owner, speed);
        }
        ((PlayerControlView) owner).optionsPopup.dismiss();
    }
}
