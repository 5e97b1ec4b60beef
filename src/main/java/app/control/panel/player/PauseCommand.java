/*
 * Stateless command shared through INSTANCE that pauses playback through the controller's
 * transport controls; the id and extras arguments are unused.
 */
package app.control.panel.player;

import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;

public final class PauseCommand implements PlaybackAction.Action {
    public static final PauseCommand INSTANCE = new PauseCommand();

    @Override
    public void perform(MediaControllerCompat controller, String id, Bundle extras) {
        controller.getTransportControls().pause();
    }
}
