/*
 * Reports a tap on an app-list add/remove button as a TileListener update carrying the item's
 * package name. A tap whose stored position is past the current end is dropped.
 */
package app.adapters;

import android.view.View;

public class AppListClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final int position;

    public AppListClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A row bound at position 4 when the list now holds 3 items fails 4 < 3, so the stale tap
        // does nothing instead of throwing.
        if (position < adapter.getItemCount()) {
            adapter.listener.onTileUpdate(view, position, adapter.items.get(position).packageName);
        }
    }
}
