/*
 * Shows installed apps, given as package names, as icon-only cells. Each name is resolved through
 * the PackageManager on bind, and an unresolved name leaves the cell without an icon. Tapping an
 * icon goes through an AppGridClickListener to the shared TileListener, with the position and
 * package name.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.TileListener;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import java.util.ArrayList;

public class AppGridAdapter extends RecyclerView.Adapter<AppGridAdapter.AppGridViewHolder> {

    /**
     * The caller's own list; row order and click lookups both follow it.
     */
    public ArrayList<String> packageNames;
    public Context context;
    public TileListener listener;

    public AppGridAdapter(ArrayList<String> packageNames,Context ctxt,TileListener listener) {
        this.packageNames = packageNames;
        this.context = ctxt;
        this.listener=listener;
    }

    @Override
    public AppGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_gridview_layout, parent, false);
        AppGridViewHolder vh = new AppGridViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(AppGridViewHolder holder, int position) {
        String pkgName = packageNames.get(position);

        PackageManager pm = context.getPackageManager();
        try{

            // Only the icon is fetched here, so unlike the drawer rows there is no label and no
            // fallback text when the lookup fails.
            Drawable draw = pm.getApplicationIcon(pkgName);
            holder.iconView.setImageDrawable(draw);
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A recycled holder would otherwise keep the previous app's icon.
            holder.iconView.setImageDrawable(null);
        }

        // Each bind replaces the icon's listener, so a recycled cell reports its newly bound
        // position, not the old one.
        holder.iconView.setOnClickListener(new AppGridClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return packageNames.size();
    }

    public class AppGridViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView iconView;

        public AppGridViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.btnApp);
        }

    }

}
