/*
 * Stateless command shared through INSTANCE that tells the controller's transport controls to skip
 * to the previous item, ignoring id and extras.
 */
package app.control.panel.player;

import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;

public final class PreviousCommand implements PlaybackAction.Action {
    public static final PreviousCommand INSTANCE = new PreviousCommand();

    @Override
    public void perform(MediaControllerCompat controller, String id, Bundle extras) {
        controller.getTransportControls().skipToPrevious();
    }
}
