/*
 * Builds at class initialization two int tables indexed by enum ordinal, each slot holding its
 * ordinal plus one; the public field receives the LayerType table.
 */
package app.peltedor.text;

import app.peltedor.data.ChoiceType;
import app.peltedor.data.LayerType;

public abstract class ChoiceSwitchMaps {
	public static final int[] $SwitchMap$app$peltedor$data$ChoiceType;

	static {
		int[] choiceTypeMap = new int[ChoiceType.values().length];
		choiceTypeMap[0] = 1;
		choiceTypeMap[1] = 2;
		choiceTypeMap[2] = 3;
		// This table needs nine or more LayerType constants, or class initialization throws.
		int[] layerTypeMap = new int[LayerType.values().length];
		layerTypeMap[0] = 1;
		layerTypeMap[1] = 2;
		layerTypeMap[2] = 3;
		layerTypeMap[3] = 4;
		layerTypeMap[4] = 5;
		layerTypeMap[5] = 6;
		layerTypeMap[6] = 7;
		layerTypeMap[7] = 8;
		layerTypeMap[8] = 9;
		$SwitchMap$app$peltedor$data$ChoiceType = layerTypeMap;
	}
}
