/*
 * Feeds onboarding pages to a RecyclerView: each element of the public items list becomes one row
 * inflated from the onboarding item layout. The row's title, description and image views are
 * looked up once when the holder is created and filled on each bind. items must be assigned before
 * the adapter is attached, since the item count is read straight from it.
 */
package app.player.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.quality.video.player.R;

import java.util.List;

public final class OnboardingAdapter extends RecyclerView.Adapter {
    public List<OnboardingItem> items;

    @Override public final int getItemCount() {
        return items.size();
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates OnboardingViewHolder
        // instances.
        OnboardingViewHolder holder = (OnboardingViewHolder) viewHolder;
        OnboardingItem item = items.get(position);
        holder.titleText.setText(item.title);
        holder.descriptionText.setText(item.description);
        holder.imageView.setImageResource(item.imageResource);
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OnboardingViewHolder holder =
            new OnboardingViewHolder(
                LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_item_container_onboarding, parent,
                        false));
        holder.titleText = holder.itemView.findViewById(R.id.textTitleAABBCC);
        holder.descriptionText = holder.itemView.findViewById(R.id.textDescriptionAABBCC);
        holder.imageView = holder.itemView.findViewById(R.id.imageOnboardingAABBCC);
        return holder;
    }
}
