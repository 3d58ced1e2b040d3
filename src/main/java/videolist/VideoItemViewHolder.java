/*
 * Looks up the five child views once per holder and routes both clicks through adapter.owner.
 * owner is cast to OptionsCallback on every click, so it must implement that interface, or the tap
 * throws ClassCastException.
 */
package videolist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.quality.video.player.R;

import callback.OptionsCallback;
import player.ui.OptionsAdapter;

/**
 * One row of a video list: a click on the row opens the player, a click on the badge the options.
 */
public final class VideoItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView title;
    public final TextView size;
    public final TextView duration;
    public final View badge;

    public VideoItemViewHolder(OptionsAdapter adapter, View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.video_thumbnail);
        title = itemView.findViewById(R.id.video_title);
        size = itemView.findViewById(R.id.video_size);
        duration = itemView.findViewById(R.id.video_duration);
        badge = itemView.findViewById(R.id.video_more);
        // getAdapterPosition is read at click time, not captured here, so a recycled row reports
        // its current position. While the row is being removed it returns
        // RecyclerView.NO_POSITION, which is -1.
        itemView.setOnClickListener(v -> ((OptionsCallback) adapter.owner).openVideoPlayer(getAdapterPosition()));
        badge.setOnClickListener(v -> ((OptionsCallback) adapter.owner).showVideoOptions(getAdapterPosition()));
    }
}
