package app.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import app.compose.ComposeBridge;
import app.compose.ComposeCalls;

import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/**
 * R8 outlines of group steps in Compose-compiled code (written from their caller,
 * app.bravivan.IndoorMapScreenKt): closing a layout's groups, running a node's materializer, and
 * the remember groups of rememberCoroutineScope.
 */
public final class ComposeGroupUtils {
    private ComposeGroupUtils() {
    }

    /** Ends four groups in order; a true flag ends a node. */
    public static void endGroups(Composer composer, boolean first, boolean second, boolean third, boolean fourth) {
        for (boolean node : new boolean[]{first, second, third, fourth}) {
            if (node) {
                composer.endNode();
            } else {
                composer.endReplaceableGroup();
            }
        }
    }

    /** Runs the node's modifier materializer on the updater's composer, then opens the content's group. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void invokeNodeContent(Composer composer, Function3 materializer, Composer updaterComposer, Integer changed, int key) {
        ComposeCalls.materialize(materializer, updaterComposer, changed);
        composer.startReplaceableGroup(key);
    }

    /** Opens the two groups around a remember and returns the slot's value. */
    public static Object startRememberGroup(Composer composer, int outerKey, int rememberKey) {
        composer.startReplaceableGroup(outerKey);
        composer.startReplaceableGroup(rememberKey);
        return composer.rememberedValue();
    }

    /** Stores the composition's coroutine scope in the slot, as rememberCoroutineScope does, and returns the stored holder. */
    public static Object rememberScope(CoroutineScope scope, Composer composer) {
        return ComposeBridge.rememberScopeCanceller(scope, composer);
    }
}
