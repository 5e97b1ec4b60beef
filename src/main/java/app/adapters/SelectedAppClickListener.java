/*
 * Sends a tap on a selected-app button to the TileListener as a tile click with the item's package
 * name. Any exception, such as a stale position after the list shrank, is printed and ignored.
 */
package app.adapters;

import android.view.View;

public class SelectedAppClickListener implements View.OnClickListener {
    public final SelectedAppAdapter adapter;
    public final int position;

    public SelectedAppClickListener(SelectedAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            adapter.listener.onTileClick(view, position, adapter.items.get(position).packageName);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
