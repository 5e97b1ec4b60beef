/*
 * Links a button's fixed view id to a replaceable command; command stays null until assigned, and
 * Action.perform receives the controller, an id and extras.
 */
package app.control.panel.player;

import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;

/**
 * A player button: its view id and the command it sends to the media controller.
 */
public class PlaybackAction {
    public final int id;
    public Action command;

    public PlaybackAction(int id) {
        this.id = id;
    }

    public interface Action {
        void perform(MediaControllerCompat controller, String id, Bundle extras);
    }
}
