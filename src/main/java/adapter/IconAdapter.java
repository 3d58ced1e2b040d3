package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.quality.video.player.R;

import java.util.ArrayList;

import menu.MenuItem2;

/**
 * Rows of the player's icon menu, one per MenuItem2. The adapter keeps the list object it is given,
 * so edits to that list show after a notify call.
 */
public final class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {
    public final ArrayList items;
    public final IconClickListener listener;
    /**
     * Stored as given; nothing reads it.
     */
    public final int kind;

    public IconAdapter(ArrayList items, IconClickListener listener, int kind) {
        this.items = items;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(IconViewHolder holder, int position) {
        MenuItem2 item = (MenuItem2) this.items.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.title);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * One row: the icon and its label. A click reports the row's current position.
     */
    public final class IconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView title;

        public IconViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.icon_img);
            this.title = itemView.findViewById(R.id.icon_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            listener.onIconClick(getAdapterPosition());
        }
    }
}
