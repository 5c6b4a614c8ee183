// Stand-in for the Unity Ads SDK, which no registry here serves: no network, no ads.
// Ready once initialised; show() logs the placement and tells each added listener that the
// video started and finished.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean ready;

    public static void initialize(Context context, String gameId, boolean testMode) {
        ready = true;
    }

    /**
     * Ignores placementId: every placement is ready once initialised, whereas the SDK tracks each
     * one.
     */
    public static boolean isReady(String placementId) {
        return ready;
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void show(Activity activity, String placementId) {
        Log.i("UnityAds", "shown: " + placementId);
        // onUnityAdsReady is never called here, unlike in the SDK.
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
