package app.media.control;

import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import app.control.panel.player.PlaybackAction;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import java.util.Objects;

/**
 * Swaps the play and pause buttons and sends the handler's action to the media controller.
 */
public final class PlayPauseListener implements View.OnClickListener {
  public final MediaSessionMonitor host;
  public final View button;
  public final View view;
  public final PlaybackAction handler;

  @Override
  public final void onClick(View it) {
    MediaSessionMonitor host = this.host;
    View button = this.button;
    View view = this.view;
    PlaybackAction handler = this.handler;
    // With no controller the click does nothing, and both buttons keep their current visibility.
    if (host.controller != null) {
      // Views are looked up again on each click; a button that is neither play nor pause skips
      // both swaps but still sends the action.
      if (Objects.equals(button, view.findViewById(R.id.buttonPlay))) {
        view.findViewById(R.id.buttonPlay).setVisibility(View.GONE);
        view.findViewById(R.id.buttonPause).setVisibility(View.VISIBLE);
      }

      if (Objects.equals(button, view.findViewById(R.id.buttonPause))) {
        view.findViewById(R.id.buttonPause).setVisibility(View.GONE);
        view.findViewById(R.id.buttonPlay).setVisibility(View.VISIBLE);
      }
      PlaybackAction.Action action = handler.command;
      MediaControllerCompat controller = host.controller;
      Objects.requireNonNull(controller);
      action.perform(controller, "", null);
    }

  }

  public PlayPauseListener(MediaSessionMonitor host, View button, View view, PlaybackAction handler) {
    this.host = host;
    this.button = button;
    this.view = view;
    this.handler = handler;
  }
}
