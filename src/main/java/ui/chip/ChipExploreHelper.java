package ui.chip;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;
import com.hd.quality.video.player.R;

import java.util.ArrayList;

import accessibility.NodeAction;
import accessibility.NodeInfoWrapper;
import explore.TouchExplorationHelper;

/**
 * Exposes a {@link Chip}'s body and close icon as virtual views for accessibility.
 */
public final class ChipExploreHelper extends TouchExplorationHelper {
   /**
    * Supplies the content and bounds; the host passed to the constructor only goes to the base
    * helper.
    */
   public final Chip chip;

   /**
    * Creates a new instance.
    *
    * @param chip The chip whose close icon is described.
    * @param host The view handed to the base helper.
    */
   public ChipExploreHelper(Chip chip, Chip host) {
      super(host);
      this.chip = chip;
   }

   @Override
   public final void getVisibleVirtualViews(ArrayList virtualViewIds) {
      // The chip body is always present; the close icon only when it is visible and clickable.
      virtualViewIds.add(0);

      Chip host = this.chip;
      // Id 1 needs c() to hold, the drawable to exist with its close icon visible, and j to be
      // set.
      if (host.c()) {
         ChipBackgroundDrawable d = host.g;
         if (d != null && d.closeIconVisible && host.j != null) {
            virtualViewIds.add(1);
         }
      }
   }

   @Override
   public final void onPopulateNodeForVirtualView(int virtualViewId, NodeInfoWrapper node) {
      AccessibilityNodeInfo nodeInfo = node.info;
      // Fallback used when the chip has no text, so the format string never receives null.
      CharSequence contentDescription = "";
      if (virtualViewId == 1) {
         Chip host = this.chip;
         // An explicit close-icon description wins; otherwise one is built from the chip text and
         // trimmed.
         CharSequence result = host.getCloseIconContentDescription();
         if (result != null) {
            nodeInfo.setContentDescription(result);
         } else {
            CharSequence text = host.getText();
            nodeInfo.setContentDescription(host.getContext()
                  .getString(R.string.mtrl_chip_close_icon_content_description,
                  !TextUtils.isEmpty(text) ? text : contentDescription).trim());
         }
         nodeInfo.setBoundsInParent(Chip.a(host));
         // Only the close icon exposes a click action, enabled only while the chip is.
         node.addAction(NodeAction.CLICK);
         nodeInfo.setEnabled(host.isEnabled());
      } else {
         // Every id other than 1, including 0, gets an empty description and Chip.y as bounds.
         nodeInfo.setContentDescription("");
         nodeInfo.setBoundsInParent(Chip.y);
      }
   }
}
