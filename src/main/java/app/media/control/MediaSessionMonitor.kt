/*
 * Follows one chosen app's media session and copies its song title and artist into text views held
 * by PanelForegroundService. connectBrowser finds that app's MediaBrowserService by a stored
 * package name and connects to it; once connected, attachController builds a MediaControllerCompat
 * from a session token, registers the shared callback and calls it once so the current song shows
 * right away. Every later metadata or playback change from the controller then runs
 * updateMediaInfo. The monitor keeps the browsers, controller and last metadata as mutable fields,
 * and attachController needs browser already set by connectBrowser whenever appDetails carries no
 * token.
 */
package app.media.control

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.service.media.MediaBrowserService
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.util.SparseArray
import android.widget.ImageButton
import app.control.panel.player.MediaAppDetails
import com.zentelin.assistivetouch.myServices.PanelForegroundService
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R

class MediaSessionMonitor(context: Context) {
    @JvmField val context: Context = context
    @JvmField val imageButtons: SparseArray<ImageButton> = SparseArray<ImageButton>()
    /**
     * Last metadata read by updateMediaInfo; it is replaced on each call that finds a playback
     * state, and it may be set to null when the controller has none.
     */
    var metadata: MediaMetadataCompat? = null
    @JvmField var appDetails : MediaAppDetails ? = null
    @JvmField var browser : MediaBrowserCompat? = null
    @JvmField var suggestedBrowser : MediaBrowserCompat? = null
    @JvmField var controller : MediaControllerCompat? = null
    /**
     * Both change events ignore their arguments and run the same full refresh, which reads fresh
     * values from the controller; attachController registers this object and also calls it
     * directly.
     */
    @JvmField val callback: MediaControllerCompat.Callback =
        object : MediaControllerCompat.Callback() {
            override fun onSessionDestroyed() {
            }

            override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
                updateMediaInfo()
            }

            override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat) {
                updateMediaInfo()
            }
        }


    /**
     * Gets its values from the controller rather than from callback arguments, so the result does
     * not depend on which event fired. With a null controller or a null playback state it only
     * logs, and the panel text is left as it was.
     */
    fun updateMediaInfo() {
        if (controller == null) {
            Log.e("TAG", "Failed to update media info, null MediaController.")
        } else {
            val playbackState: PlaybackStateCompat? = controller!!.playbackState
            if (playbackState != null) {
                val info = HashMap<String, String>()
                val stateLabel: String =
                    context.getString(R.string.info_state_string)
                var stateString: String? = null
                // Turns the numeric state into its constant's name; any value not listed becomes
                // "!Unknown State!".
                stateString = when (playbackState.state) {
                    PlaybackStateCompat.STATE_NONE -> "STATE_NONE"
                    PlaybackStateCompat.STATE_STOPPED -> "STATE_STOPPED"
                    PlaybackStateCompat.STATE_PAUSED -> "STATE_PAUSED"
                    PlaybackStateCompat.STATE_PLAYING -> "STATE_PLAYING"
                    PlaybackStateCompat.STATE_FAST_FORWARDING -> "STATE_FAST_FORWARDING"
                    PlaybackStateCompat.STATE_REWINDING -> "STATE_REWINDING"
                    PlaybackStateCompat.STATE_BUFFERING -> "STATE_BUFFERING"
                    PlaybackStateCompat.STATE_ERROR -> "STATE_ERROR"
                    PlaybackStateCompat.STATE_CONNECTING -> "STATE_CONNECTING"
                    PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS -> "STATE_SKIPPING_TO_PREVIOUS"
                    PlaybackStateCompat.STATE_SKIPPING_TO_NEXT -> "STATE_SKIPPING_TO_NEXT"
                    PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM -> "STATE_SKIPPING_TO_QUEUE_ITEM"
                    else -> "!Unknown State!"
                }
                info[stateLabel] = stateString
                metadata = controller!!.metadata
                if (metadata != null) {
                    // The title is written whenever metadata exists, even if the title key is
                    // absent, unlike the artist text below.
                    PanelForegroundService.currentSongText.text = metadata!!.getString("android.media.metadata.TITLE")
                    // Artist text comes from the album-artist key, else from the artist key. If
                    // both are null, the previous text is left unchanged.
                    if (metadata?.getString("android.media.metadata.ALBUM_ARTIST") != null){
                        PanelForegroundService.currentArtistText.text = metadata?.getString("android.media.metadata.ALBUM_ARTIST")
                    }else if (metadata?.getString("android.media.metadata.ARTIST") == null) {

                    }else {
                        PanelForegroundService.currentArtistText.text = metadata?.getString("android.media.metadata.ARTIST")
                    }
                }
            } else {
                Log.e("TAG", "Failed to update media info, null PlaybackState.")
            }
        }
    }

    /**
     * Uses the same name mapping as updateMediaInfo, but the elvis return yields "!null!" when
     * either the controller or its playback state is null, so a missing controller does not throw
     * here.
     */
    fun getPlaybackStateName(): String {
        val state: Int = controller?.playbackState?.state ?: return "!null!"
        var playbackState: String = "!Unknown State!"
        when (state) {
            PlaybackStateCompat.STATE_NONE -> playbackState = "STATE_NONE"
            PlaybackStateCompat.STATE_STOPPED -> playbackState = "STATE_STOPPED"
            PlaybackStateCompat.STATE_PAUSED -> playbackState = "STATE_PAUSED"
            PlaybackStateCompat.STATE_PLAYING -> playbackState = "STATE_PLAYING"
            PlaybackStateCompat.STATE_FAST_FORWARDING -> playbackState = "STATE_FAST_FORWARDING"
            PlaybackStateCompat.STATE_REWINDING -> playbackState = "STATE_REWINDING"
            PlaybackStateCompat.STATE_BUFFERING -> playbackState = "STATE_BUFFERING"
            PlaybackStateCompat.STATE_ERROR -> playbackState = "STATE_ERROR"
            PlaybackStateCompat.STATE_CONNECTING -> playbackState = "STATE_CONNECTING"
            PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS -> playbackState =
                "STATE_SKIPPING_TO_PREVIOUS"
            PlaybackStateCompat.STATE_SKIPPING_TO_NEXT -> playbackState = "STATE_SKIPPING_TO_NEXT"
            PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM -> playbackState =
                "STATE_SKIPPING_TO_QUEUE_ITEM"
        }
        return playbackState
    }



    /**
     * Connects to the MediaBrowserService whose package equals the stored "package" preference.
     * The first match wins, and with no match nothing is connected.
     */
    fun connectBrowser() {
        val pref = context.getSharedPreferences("MySharedPref",
            Context.MODE_PRIVATE)
        var packageName: String? = null

        val pm = context.packageManager
        // The stored value must equal a service's package name exactly for the loop below to find
        // it.
        packageName = pref.getString("package", "")
        // Lists installed services that handle the MediaBrowserService action; the resolved filter
        // that GET_RESOLVED_FILTER adds is not read.
        val resolveInfoList = pm.queryIntentServices(
            Intent(MediaBrowserService.SERVICE_INTERFACE),
            PackageManager.GET_RESOLVED_FILTER)
        var serviceInfo : ServiceInfo?=null
        for (info in resolveInfoList) {
            if (info.serviceInfo.packageName == packageName) {
                 serviceInfo = info.serviceInfo

                break

            }
        }
        // With no matching service the method returns here, before either browser is touched, so
        // any earlier connections stay open.
        val pkgName:String = serviceInfo?.packageName ?: return
        val serviceName: String = serviceInfo.name
        val component = ComponentName(pkgName , serviceName)
        Log.e("Component", component.toString())
        val connectionCallback: MediaBrowserCompat.ConnectionCallback = object :
            MediaBrowserCompat.ConnectionCallback() {
            // Called once connected: attach a controller to the session
            override fun onConnected() {
                try {
                    // When appDetails has no token, attachController reads this browser's session
                    // token, which is available now that it is connected.
                    MediaSessionMonitor.attachController(this@MediaSessionMonitor)
                } catch (e: Exception) {
                }
            }

            @SuppressLint("StringFormatInvalid")
            override fun onConnectionFailed() { }
            override fun onConnectionSuspended() { }
        }
        // This browser is kept, and its connect callback attaches the controller. The second one
        // below passes the suggested-root hint and only logs a failed connection. A reconnect
        // drops both earlier connections first.
        browser?.disconnect()
        browser = MediaBrowserCompat(context, component, connectionCallback, null).also {
            it.connect()
        }
        var bundle = Bundle()
        // This key is the value of MediaBrowserService.BrowserRoot.EXTRA_SUGGESTED, asking the
        // service for its suggested root rather than its normal browsing root.
        bundle.putBoolean("android.service.media.extra.SUGGESTED",true)
        suggestedBrowser?.disconnect()
        suggestedBrowser = MediaBrowserCompat(context, component, MediaConnectionCallback(component), bundle).also {
            it.connect()
        }
    }

    /**
     * Reads a field named BRIGHTNESS_ON, declared on the PowerManager instance's own class, by
     * reflection and returns its value. If no such field exists or reading it raises
     * IllegalAccessException, the given default comes back; for example getBrightnessOn(255)
     * returns 255 when the class has no such field.
     */
    fun getBrightnessOn(default: Int): Int {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        var result = default

        for (field in powerManager.javaClass.declaredFields) {
            if (field.name == "BRIGHTNESS_ON") {
                // Lets get read the field even if it is not public.
                field.isAccessible = true
                try {
                    result = field.get(powerManager) as Int
                } catch (e: IllegalAccessException) {

                }

                // Stops at the first field with that name, whether or not its value was read.
                break
            }

        }
        return result
    }
    /**
     * Callback for the suggested-root browser; it keeps the component only so a failed connection
     * can be logged with its package name, and does nothing on connect or suspension.
     */
    class MediaConnectionCallback(private val componentName: ComponentName) :
        MediaBrowserCompat.ConnectionCallback(){
        override fun onConnected() { }

        @SuppressLint("StringFormatInvalid")
        override fun onConnectionFailed() {
            Log.d("TAG", "onConnectionFailed: ${componentName.packageName}")

        }

        override fun onConnectionSuspended() {

        }



    }
    companion object{
        /**
         * Prefers the app details' token, else the connected browser's. When the browser is not
         * connected, it starts a reconnect and leaves the token null, so the !! below throws. The
         * call made on connection catches this.
         */
        fun attachController(monitor : MediaSessionMonitor){
            val token: MediaSessionCompat.Token?
            if (monitor.appDetails?.token == null) {
                if (monitor.browser!!.isConnected) {
                    token = monitor.browser!!.sessionToken
                } else {
                    token = null
                    monitor.connectBrowser()

                }
            }  else {
                token = monitor.appDetails!!.token
            }
            monitor.controller = MediaControllerCompat(monitor.context, token!!)
            // Handler() binds to the calling thread's Looper, so callback events arrive on that
            // thread, and that thread must have a Looper.
            monitor.controller!!.registerCallback(monitor.callback, Handler())
            try {

                // Calling the callback directly fills the panel from the current state without
                // waiting for the next change; any exception from this first refresh is dropped.
                monitor.callback.onPlaybackStateChanged(monitor.controller!!.playbackState)
                monitor.callback.onMetadataChanged(monitor.controller!!.metadata)
            } catch (e: Exception) {
            }
        }
    }

}
