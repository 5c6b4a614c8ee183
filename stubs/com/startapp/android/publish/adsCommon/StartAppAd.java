// Stand-in for the StartApp SDK, which no registry here serves: no network, no ads.
// Its calls log and show nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    /**
     * Has no effect here; the SDK turns off its splash ad.
     */
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
        Log.i("StartAppAd", "showAd: nothing shown");
    }

    public static void onBackPressed(Context context) {
        Log.i("StartAppAd", "onBackPressed: nothing shown");
    }
}
