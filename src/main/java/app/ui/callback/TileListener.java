/*
 * Callback pair for a tile's click and update. Each is given the view, the tile's position and a
 * package name.
 */
package app.ui.callback;

import android.view.View;

public interface TileListener {
    void onTileClick(View view, int position, String packageName);

    void onTileUpdate(View view, int position, String packageName);
}
