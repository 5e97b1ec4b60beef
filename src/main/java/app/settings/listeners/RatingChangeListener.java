/*
 * Reacts to rating bar changes for MainActivity: only user-made changes act, dismissing exitDialog
 * and calling onClick of a new RateAppListener with the rating bar as the view. The chosen star
 * value is never read.
 */
package app.settings.listeners;

import android.widget.RatingBar;

import com.zentelin.assistivetouch.ui.activities.MainActivity;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final MainActivity activity;

    public RatingChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // A rating set by the user closes the exit dialog and opens the store page, as the rate row
        // does.
        if (fromUser) {
            this.activity.exitDialog.dismiss();
            new RateAppListener(this.activity).onClick(ratingBar);
        }
    }
}
