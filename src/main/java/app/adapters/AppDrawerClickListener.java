/*
 * Forwards a tap on an app-drawer icon to the adapter's TileListener with the stored position and
 * the package name found at that position when the tap happens, then logs that name.
 */
package app.adapters;

import android.util.Log;
import android.view.View;

public class AppDrawerClickListener implements View.OnClickListener {
    public final AppDrawerAdapter adapter;
    public final int position;

    public AppDrawerClickListener(AppDrawerAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onTileClick(view, position, adapter.packageNames.get(position));
        Log.e("hello",adapter.packageNames.get(position));
    }
}
