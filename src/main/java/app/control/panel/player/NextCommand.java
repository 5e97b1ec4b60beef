/*
 * Stateless command shared through INSTANCE that tells the controller's transport controls to skip
 * to the next item, ignoring id and extras.
 */
package app.control.panel.player;

import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;

public final class NextCommand implements PlaybackAction.Action {
    public static final NextCommand INSTANCE = new NextCommand();

    @Override
    public void perform(MediaControllerCompat controller, String id, Bundle extras) {
        controller.getTransportControls().skipToNext();
    }
}
