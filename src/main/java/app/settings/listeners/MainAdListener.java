package app.settings.listeners;

import android.util.Log;

import com.zentelin.assistivetouch.ui.activities.MainActivity;

/**
 * Every callback only logs its event name at error level under tag "ContentValues"; the
 * constructor argument is not kept.
 */
public class MainAdListener extends d.d.b.b.a.c_2 {

    public MainAdListener(MainActivity mainActivity) {
    }

    @Override
    public void P() {
        Log.e("ContentValues", "onAdClicked: ");
    }

    @Override
    public void b() {
        Log.e("ContentValues", "onAdClosed: ");
    }

    @Override
    public void c(d.d.b.b.a.m error) {
        // String concatenation prints a null error as "null".
        Log.e("ContentValues", "onAdFailedToLoad: " + error);
    }

    @Override
    public void d() {
        Log.e("ContentValues", "onAdImpression: ");
    }

    @Override
    public void e() {
        Log.e("ContentValues", "onAdLoaded: ");
    }

    @Override
    public void f() {
        Log.e("ContentValues", "onAdOpened: ");
    }
}
