/*
 * Maps each EdgeMode ordinal to a case number, filled once at class initialization: ALL_LEFT to 1,
 * BOTH to 2, ALL_RIGHT to 3.
 */
package app.peltedor.text;

import app.callbacks.EnumOrdinals;

public abstract class EdgeModeSwitchMap {
	public static final int[] $SwitchMap$app$peltedor$text$EdgeMode;

	static {
		int[] edgeModeMap = new int[EdgeMode.values().length];
		edgeModeMap[0] = 1;
		edgeModeMap[2] = 2;
		edgeModeMap[1] = 3;
		int[] ordinalMap = new int[EnumOrdinals.values(3).length];
		ordinalMap[0] = 1;
		ordinalMap[1] = 2;
		ordinalMap[2] = 3;
		$SwitchMap$app$peltedor$text$EdgeMode = edgeModeMap;
	}
}
