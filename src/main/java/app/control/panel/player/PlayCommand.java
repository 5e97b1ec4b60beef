/*
 * Stateless command shared through INSTANCE that starts or resumes playback through the
 * controller's transport controls, leaving id and extras unused.
 */
package app.control.panel.player;

import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;

public final class PlayCommand implements PlaybackAction.Action {
    public static final PlayCommand INSTANCE = new PlayCommand();

    @Override
    public void perform(MediaControllerCompat controller, String id, Bundle extras) {
        controller.getTransportControls().play();
    }
}
