/*
 * Holds one onboarding row and caches its title, description and image views, which
 * OnboardingAdapter assigns right after constructing it.
 */
package app.player.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class OnboardingViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView descriptionText;
    public ImageView imageView;

    public OnboardingViewHolder(View itemView) {
        super(itemView);
    }

}
