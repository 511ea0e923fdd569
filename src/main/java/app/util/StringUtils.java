package app.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * R8 outlines of the map screen's layout steps and text joins (written from their callers,
 * app.bravivan.IndoorMapScreenKt): the compound key hash set on a new node, the node's
 * materializer run, the closing of a layout's groups with its restart group, and two string joins.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** Remembers the key hash and sets it on the node. */
    public static void updateNode(int hash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(hash);
        composer.apply(value, setter);
    }

    /** Runs the node's modifier materializer, then opens the content's group. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void invokeContent(int changed, Function3 materializer, Object updater, Composer composer, int key) {
        materializer.invoke(updater, composer, changed);
        composer.startReplaceableGroup(key);
    }

    /** Ends four groups (a node's where the flag says so), then the restart group, whose scope it returns. */
    public static ScopeUpdateScope endNodeResult(Composer composer, boolean first, boolean second, boolean third, boolean fourth) {
        for (boolean node : new boolean[]{first, second, third, fourth}) {
            if (node) {
                composer.endNode();
            } else {
                composer.endReplaceableGroup();
            }
        }
        return composer.endRestartGroup();
    }

    /** The count between the two parts, as in "(3)". */
    public static String wrapCount(String start, int count, String end) {
        return start + count + end;
    }

    /** The three parts in order. */
    public static String joinWithSpace(String first, String separator, String second) {
        return first + separator + second;
    }
}
