/*
 * t takes a typeface and a flag, and s takes an int. For a TextHelper target, both end in the same
 * refresh: the cached text width is marked stale and the delegate drawable is asked to resize and
 * redraw. kind is fixed at construction.
 */
package ui.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import text.TextDelegate;
import text.TextHelper;

/**
 * Refreshes a chip (kind 0) or a text helper's drawable (any other kind) once a font is available.
 */
public final class FontCallback extends com.bumptech.glide.e_2 {
   public final int kind;
   public final Object target;

   public FontCallback(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void t(Typeface tf, boolean fontResolvedSynchronously) {
      switch (kind) {
         case 0: {
            Chip chip = (Chip) this.target;
            ChipBackgroundDrawable d = chip.g;
            // Re-applies the drawable's own text when it draws text itself, or the current text
            // otherwise, then requests layout and a redraw so measurements use the new typeface.
            chip.setText(d.shouldDrawText ? d.text : chip.getText());
            chip.requestLayout();
            chip.invalidate();
            return;
         }
         default: {
            // When the flag is true nothing is refreshed. Otherwise the delegate is refreshed only
            // if its reference still returns one.
            if (!fontResolvedSynchronously) {
               TextHelper ts = (TextHelper) this.target;
               ts.textWidthDirty = true;
               TextDelegate callback = (TextDelegate) ts.delegateReference.get();
               if (callback != null) {
                  ChipBackgroundDrawable drawableState = (ChipBackgroundDrawable) callback;
                  drawableState.onTextSizeChange();
                  drawableState.invalidateSelf();
               }
            }
            return;
         }
      }
   }

   @Override
   public final void s(int reason) {
      switch (kind) {
         case 0: {
            // A Chip target ignores this call.
            break;
         }
         default: {
            TextHelper ts = (TextHelper) target;
            // Unlike t, this branch refreshes without any condition.
            ts.textWidthDirty = true;
            TextDelegate callback = (TextDelegate) ts.delegateReference.get();
            if (callback != null) {
               ChipBackgroundDrawable drawableState = (ChipBackgroundDrawable) callback;
               drawableState.onTextSizeChange();
               drawableState.invalidateSelf();
            }
            break;
         }
      }
   }
}
