/*
 * Builds the stories bar the same way the app's AndroidView factory does, for one label, in a
 * fresh activity after Firebase is started. It waits until the bar has loaded story groups.
 * Visible texts are read depth-first to check the group titles, and the story viewer dialog is
 * read the same way. The viewer's advance and close are driven by moving the main looper's clock
 * forward, so no test has to wait four real seconds.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appsamurai.peltedor.config.PeltedorConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.peltedor.ui2.StoryEventHost;
import com.galnotro.forumevents.SignedIn;
import app.ui2.PeltedorBarContent;

/** The stories bar as the app's AndroidView factory builds it, on the stories seed (stubs/stories/seed.json). */
@RunWith(RobolectricTestRunner.class)
public class StoriesBarTest {

    private StoryEventHost showBar(String label) {
        // Firebase is started before the bar is built, so the bar's loading finds it ready.
        SignedIn.INSTANCE.startFirebase();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PeltedorConfig config = new PeltedorConfig.Builder().setUserData(Map.of("user_id", "u-" + label))
                .setLabels(Collections.singleton(label)).build();
        StoryEventHost bar = new PeltedorBarContent(2, config, true).invoke(activity);
        activity.setContentView(bar);
        // A label with no groups never passes this wait, and waitFor fails the test after 5 s.
        waitFor(() -> !bar.getStoryGroups().isEmpty());
        return bar;
    }

    /**
     * Same 5 s polling as elsewhere. An interrupt during the sleep is rethrown as an
     * AssertionError, so callers do not have to declare InterruptedException.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static List<String> texts(View view, List<String> out) {
        // Hidden TextViews are skipped but their children are still visited; only visible text is
        // collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void barShowsTheSeedGroupsOfItsLabel() {
        StoryEventHost bar = showBar("home");
        assertEquals(List.of("Welcome", "Day one", "Venue"), texts(bar, new ArrayList<>()));
    }

    @Test
    public void tappingAGroupOpensTheViewerWhichAdvances() {
        StoryEventHost bar = showBar("programme");
        // The first group tile of the "programme" label, whose title is "Day one".
        View dayOne = ((ViewGroup) ((ViewGroup) bar.getChildAt(0)).getChildAt(0)).getChildAt(0);
        dayOne.performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // Only the first three texts are compared: a counter, the group title and the story's
        // text. "1 / 2" shows that the group has two stories.
        assertEquals(List.of("1 / 2", "Day one", "Opening plenary at 9:00"), texts(viewer.getWindow().getDecorView(), new ArrayList<>()).subList(0, 3));
        // the story's time (4 s in the seed) runs out: the viewer moves on by itself
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Four seconds of looper time end the first story, and the counter moves to "2 / 2".
        assertEquals(List.of("2 / 2", "Day one", "Lunch in the congress hall"), texts(viewer.getWindow().getDecorView(), new ArrayList<>()).subList(0, 3));
        // the last story of the last group ends: the viewer closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After the last story of the last group runs out, the dialog is dismissed.
        assertTrue(!viewer.isShowing());
    }
}
