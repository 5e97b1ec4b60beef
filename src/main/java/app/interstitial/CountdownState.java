/*
 * Static pause state shared by the countdown task, the timeout and the ad manager; timeUp true
 * means no pause is running, so a new ad attempt may start.
 */
package app.interstitial;

import java.util.TimerTask;

public class CountdownState {
    public static int seconds;
    public static TimerTask timer = null;
    public static boolean timeUp = true;
}
