/*
 * Serves as the main menu: four image buttons open the about, how-to and get-mod screens or try to
 * show an ad. It holds the public constants the app's screens share, namely the time after which
 * ads may appear and the AdMob, Unity, StartApp and Flurry identifiers. onCreate sets up the same
 * three interstitials and SDKs as HowToActivity. ads() and onBackPressed pick the first ready ad
 * from a fixed order of sources; on back, closing that ad finishes the activity.
 */
package us.EvviVio.MOMO;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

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

public class MainMenuActivity extends AppCompatActivity {
    Context context = this;
    Activity activity = this;

    // Ads are only shown after this point in time (epoch milliseconds)
    public static final long show = 1619499600000L;
    /**
     * These identifiers are read by HowToActivity as well, so changing one affects both screens;
     * admobAdsID5 feeds the first-tried interstitial, admobAdsID3 the second and admobAdsID the
     * last AdMob fallback.
     */
    public static final String admobAdsID = "ca-app-pub-0000000000000000/3333333333";
    public static final String admobAdsID3 = "ca-app-pub-0000000000000000/2222222222";
    public static final String admobAdsID5 = "ca-app-pub-0000000000000000/1111111111";
    public static final String unityAdsID = "YOUR_UNITY_GAME_ID";
    public static final String startID = "YOUR_STARTAPP_APP_ID";
    public static final String flurryID = "YOUR_FLURRY_API_KEY";
    /**
     * Created and first loaded in onCreate; ads() and onBackPressed dereference them, so neither
     * may run before onCreate.
     */
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd2;
    private InterstitialAd mInterstitialAd3;

    SharedPreferences prefs;

    /**
     * Menu buttons bound in onCreate after setContentView, since the lookups need the layout in
     * place.
     */
    private ImageView about;
    private ImageView howto;
    private ImageView getmod;
    private ImageView other;

    /**
     * Called from the other button; shows at most one ad, trying mInterstitialAd,
     * mInterstitialAd2, the Unity video placement, mInterstitialAd3 and finally StartApp, and
     * stays on the menu afterwards since the listeners set in onCreate only reload the ad.
     */
    private void ads() {
        // With currentTimeMillis at or below show every branch is skipped, so a tap does nothing.
        if (System.currentTimeMillis() > show){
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
        // Before show has passed the whole body is skipped, so back neither shows an ad nor leaves
        // the menu.
        if (System.currentTimeMillis() > show){
            if (mInterstitialAd.isLoaded()) {
                // This listener takes the place of the reload listener, so after closing, the
                // activity finishes and this ad is not reloaded.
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
                // Each press that takes the Unity path adds another listener instance; its finish
                // callback closes the activity when the video ends.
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
                // Reached only when no source is ready: StartApp is given the back event first,
                // then the normal back handling closes the menu.
                StartAppAd.onBackPressed(this);
                super.onBackPressed();
            }
        }
    }

    // Create Main Activity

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

        // Loaded at once and reloaded in onAdClosed, so after each close the next ad starts
        // loading.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(admobAdsID5);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(admobAdsID3);
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());
        mInterstitialAd2.setAdListener(new AdListener() {
            public void onAdClosed() {
                mInterstitialAd2.loadAd(new AdRequest.Builder().build());
            }
        });

        mInterstitialAd3 = new InterstitialAd(this);
        mInterstitialAd3.setAdUnitId(admobAdsID);
        mInterstitialAd3.loadAd(new AdRequest.Builder().build());
        mInterstitialAd3.setAdListener(new AdListener() {
            public void onAdClosed() {
                mInterstitialAd3.loadAd(new AdRequest.Builder().build());
            }
        });

        // The third argument false turns off Unity test mode.
        UnityAds.initialize(this, unityAdsID, false);

        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .build(this, flurryID);

        StartAppSDK.init(this, startID, false);
        StartAppAd.disableSplash();

        // The four views below are looked up only after this layout is set.
        setContentView(R.layout.myumtfcstmnuajuymeqrj);

        // The file is shared with HowToActivity through the package-name key.
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        // If an ID does not exist in this layout, findViewById returns null and the matching
        // setOnClickListener call below fails.
        about = findViewById(R.id.qgqnkt);
        howto = findViewById(R.id.jmvogzybxspu);
        getmod = findViewById(R.id.rkcrcs);
        other = findViewById(R.id.rhlxbk);

        // about, howto and getmod each start their screen with a new intent built on the
        // application context, leaving the menu on the back stack; other stays on the menu and
        // calls ads().
        about.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AboutActivity.class);
                startActivity(intent);
            }
        });

        howto.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), HowToActivity.class);
                startActivity(intent);
            }
        });

        getmod.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), GetModActivity.class);
                startActivity(intent);
            }
        });

        other.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                ads();
            }
        });
    }

    // Closes the activity once a Unity ad has finished
    private class UnityAdsListener implements IUnityAdsListener {
        /**
         * Ready, start and error events are ignored, so a failed video leaves the menu open.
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
