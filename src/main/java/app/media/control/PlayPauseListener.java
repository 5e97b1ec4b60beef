/*
 * Click handler for a play or pause button. button is the view it is attached to and view is the
 * layout holding both buttons, so each button needs its own instance.
 */
package app.media.control;

import android.view.View;

import app.control.panel.player.PlaybackAction;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import java.util.Objects;

/**
 * Swaps the play and pause buttons and sends the button's command to the media controller.
 */
public final class PlayPauseListener implements View.OnClickListener {
  public final MediaSessionMonitor host;
  public final View button;
  public final View view;
  public final PlaybackAction action;

  @Override
  public final void onClick(View it) {
    // With no controller, a click does nothing: it neither swaps the buttons nor sends a command.
    if (host.controller != null) {
      // Compares against fresh lookups. When the two ids resolve to different views, at most one
      // of the two branches runs.
      if (Objects.equals(button, view.findViewById(R.id.buttonPlay))) {
        view.findViewById(R.id.buttonPlay).setVisibility(View.GONE);
        view.findViewById(R.id.buttonPause).setVisibility(View.VISIBLE);
      }

      if (Objects.equals(button, view.findViewById(R.id.buttonPause))) {
        view.findViewById(R.id.buttonPause).setVisibility(View.GONE);
        view.findViewById(R.id.buttonPlay).setVisibility(View.VISIBLE);
      }
      // Sent whenever a controller exists, whichever button matched; the empty string and null are
      // passed through to the command.
      action.command.perform(host.controller, "", null);
    }

  }

  public PlayPauseListener(MediaSessionMonitor host, View button, View view, PlaybackAction action) {
    this.host = host;
    this.button = button;
    this.view = view;
    this.action = action;
  }
}
