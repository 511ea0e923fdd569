/*
 * Holds four u0.d_2 constants, created once at class load, each pairing a fixed int with
 * PoiTapRunnable's matching content field and false.
 */
package app.screens;

public abstract class Events {
    public static final u0.d_2 stateOne = new u0.d_2(-1992792998, PoiTapRunnable.stateOneContent, false);
    public static final u0.d_2 stateTwo = new u0.d_2(-542471927, PoiTapRunnable.stateTwoContent, false);
    public static final u0.d_2 stateThree = new u0.d_2(739379036, PoiTapRunnable.stateThreeContent, false);
    public static final u0.d_2 stateFour = new u0.d_2(-968249305, PoiTapRunnable.stateFourContent, false);
}
