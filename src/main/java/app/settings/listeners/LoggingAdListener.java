package app.settings.listeners;

import android.util.Log;

import com.zentelin.assistivetouch.ui.activities.Panel_settings;

import d.d.b.b.a.c_2;
import d.d.b.b.a.m;

/**
 * Each override only writes an error-level log line tagged "ContentValues", prefixed with the
 * callback's name. No override changes any state.
 */
public class LoggingAdListener extends c_2 {
    public LoggingAdListener(Panel_settings activity) {
    }
    @Override
    public void P() { Log.e("ContentValues", "onAdClicked: ");}
    @Override
    public void b() { Log.e("ContentValues", "onAdClosed: ");}
    @Override
    public void c(m error) { Log.e("ContentValues", "onAdFailedToLoad: " + error);}
    @Override
    public void d() { Log.e("ContentValues", "onAdImpression: ");}
    @Override
    public void e() { Log.e("ContentValues", "onAdLoaded: ");}
    @Override
    public void f() { Log.e("ContentValues", "onAdOpened: ");}
}
