/*
 * Shows a full-screen help screen and, when the user presses back, tries to show one interstitial
 * ad before closing. onCreate creates three AdMob interstitials from ad unit IDs held as constants
 * in MainMenuActivity, starts the Unity Ads, Flurry and StartApp SDKs, and then sets the layout.
 * Back presses walk a fixed order of ad sources and finish the activity when the chosen ad closes.
 * Every ad step is gated on the time stamp MainMenuActivity.show.
 */
package us.EvviVio.MOMO;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class HowToActivity extends AppCompatActivity {
    /**
     * Both fields refer to this activity itself; the SDK calls below take the activity through
     * them.
     */
    Context context = this;
    Activity activity = this;

    /**
     * Three interstitials are tried in the order mInterstitialAd, mInterstitialAd2, then, after
     * Unity, mInterstitialAd3; each is created and first loaded in onCreate, so they are non-null
     * once onCreate has run.
     */
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd2;
    private InterstitialAd mInterstitialAd3;

    SharedPreferences prefs;

    private void ads(){
        // Shows the first ready source in priority order; if none of the three AdMob ads or the
        // Unity placement is ready, StartApp is asked to show an ad, and before the cutoff time
        // nothing is shown.
        if (System.currentTimeMillis() > MainMenuActivity.show){
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else if (mInterstitialAd2.isLoaded()){
                mInterstitialAd2.show();
            } else if (UnityAds.isReady("video")){
                UnityAds.show(activity, "video");
            } else if (mInterstitialAd3.isLoaded()){
                mInterstitialAd3.show();
            } else {
                StartAppAd.showAd(activity);
            }
        }
    }
    // Backpress admob
    @Override
    public void onBackPressed(){
        // Before MainMenuActivity.show has passed, this whole body is skipped and
        // super.onBackPressed is never reached, so back does nothing and the activity stays open.
        if (System.currentTimeMillis() > MainMenuActivity.show) {
            if (mInterstitialAd.isLoaded()) {
                // Replaces the reload listener set in onCreate, so closing this ad finishes the
                // activity instead of loading a new one.
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        finish();
                    }
                });
                mInterstitialAd.show();
            } else if (mInterstitialAd2.isLoaded()){
                mInterstitialAd2.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        finish();
                    }
                });
                mInterstitialAd2.show();
            } else if (UnityAds.isReady("video")){
                // A new listener is registered on each such press; its onUnityAdsFinish callback
                // closes the activity once the video ends.
                UnityAds.addListener(new UnityAdsListener());
                UnityAds.show(activity, "video");
            } else if (mInterstitialAd3.isLoaded()){
                mInterstitialAd3.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        finish();
                    }
                });
                mInterstitialAd3.show();
            } else {
                // Only when no ad source is ready does the activity close at once through the
                // normal back handling.
                StartAppAd.onBackPressed(this);
                super.onBackPressed();
            }
        }
    }

    // On create
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // Hides the status bar for this window.
         this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Each interstitial is loaded right away and, through its listener, reloaded after it
        // closes, so a fresh ad can be ready for the next back press.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(MainMenuActivity.admobAdsID5);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(MainMenuActivity.admobAdsID3);
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());
        mInterstitialAd2.setAdListener(new AdListener() {
            public void onAdClosed() {
                mInterstitialAd2.loadAd(new AdRequest.Builder().build());
            }
        });

        mInterstitialAd3 = new InterstitialAd(this);
        mInterstitialAd3.setAdUnitId(MainMenuActivity.admobAdsID);
        mInterstitialAd3.loadAd(new AdRequest.Builder().build());
        mInterstitialAd3.setAdListener(new AdListener() {
            public void onAdClosed() {
                mInterstitialAd3.loadAd(new AdRequest.Builder().build());
            }
        });

        // The third argument false turns off Unity test mode.
        UnityAds.initialize(this, MainMenuActivity.unityAdsID, false);

        // Flurry logs and reports uncaught exceptions for this app under the key shared with the
        // main menu.
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .build(this, MainMenuActivity.flurryID);

        StartAppSDK.init(this, MainMenuActivity.startID, false);
        StartAppAd.disableSplash();

        setContentView(R.layout.tnfqfbubhyjmxhppxnte);

        // The file name is the package name, so both activities open the same preferences.
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
    }

    // Closes the activity once a Unity ad has finished
    private class UnityAdsListener implements IUnityAdsListener {
        /**
         * Ready, start and error events are ignored, so an error while showing the video leaves
         * the activity open.
         */
        @Override
        public void onUnityAdsReady(String zoneId) {
        }
 
        @Override
        public void onUnityAdsStart(String zoneId) {
        }
 
        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
            // Runs for any finish state, whether the video was completed, skipped or ended in
            // error.
            finish();
        }
 
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }
}
