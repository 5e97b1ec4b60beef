/*
 * Puts an interstitial ad in front of navigation to a target activity. showInterstitial stores the
 * context, activity, ad unit, target class and listener in static fields, starts a short countdown
 * pause, then takes one of three paths. It loads a new ad under a 5-second timeout, or shows a
 * cached ad after 2 seconds, or goes straight to the listener when the user is premium or a pause
 * is already running. The load callback, AdTimeoutRunnable and ShowAdRunnable all read these
 * fields and end in showLoadedAd. That method shows the ad and calls the listener when it is
 * dismissed or fails, or calls the listener directly when there is no usable ad. The adLoaded,
 * timedOut and abandoned flags settle the race between the load result and the timeout.
 */
package app.interstitial;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.billing.BillingManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialAdManager {

    public static ProgressDialog progressDialog;
    public static Context App_Context;
    public static androidx.appcompat.app.AppCompatActivity activity;
    public static InterstitialAd interstitialAd;
    public static AdFinishedCallback listener;
    /**
     * Set by either load outcome; AdTimeoutRunnable acts only while it is still false.
     */
    public static boolean adLoaded = false;
    public static Class targetClass;
    public static String adUnitId;
    /**
     * Makes showLoadedAd skip even a cached ad, and go to the listener instead.
     */
    public static boolean timedOut = false;
    /**
     * Tells InterstitialLoadCallback that the timeout has already moved on, so a late result is
     * stored but not acted on.
     */
    public static boolean abandoned = false;

    public static void showInterstitial(Context context, androidx.appcompat.app.AppCompatActivity activity, String adUnitId, Class targetActivity, AdFinishedCallback listener) {
        InterstitialAdManager.App_Context = context;
        InterstitialAdManager.activity = activity;
        InterstitialAdManager.targetClass = targetActivity;
        InterstitialAdManager.adUnitId = adUnitId;
        InterstitialAdManager.listener = listener;
        // Cleared for each call so a timeout posted below waits for this request's own result.
        InterstitialAdManager.adLoaded = false;

        // Starts a pause only when none is running. The timer thread ticks from delay 0 every 100
        // ms, so the flag is read once, before the pause can clear it.
        boolean timeUp = CountdownState.timeUp;
        if(timeUp){
            AdCountdownTask cd = new AdCountdownTask();
            cd.timer.scheduleAtFixedRate(cd, 0, 100);
        }

        if(timeUp) {

            if(!BillingManager.premium) {

                // No cached ad yet: the progress dialog goes up and a fresh load starts.
                if (interstitialAd == null) {
                    showProgress();
                    // Both flags are cleared so the coming load result is acted on and a loaded ad
                    // is allowed to show.
                    timedOut = false;
                    abandoned = false;
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(App_Context, InterstitialAdManager.adUnitId, adRequest, new InterstitialLoadCallback());
                    // Handler() binds to the calling thread's Looper, so this method must run on a
                    // Looper thread, normally the main thread.
                    Handler handler = new Handler();
                    // If the load has not reported back within 5000 ms, the timeout skips the ad
                    // and goes on to the target.
                    handler.postDelayed(new AdTimeoutRunnable(), 5000);
                } else {
                    Log.d("Ads_", "Ad was already loaded.: "+"");
                    // A cached ad is shown after a 2000 ms wait with the dialog up; timedOut is
                    // cleared so an earlier timeout cannot block it.
                    timedOut = false;
                    showProgress();
                    Handler handler = new Handler();
                    handler.postDelayed(new ShowAdRunnable(), 2000);

                }
            } else {
                // A paid user sees no ad and goes straight to the target.
                listener.onAdFinished(targetActivity);
            }
        }else{
            // A pause is still running, so the ad is skipped and navigation continues at once.
            dismissProgress();
            listener.onAdFinished(targetActivity);
        }
    }

    /**
     * Premium users return here without calling the listener; on their showInterstitial path the
     * listener has already been called.
     */
    public static void showLoadedAd() {
        if(BillingManager.premium){
            return;
        }
        // Shows the ad only if one is cached and the current request has not timed out; otherwise
        // falls through to plain navigation.
        if (InterstitialAdManager.interstitialAd != null && !timedOut) {
            InterstitialAdManager.interstitialAd.show(activity);
            InterstitialAdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("Ads_", "Insterstitial Shown.");
                    // Cleared so the next showInterstitial loads a new ad rather than reusing one
                    // already shown.
                    interstitialAd = null;
                    dismissProgress();
                    Class targetActivity = targetClass;
                    listener.onAdFinished(targetActivity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d("Ads_", "Insterstitial Failed to Show.");
                    // Dropped on a show failure too, so the next call starts a fresh load.
                    interstitialAd = null;
                    dismissProgress();
                    Class targetActivity = targetClass;
                    listener.onAdFinished(targetActivity);
                }
            });

        } else {
            // No usable ad: the dialog is closed if open, and the listener still receives the
            // target so navigation always goes on here.
            try {
                dismissProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Class targetActivity = targetClass;
            listener.onAdFinished(targetActivity);
        }
    }

    /**
     * Safe to call when no dialog exists or it is already closed; any exception from dismiss is
     * printed and ignored.
     */
    public static void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showProgress() {
        if (progressDialog != null) {
            // Only the reference is replaced here; the earlier dialog is not dismissed by this
            // step.
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(App_Context);
        progressDialog.setTitle("Please Wait.");
        progressDialog.setMessage("Please wait Full Screen Ad is expected to show.");

        // The user cannot close the wait dialog; only dismissProgress ends it.
        progressDialog.setCancelable(false); // disable dismiss by tapping outside of the dialog

        progressDialog.create();
        progressDialog.show();
        // The window exists once the dialog is created, so its layout can be changed after show.
        Window window = progressDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        // Clears only the FLAG_DIM_BEHIND bit, so the screen behind stays undimmed and every other
        // window flag is kept.
        wlp.flags = wlp.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

    }
}
