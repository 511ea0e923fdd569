/*
 * Route with the fixed path speakers, offered as SPEAKERS. It carries no arguments, so all
 * instances are equal and hash to one constant.
 */
package app.compose.screens;

public final class SpeakersRoute extends NavRoute {
    public static final SpeakersRoute SPEAKERS = new SpeakersRoute("speakers");

    public SpeakersRoute(String s) {
        super(s);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SpeakersRoute)) return false;
        // The route string is not compared; every instance of this class counts as equal.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1864963352;
    }

    @Override
    public final String toString() {
        return "Speakers";
    }
}
