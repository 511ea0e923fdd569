package app.programme;

/**
 * Switch table over FilterMode (written from its caller): 1 keeps the user's value, 2 forces
 * "false", 3 forces "true".
 */
final class FilterModeSwitchMap {
    static final int[] $SwitchMap$programme$FilterMode;

    static {
        int[] map = new int[FilterMode.values().length];
        map[FilterMode.ALL.ordinal()] = 1;
        map[FilterMode.PAST.ordinal()] = 2;
        map[FilterMode.UPCOMING.ordinal()] = 3;
        $SwitchMap$programme$FilterMode = map;
    }

    private FilterModeSwitchMap() {
    }
}
