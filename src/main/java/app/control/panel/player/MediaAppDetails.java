/*
 * Holds a media session token that Gson serialises; LaunchActivity stores a freshly built
 * instance, whose token is null.
 */
package app.control.panel.player;

import android.support.v4.media.session.MediaSessionCompat;

/**
 * Details of the chosen media player, stored as JSON under "MySharedPref"/"appDetails". A null
 * token makes MediaSessionMonitor use the session token of the connected media browser.
 */
public class MediaAppDetails {
    public MediaSessionCompat.Token token;
}
