/*
 * Lists the chosen AppItem entries, each with its title and icon, in rows with an add/remove
 * button. The items already carry their drawables. The button alone is wired, through a
 * SelectedAppClickListener, which reports a tile click, not a tile update, so the caller can tell
 * these taps apart from the full app list.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.control.AppItem;
import app.ui.callback.TileListener;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import java.util.ArrayList;

public class SelectedAppAdapter extends RecyclerView.Adapter<SelectedAppAdapter.SelectedAppViewHolder> {

    /**
     * Shared with the caller by reference; row count and tap lookups read it as it stands at that
     * moment.
     */
    public ArrayList<AppItem> items;
    public TileListener listener;

    public SelectedAppAdapter(ArrayList<AppItem> items, Context ctxt, TileListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public SelectedAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_selected_app_layout, parent, false);
        SelectedAppViewHolder vh = new SelectedAppViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(SelectedAppViewHolder holder, int position) {
        String title = items.get(position).title;
        holder.titleView.setText(title);
        holder.iconView.setImageDrawable(items.get(position).icon);
        // The listener keeps the position from this bind; a recycled row gets a fresh listener on
        // its next bind.
        holder.addRemoveButton.setOnClickListener(new SelectedAppClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SelectedAppViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public ImageView addRemoveButton;

        public SelectedAppViewHolder(View view) {
            super(view);
            addRemoveButton = view.findViewById(R.id.imgAddRemove);
            iconView = view.findViewById(R.id.imgIcon);
            titleView = view.findViewById(R.id.txtTitle);
        }
    }

}
