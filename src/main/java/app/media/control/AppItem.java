/*
 * Plain holder for an app's title, icon and package name; the no-argument constructor leaves all
 * three null.
 */
package app.media.control;

import android.graphics.drawable.Drawable;

public class AppItem {
    public String title;
    public Drawable icon;
    public String packageName;
    public AppItem(){

    }
    public AppItem(String title, Drawable icon, String packageName){
        this.title = title;
        this.icon = icon;
        this.packageName = packageName;
    }
}
