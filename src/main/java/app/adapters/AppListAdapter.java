/*
 * Lists prepared AppItem entries, each with a title and an icon, in rows that carry an add/remove
 * button. The items already hold their drawables, so no PackageManager lookup happens here. Only
 * the add/remove button is wired. Its AppListClickListener reports through onTileUpdate with the
 * item's package name.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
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

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppListViewHolder> {

    /**
     * Read by reference, so the row count and click lookups follow whatever the list holds when
     * they run.
     */
    public ArrayList<AppItem> items;
    public TileListener listener;

    public AppListAdapter(ArrayList<AppItem> items, Context ctxt, TileListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_app_layout, parent, false);
        AppListViewHolder vh = new AppListViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(AppListViewHolder holder, int position) {
        String title = items.get(position).title;
        holder.titleView.setText(title);
        holder.iconView.setImageDrawable(items.get(position).icon);
        // Logs the current row count on every bind.
        Log.d("sizeApp", Integer.toString(getItemCount()));

        // The position is fixed at bind time; the click listener checks it against the count
        // before using it.
        holder.addRemoveButton.setOnClickListener(new AppListClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AppListViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public ImageView addRemoveButton;

        public AppListViewHolder(View view) {
            super(view);
            addRemoveButton = view.findViewById(R.id.imgAddRemove);
            iconView = view.findViewById(R.id.imgIcon);
            titleView = view.findViewById(R.id.txtTitle);
        }
    }

}
