/*
 * Shows installed apps, given as package names, as icon-and-label rows in a RecyclerView. On each
 * bind the package name is looked up in the PackageManager for its icon and label. A name that
 * does not resolve shows no icon and the raw package name instead. Tapping a row's icon goes
 * through an AppDrawerClickListener, which hands the view, the bound position and the package name
 * to the shared TileListener.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.TileListener;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import java.util.ArrayList;

public class AppDrawerAdapter extends RecyclerView.Adapter<AppDrawerAdapter.AppDrawerViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so its order sets the row order, and click
     * listeners read it again at tap time.
     */
    public ArrayList<String> packageNames;
    public Context context;
    public TileListener listener;

    public AppDrawerAdapter(ArrayList<String> packageNames,Context ctxt,TileListener listener) {
        this.packageNames = packageNames;
        this.context = ctxt;
        this.listener=listener;
    }

    @Override
    public AppDrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.appdraweritem, parent, false);
        AppDrawerViewHolder vh = new AppDrawerViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(AppDrawerViewHolder holder, int position) {
        String pkgName = packageNames.get(position);

        // Icon and label are fetched again on every bind; nothing is cached between scrolls.
        PackageManager pm = context.getPackageManager();
        try{

            Drawable draw = pm.getApplicationIcon(pkgName);
            // The label comes from the ApplicationInfo, so a package without a label resource gets
            // whatever default label PackageManager supplies.
            String appName = pm.getApplicationLabel(pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA)).toString();
            holder.iconView.setImageDrawable(draw);
            holder.nameView.setText(appName);
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A recycled holder would otherwise keep the previous app's icon and label.
            holder.iconView.setImageDrawable(null);
            holder.nameView.setText(pkgName);
        }

        // A new listener is built on each bind with the position at that moment, so the tap
        // reports the index this row was last bound to.
        holder.iconView.setOnClickListener(new AppDrawerClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return packageNames.size();
    }

    public class AppDrawerViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView iconView;
        public TextView nameView;

        public AppDrawerViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.imgAppIcon);
            nameView = view.findViewById(R.id.txtAppNAme);
        }

    }

}
