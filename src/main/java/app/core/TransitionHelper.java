package app.core;

import android.view.SurfaceView;
import android.view.inputmethod.CursorAnchorInfo;

import com.galnotro.forumevents.IntroActivity;

public abstract class TransitionHelper {
    public static void addCursorLineBounds(CursorAnchorInfo.Builder builder, float f, float f2, float f3, float f4) {
        builder.addVisibleLineBounds(f, f2, f3, f4);
    }

    public static void applySurfaceLifecycle(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }

    public static void fadeActivityTransition(androidx.activity.ComponentActivity componentActivity) {
        componentActivity.overrideActivityTransition(0, 17432576, 17432577);
    }

    public static void fadeIntroTransition(IntroActivity introActivity) {
        introActivity.overrideActivityTransition(0, 17432576, 17432577);
    }
}
