/*
 * Static one-line wrappers for platform calls found only in recent Android releases, so callers
 * must check the SDK level first. They add visible line bounds to a CursorAnchorInfo builder, tie
 * a SurfaceView's surface to window attachment, and set fade-in/fade-out opening transitions.
 */
package app.core;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.inputmethod.CursorAnchorInfo;

import com.galnotro.forumevents.IntroActivity;

public abstract class TransitionHelper {
    public static void addCursorLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }

    public static void applySurfaceLifecycle(SurfaceView surfaceView) {
        // The surface stays alive while the view is attached to a window rather than following its
        // visibility.
        surfaceView.setSurfaceLifecycle(SurfaceView.SURFACE_LIFECYCLE_FOLLOWS_ATTACHMENT);
    }

    public static void fadeActivityTransition(androidx.activity.ComponentActivity componentActivity) {
        // Only the opening transition is overridden; closing animations stay unchanged.
        componentActivity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void fadeIntroTransition(IntroActivity introActivity) {
        // Same fade as above, applied to IntroActivity.
        introActivity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
