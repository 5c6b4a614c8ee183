/*
 * Robolectric tests that start the app from its launcher and check which screen each menu button
 * opens and which ad each click or back press shows. Screens are opened from the intents they
 * fire, so navigation runs as the system would run it. Ad state is read and replaced by reflection
 * on the activities' private InterstitialAd fields. What was shown is read from the lines the ad
 * classes log, which ads() drains between steps.
 */
package us.EvviVio.MOMO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
    /**
     * Private InterstitialAd fields of MainMenuActivity and HowToActivity; as the chain test
     * expects, index 0 holds unit five, 1 unit three and 2 unit one.
     */
    private static final String[] UNITS = {"mInterstitialAd", "mInterstitialAd2", "mInterstitialAd3"};
    /**
     * The entry ads() returns when the unit with admobAdsID5 is shown, tag first and then the
     * logged message.
     */
    private static final String UNIT_FIVE = "InterstitialAd shown: " + MainMenuActivity.admobAdsID5;

    /** Starts the activity that an intent names, as the system would. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // Loads the class the intent names; setup() runs create, start and resume, so the returned
        // screen is laid out and visible.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    /** Starts the app from the manifest's launcher. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // If the manifest declares no launcher the intent is null, and open fails with a
        // NullPointerException.
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Clicks a button and opens the screen that it started. */
    static Activity click(Activity screen, int button) throws ClassNotFoundException {
        screen.findViewById(button).performClick();
        // getNextStartedActivity takes and removes the next started intent; if the click started
        // nothing it is null and open throws.
        return open(shadowOf(screen).getNextStartedActivity());
    }

    static boolean shows(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Matching is a case-insensitive substring test, and only the first match has to be
        // visible.
        return !found.isEmpty() && found.get(0).isShown();
    }

    /** What the ad stand-ins logged since the last call. */
    static List<String> ads() {
        List<String> ads = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Keeps only the three ad tags; each entry is tag then message, for example "UnityAds
            // shown: video".
            if (item.tag.matches("InterstitialAd|UnityAds|StartAppAd")) {
                ads.add(item.tag + " " + item.msg);
            }
        }
        // Clearing makes each call return only newer lines, which is why tests call ads() once
        // first to drop what launching logged.
        ShadowLog.clear();
        return ads;
    }

    private static InterstitialAd unit(Activity screen, String name) {
        // A field name the screen lacks makes this throw, so renaming these fields in the
        // activities breaks the tests.
        return ReflectionHelpers.getField(screen, name);
    }

    @Test
    public void menuOpensFullscreenWithFourButtonsAndAdsLoading() throws Exception {
        Activity menu = launch();
        assertTrue(menu instanceof MainMenuActivity);
        // Non-zero only if the screen set FLAG_FULLSCREEN on its window.
        assertNotEquals(0, menu.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        for (int button : new int[] {R.id.qgqnkt, R.id.jmvogzybxspu, R.id.rkcrcs, R.id.rhlxbk}) {
            assertTrue(menu.findViewById(button).isShown());
        }
        for (String name : UNITS) {
            assertTrue(unit(menu, name).isLoaded());
        }
        // UnityAds holds readiness in static state, so this checks that launching initialised it.
        assertTrue(UnityAds.isReady("video"));
    }

    /** Clicks a menu button and checks that its screen opens and shows its name. */
    private static Activity assertOpens(int button, Class<? extends Activity> type, String name) throws Exception {
        Activity screen = click(launch(), button);
        assertTrue(type.isInstance(screen));
        assertTrue(shows(screen, name));
        return screen;
    }

    @Test
    public void aboutOpensTheAboutScreen() throws Exception {
        assertOpens(R.id.qgqnkt, AboutActivity.class, "About");
    }

    @Test
    public void howToOpensTheHowToScreenWithItsOwnAds() throws Exception {
        Activity howTo = assertOpens(R.id.jmvogzybxspu, HowToActivity.class, "How to");
        for (String name : UNITS) {
            assertTrue(unit(howTo, name).isLoaded());
        }
    }

    @Test
    public void getModOpensTheGetModScreen() throws Exception {
        assertOpens(R.id.rkcrcs, GetModActivity.class, "Get mod");
    }

    @Test
    public void otherShowsUnitFiveWhichLoadsAgainWhenClosed() throws Exception {
        Activity menu = launch();
        // Drops the ad lines logged while launching.
        ads();
        menu.findViewById(R.id.rhlxbk).performClick();
        assertEquals(List.of(UNIT_FIVE), ads());
        // Showing marks a unit unloaded, so this passes only if closing the ad loads the unit
        // again.
        assertTrue(unit(menu, "mInterstitialAd").isLoaded());
        assertFalse(menu.isFinishing());
    }

    private static void assertBackShowsUnitFiveThenFinishes(Activity screen) {
        ads();
        screen.onBackPressed();
        assertEquals(List.of(UNIT_FIVE), ads());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backOnTheMenuShowsAnAdThenFinishesIt() throws Exception {
        assertBackShowsUnitFiveThenFinishes(launch());
    }

    @Test
    public void backOnHowToShowsAnAdThenFinishesIt() throws Exception {
        assertBackShowsUnitFiveThenFinishes(click(launch(), R.id.jmvogzybxspu));
    }

    @Test
    public void theChainFallsThroughWhatHasNotLoaded() throws Exception {
        // Expected line once the first left + 1 links are gone; only the StartAppAd entry has a
        // %s, filled with the call that logged it.
        String[] next = {"InterstitialAd shown: " + MainMenuActivity.admobAdsID3, "UnityAds shown: video",
                "InterstitialAd shown: " + MainMenuActivity.admobAdsID, "StartAppAd %s: nothing shown"};
        for (boolean onHowTo : new boolean[] {false, true}) {
            for (int left = 0; left < next.length; left++) {
                Activity menu = launch();
                Activity screen = onHowTo ? click(menu, R.id.jmvogzybxspu) : menu;
                // Take out unit five, unit three, Unity and unit one, in the chain's order.
                for (int i = 0; i <= left; i++) {
                    // With left = 1, i runs 0 and 1, replacing mInterstitialAd and
                    // mInterstitialAd2, so next[1], Unity's video, is expected.
                    if (i == 2) {
                        ReflectionHelpers.setStaticField(UnityAds.class, "ready", false);
                    } else {
                        // A new InterstitialAd was never loaded, so isLoaded() is false and the
                        // chain skips it; i == 3 maps to UNITS[2] because step 2 is Unity.
                        ReflectionHelpers.setField(screen, UNITS[i == 3 ? 2 : i], new InterstitialAd(screen));
                    }
                }
                ads();
                // Other is a menu button, so on How to only back is checked.
                if (!onHowTo) {
                    menu.findViewById(R.id.rhlxbk).performClick();
                    assertEquals(List.of(String.format(next[left], "showAd")), ads());
                    assertFalse(menu.isFinishing());
                }
                screen.onBackPressed();
                // Back falls through the same chain as Other, ending in StartAppAd's own back
                // call.
                assertEquals(List.of(String.format(next[left], "onBackPressed")), ads());
                assertTrue(screen.isFinishing());
            }
        }
    }
}
