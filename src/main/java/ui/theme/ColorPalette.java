/*
 * Sets up the colour palette defaults: a composition local, and a static PollStatus built from
 * twenty-four positional values. Each value comes from a numeric literal passed to a_2.c, except
 * one slot that uses a_2.b. The static block runs once, when the class is loaded.
 */
package ui.theme;

import androidx.compose.ui.graphics.a_2;

import app.state.q3_2;

public abstract class ColorPalette {

    /**
     * Seeded from EventViewModelFactory.defaultColorPalette, not from DefaultColorPalette below.
     * The two are separate fields, and this one is initialized first because it comes first in the
     * class.
     */
    public static final q3_2 LocalColorPalette = new q3_2(EventViewModelFactory.defaultColorPalette);

    public static final PollStatus DefaultColorPalette;
    static {
        // Arguments are matched to PollStatus by position alone, so reordering them changes which
        // slot gets which value. The fifteenth uses a_2.b with an int. The rest pass long literals
        // to a_2.c, and these need long because values such as 4294967295 exceed
        // Integer.MAX_VALUE.
        DefaultColorPalette = new PollStatus(
                a_2.c(4294967295L),
                a_2.c(4294506744L),
                a_2.c(4294967295L),
                a_2.c(4294910294L),
                a_2.c(4281231871L),
                a_2.c(4293850623L),
                a_2.c(4288410772L),
                a_2.c(4294960027L),
                a_2.c(4294933371L),
                a_2.c(4282763116L),
                a_2.c(4294754344L),
                a_2.c(4279505940L),
                a_2.c(4286611584L),
                a_2.c(4294177525L),
                a_2.b(872415231),
                a_2.c(4279505940L),
                a_2.c(4279505940L),
                a_2.c(4286611584L),
                a_2.c(4291282887L),
                a_2.c(4279505940L),
                a_2.c(4294967295L),
                a_2.c(4294967295L),
                a_2.c(3858759679L),
                a_2.c(4281231871L)
        );
        // Second palette is built but not stored
        new PollStatus(
                a_2.c(4279505940L),
                a_2.c(4280558628L),
                a_2.c(4279505940L),
                a_2.c(4294910294L),
                a_2.c(4281231871L),
                a_2.c(4278197315L),
                a_2.c(4278942976L),
                a_2.c(4288179712L),
                a_2.c(4289208609L),
                a_2.c(4282763116L),
                a_2.c(4294754344L),
                a_2.c(4294967295L),
                a_2.c(4289506476L),
                a_2.c(4280558628L),
                a_2.b(872415231),
                a_2.c(4294967295L),
                a_2.c(4279505940L),
                a_2.c(4286611584L),
                a_2.c(4291282887L),
                a_2.c(4294967295L),
                a_2.c(4279505940L),
                a_2.c(4294967295L),
                a_2.c(4282992969L),
                a_2.c(4281231871L)
        );
    }
}
