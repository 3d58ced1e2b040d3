/*
 * RecyclerView adapter that binds a list of VideoItem records into video rows, loading each
 * thumbnail with Glide and showing the title, formatted file size and duration. The constructor
 * always sets viewType to 1, so only the default branches of the switches run. The fields are
 * public and typed Object, and OptionClickListener reads selectedIndex, owner and data, so each
 * use casts to the type its branch expects.
 */
package player.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.quality.video.player.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import model.VideoItem;
import videolist.VideoItemViewHolder;
import callback.OptionsCallback;

public final class OptionsAdapter extends RecyclerView.Adapter {

    /**
     * Splits milliseconds into hours, minutes and seconds, and hours are not wrapped. For example,
     * 3,725,000 ms gives 1 h, 62 % 60 = 2 min and 3725 % 60 = 5 s, shown as 01:02:05. A duration
     * of 100 hours or more gets three hour digits.
     */
    public static String formatDuration(long durationMillis) {
        long hours = TimeUnit.MILLISECONDS.toHours(durationMillis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis) % TimeUnit.MINUTES.toSeconds(1);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis) % TimeUnit.HOURS.toMinutes(1);

        // A fixed locale keeps the digits ASCII whatever the device language.
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    public final int viewType;
    public int selectedIndex;
    public final Object owner;
    public Object data;
    public final Object context;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = this.viewType;
        Object source = this.context;
        switch (type) {
            default:
                VideoItemViewHolder videoItemViewHolder = (VideoItemViewHolder) holder;
                VideoItem videoItem = ((ArrayList<VideoItem>) data).get(position);
                try {
                    Context context = (Context) source;
                    // A null context throws here and is caught below. The row then gets no new
                    // thumbnail, title, size or duration, but the badge step still runs.
                    if (context == null) {
                        throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    }
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
                    Uri uri = Uri.parse(videoItem.uri);
                    requestManager.asDrawable().load(uri).into(videoItemViewHolder.thumbnail);
                    videoItemViewHolder.title.setText(videoItem.title);
                    // size and duration are strings. The duration is parsed as a double and
                    // truncated to whole milliseconds, and a string that does not parse throws
                    // NumberFormatException, which this catch does not handle.
                    videoItemViewHolder.size.setText(Formatter.formatFileSize((Context) source, Long.parseLong(videoItem.size)));
                    videoItemViewHolder.duration.setText(formatDuration((long) Double.parseDouble(videoItem.duration)));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Every row's badge is hidden whenever selectedIndex is nonzero. At zero, the
                // badge's visibility is left unchanged.
                if (selectedIndex != 0) {
                    videoItemViewHolder.badge.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            default:
                // attachToRoot is false because RecyclerView attaches the row itself.
                return new VideoItemViewHolder(this, LayoutInflater.from((Context) this.context).inflate(R.layout.activity_video_item, viewGroup, false));
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return ((String[]) this.context).length;
            default:
                return ((ArrayList) this.data).size();
        }
    }

    public OptionsAdapter(ArrayList arrayList, Context context, OptionsCallback videoAdapter, int i) {
        this.viewType = 1;
        data = arrayList;
        this.context = context;
        owner = videoAdapter;
        selectedIndex = i;
    }
}
