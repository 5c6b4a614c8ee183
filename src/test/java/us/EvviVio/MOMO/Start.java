/*
 * Walks one session through every menu screen and prints a line per step, asserting nothing, so
 * the navigation and the ad chain can be seen at a glance. It reuses the test helpers, so each
 * print drains the ad log and lists only what that step showed.
 */
package us.EvviVio.MOMO;

import static us.EvviVio.MOMO.MainMenuActivityTest.ads;
import static us.EvviVio.MOMO.MainMenuActivityTest.click;
import static us.EvviVio.MOMO.MainMenuActivityTest.launch;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here: MainMenuActivity from the manifest's
 * launcher, then a user's clicks and back presses, printing what each screen shows and which
 * ad the stand-ins logged. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Activity menu = launch();
        print("Launcher", menu);
        print("About", click(menu, R.id.qgqnkt));
        Activity howTo = click(menu, R.id.jmvogzybxspu);
        print("How to", howTo);
        print("Get mod", click(menu, R.id.rkcrcs));
        // Other opens no screen, so the menu itself is printed, with the ad the click showed.
        menu.findViewById(R.id.rhlxbk).performClick();
        print("Other", menu);
        // Back finishes the screen, so print reports "finished" instead of its views.
        howTo.onBackPressed();
        print("Back on How to", howTo);
        menu.onBackPressed();
        print("Back on the menu", menu);
    }

    private static void print(String step, Activity screen) {
        // The first line also lists the ads logged while launching, since nothing drained them
        // before.
        System.out.println(step + " -> " + screen.getClass().getSimpleName() + (screen.isFinishing()
                ? " finished" : " shows " + texts(screen.findViewById(android.R.id.content)).trim()) + ", ads: " + ads());
    }

    private static String texts(View view) {
        // Buttons are TextViews, so their labels print quoted here.
        if (view instanceof TextView) {
            return "'" + ((TextView) view).getText() + "' ";
        }
        if (view instanceof ImageView) {
            return "[" + view.getContentDescription() + "] ";
        }
        String texts = "";
        // Children are walked depth-first in layout order; views that are neither text, image nor
        // group add nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }
}
