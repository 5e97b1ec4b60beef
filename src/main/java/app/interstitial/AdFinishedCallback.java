/*
 * Takes the activity class to go to once the ad flow ends, whether the ad was shown, failed,
 * skipped or timed out.
 */
package app.interstitial;

public interface AdFinishedCallback {
    void onAdFinished(Class targetActivity);
}
