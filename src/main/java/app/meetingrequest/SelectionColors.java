/*
 * Color set for a selectable item, chosen by checked state. The constructors store nine colors,
 * turning one of them into borderStroke, plus a variant of 0, 1 or 2. Each color method picks one
 * of two stored colors from its boolean argument and returns the WritableState that d_2.S builds
 * from it with the composer. The variant only selects which replaceable-group key wraps that call;
 * the chosen color is the same in every branch.
 */
package app.meetingrequest;

import androidx.compose.foundation.a_2;

import com.bumptech.glide.d_2;

import ui.canvas.ColorValue;
import app.state.Composer;
import app.state.ComposerImpl;
import app.state.WritableState;
import timepicker.ColorSpec;
import app.ui2.Border;

public final class SelectionColors implements ColorSpec {
    public final Border borderStroke;
    public final long checkedBorder;
    public final long checkedContainer;
    public final long checkedContent;
    public final long disabledContainer;
    public final long disabledContent;
    public final long uncheckedBorder;
    public final long uncheckedContainer;
    public final long uncheckedContent;
    /**
     * Not final and not checked again, so a later value outside 0 to 2 runs the default branch of
     * each color method.
     */
    public int variant;

    // Any variant other than 1 or 2 falls back to 0
    public SelectionColors(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, int i, int i2) {
        // For example, i = 5 stores variant 0, so each color method takes its default branch.
        this(j, j2, j3, j4, j5, j6, j7, j8, j9, i == 1 ? 1 : i == 2 ? 2 : 0);
    }

    /**
     * Returns checkedContainer when z is true and checkedBorder otherwise.
     */
    public final WritableState borderColor(boolean z, Composer composer) {
        int i = this.variant;
        long j = this.checkedBorder;
        long j2 = this.checkedContainer;
        switch (i) {
            // Each variant has its own group key, which keeps the remembered state of different
            // variants in separate slots. The group is closed before returning so the composer's
            // group stack stays balanced.
            case 0:
                ((ComposerImpl) composer).startReplaceableGroup(1492879759);
                WritableState l0 = d_2.S(new ColorValue(z ? j2 : j), (ComposerImpl) composer);
                ((ComposerImpl) composer).endGroup(false);
                return l0;
            case 1:
                ((ComposerImpl) composer).startReplaceableGroup(-1163668127);
                WritableState l02 = d_2.S(new ColorValue(z ? j2 : j), (ComposerImpl) composer);
                ((ComposerImpl) composer).endGroup(false);
                return l02;
            default:
                ((ComposerImpl) composer).startReplaceableGroup(632199472);
                WritableState l03 = d_2.S(new ColorValue(z ? j2 : j), (ComposerImpl) composer);
                ((ComposerImpl) composer).endGroup(false);
                return l03;
        }
    }

    /**
     * Returns checkedContainer when z is true and uncheckedContainer otherwise.
     */
    public final WritableState containerColor(boolean z, Composer composer) {
        int i = this.variant;
        long j = this.uncheckedContainer;
        long j2 = this.checkedContainer;
        switch (i) {
            case 0:
                ((ComposerImpl) composer).startReplaceableGroup(2075576878);
                WritableState l0 = d_2.S(new ColorValue(z ? j2 : j), (ComposerImpl) composer);
                ((ComposerImpl) composer).endGroup(false);
                return l0;
            case 1:
                ((ComposerImpl) composer).startReplaceableGroup(1754678016);
                WritableState l02 = d_2.S(new ColorValue(z ? j2 : j), (ComposerImpl) composer);
                ((ComposerImpl) composer).endGroup(false);
                return l02;
            default:
                ((ComposerImpl) composer).startReplaceableGroup(-214784497);
                WritableState l03 = d_2.S(new ColorValue(z ? j2 : j), (ComposerImpl) composer);
                ((ComposerImpl) composer).endGroup(false);
                return l03;
        }
    }

    /**
     * Returns checkedContent when z is true and uncheckedContent otherwise.
     */
    public final WritableState contentColor(boolean z, Composer composer) {
        int i = this.variant;
        long j = this.uncheckedContent;
        long j2 = this.checkedContent;
        switch (i) {
            case 0:
                ((ComposerImpl) composer).startReplaceableGroup(-2025982099);
                WritableState l0 = d_2.S(new ColorValue(z ? j2 : j), (ComposerImpl) composer);
                ((ComposerImpl) composer).endGroup(false);
                return l0;
            case 1:
                ((ComposerImpl) composer).startReplaceableGroup(-255296193);
                WritableState l02 = d_2.S(new ColorValue(z ? j2 : j), (ComposerImpl) composer);
                ((ComposerImpl) composer).endGroup(false);
                return l02;
            default:
                ((ComposerImpl) composer).startReplaceableGroup(-223414386);
                WritableState l03 = d_2.S(new ColorValue(z ? j2 : j), (ComposerImpl) composer);
                ((ComposerImpl) composer).endGroup(false);
                return l03;
        }
    }

    /**
     * Stores variant as given, without mapping unknown values to 0; any value other than 1 or 2
     * still runs the default branch. All three branches assign the fields identically, and
     * borderStroke is built from the ninth color.
     */
    public SelectionColors(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, int i) {
        this.variant = i;
        switch (i) {
            case 1:
                this.checkedContainer = j;
                this.uncheckedContainer = j2;
                this.checkedContent = j3;
                this.uncheckedContent = j4;
                this.checkedBorder = j5;
                this.uncheckedBorder = j6;
                this.disabledContainer = j7;
                this.disabledContent = j8;
                this.borderStroke = a_2.a(1, j9);
                return;
            case 2:
                this.checkedContainer = j;
                this.uncheckedContainer = j2;
                this.checkedContent = j3;
                this.uncheckedContent = j4;
                this.checkedBorder = j5;
                this.uncheckedBorder = j6;
                this.disabledContainer = j7;
                this.disabledContent = j8;
                this.borderStroke = a_2.a(1, j9);
                return;
            default:
                this.checkedContainer = j;
                this.uncheckedContainer = j2;
                this.checkedContent = j3;
                this.uncheckedContent = j4;
                this.checkedBorder = j5;
                this.uncheckedBorder = j6;
                this.disabledContainer = j7;
                this.disabledContent = j8;
                this.borderStroke = a_2.a(1, j9);
                return;
        }
    }
}
