package app.interstitial;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs every 100 ms. Starting from seconds 0, the first tick clears timeUp and the second restores
 * it and cancels the task and its timer, leaving seconds at 0.
 */
public class AdCountdownTask extends TimerTask {
    // The timer that runs this task; cancelled with it, so its thread ends with the pause.
    public final Timer timer = new Timer();

    public void run() {
        CountdownState.timer = this;
        if (CountdownState.seconds >= 1) {
            CountdownState.seconds = -1;
            CountdownState.timeUp = true;
            CountdownState.timer.cancel();
            timer.cancel();
        } else {
            CountdownState.timeUp = false;
        }
        CountdownState.seconds++;
        Log.d("Ads_", ": Counter second: "+CountdownState.seconds);
    }
}
