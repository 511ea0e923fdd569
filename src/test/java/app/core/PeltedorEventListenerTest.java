/*
 * Builds the stories bar directly with PeltedorBarContent for one label, with a user id made from
 * that label. The test attaches the listener through CallbackWrapper and records what it reports.
 * One test loads a label with groups and one without, and expects one report of each. The other
 * opens the first group, steps to its third story and presses the action button, which has to
 * start a chooser wrapping a view intent for the story's link.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.appsamurai.peltedor.config.PeltedorConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.compose3.CallbackWrapper;
import app.peltedor.ui2.StoryEventHost;
import app.ui2.PeltedorBarContent;

/**
 * The SDK's events reach the app's PeltedorEventListener as the bar's AndroidView update attaches it:
 * a load reports whether there are groups, and a story's action opens its link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PeltedorEventListenerTest {

    /**
     * Up to 500 rounds of draining the main looper and sleeping 10 ms, about 5 s. If the condition
     * still fails, the test fails with "timed out".
     */
    private static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static StoryEventHost bar(Activity activity, String label, List<Object> reports) {
        // The user id is built from the label, as in "listener-partners".
        PeltedorConfig config = new PeltedorConfig.Builder().setUserData(Map.of("user_id", "listener-" + label))
                .setLabels(Collections.singleton(label)).build();
        StoryEventHost bar = new PeltedorBarContent(2, config, true).invoke(activity);
        new CallbackWrapper(12, hasGroups -> reports.add(hasGroups)).invoke(bar);
        // Each call replaces the activity's content, yet the first test still waits for a report
        // from both bars.
        activity.setContentView(bar);
        return bar;
    }

    @Test
    public void loadReportsWhetherTheLabelHasGroups() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> reports = new ArrayList<>();
        bar(activity, "partners", reports);
        bar(activity, "no-such-label", reports);
        idleUntil(() -> reports.size() == 2);
        // Only membership is checked, so it does not matter which bar's load reports first.
        assertTrue(reports.contains(true));
        assertTrue(reports.contains(false));
    }

    @Test
    public void storyActionOpensItsLink() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> reports = new ArrayList<>();
        StoryEventHost bar = bar(activity, "home", reports);
        idleUntil(() -> !reports.isEmpty());
        ((ViewGroup) ((ViewGroup) bar.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        // Welcome's third story carries the programme link
        ViewGroup root = (ViewGroup) viewer.findViewById(android.R.id.content);
        // The forward control: two clicks move from the first story to the third.
        View forward = ((ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(1)).getChildAt(1);
        forward.performClick();
        forward.performClick();
        // The action button is visible only on a story that carries a link.
        Button action = (Button) ((ViewGroup) root.getChildAt(0)).getChildAt(2);
        assertEquals(View.VISIBLE, action.getVisibility());
        action.performClick();
        // the link opens through a chooser of the apps that can view it
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real view intent as its EXTRA_INTENT.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://forum.example/programme", view.getDataString());
    }
}
