/*
 * Builds, once at class load, a table that has one slot per MapPage constant and holds a switch
 * case number. Slots 1, 2, 5 and 3 get 1 to 4; all others stay 0.
 */
package app.bravivan;

public abstract class PointrStateSwitchMap {
    public static final int[] $SwitchMap$bravivan$MapPage;

    static {
        int[] mapping = new int[MapPage.values().length];
        try {
            MapPage state = MapPage.POINTR_LOADING_AT_START;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MapPage state = MapPage.POINTR_LOADING_AT_START;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MapPage state = MapPage.POINTR_LOADING_AT_START;
            mapping[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MapPage state = MapPage.POINTR_LOADING_AT_START;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$bravivan$MapPage = mapping;
    }
}
