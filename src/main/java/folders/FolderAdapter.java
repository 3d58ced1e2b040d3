/*
 * Each element of folders is cast to a map entry from a directory path to its VideoItem list and
 * shown in a folder_item row as the path's last segment plus a video count. A click sends the
 * folder name and that same list to VideoActivity as a parcelable list extra, which works because
 * VideoItem is Parcelable. The adapter keeps the list object it is given.
 */
package folders;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.quality.video.player.R;
import com.hd.quality.video.player.view.VideoActivity;

import java.util.ArrayList;
import java.util.Map;

import model.VideoItem;

/**
 * Lists the video folders, each a map entry from the directory path to its videos, and opens the
 * clicked folder's video list.
 */
public final class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList folders;
    public final Context context;
    /**
     * Stored as given; nothing in this adapter reads it.
     */
    public final int mode;

    public FolderAdapter(ArrayList folders, Context context, int mode) {
        this.folders = folders;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        // Child views are looked up with findViewById on every bind rather than cached in fields.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.folder_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast is unchecked, so an element of any other type fails with ClassCastException at
        // bind time.
        Map.Entry<String, ArrayList<VideoItem>> folder = (Map.Entry<String, ArrayList<VideoItem>>) folders.get(position);
        // With no '/' in the path, lastIndexOf gives -1, so the whole path is shown. A path ending
        // in '/' shows an empty name.
        String folderPath = folder.getKey();
        // "/storage/Movies" shows "Movies"
        String folderName = folderPath.substring(folderPath.lastIndexOf('/') + 1);
        ((TextView) holder.itemView.findViewById(R.id.folder_name)).setText(folderName);
        ((TextView) holder.itemView.findViewById(R.id.folder_count)).setText(folder.getValue().size() + " Videos");
        // The listener is replaced on every bind, so a recycled row opens the folder it shows now.
        // The extra carries the short name, not the full path.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, VideoActivity.class)
                .putExtra("folder_name", folderName)
                .putParcelableArrayListExtra("media_files", folder.getValue())));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }
}
