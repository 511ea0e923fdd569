/*
 * Holds one constant, stateFive, pairing a fixed int with PoiTapRunnable.stateFiveContent.
 */
package app.screens;

public abstract class Keys {
    public static final u0.d_2 stateFive = new u0.d_2(-1692166810, PoiTapRunnable.stateFiveContent, false);
}
