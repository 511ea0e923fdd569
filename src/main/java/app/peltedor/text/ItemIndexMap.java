/*
 * Table from ordinal to rank: ordinals 2, 3, 0 and 1 map to 1, 2, 3 and 4.
 */
package app.peltedor.text;

import app.callbacks.EnumOrdinals;

public abstract class ItemIndexMap {
	public final static int[] choiceOrder;

	static {
		int[] order = new int[EnumOrdinals.values(4).length];
		order[2] = 1;
		order[3] = 2;
		order[0] = 3;
		order[1] = 4;
		choiceOrder = order;
	}
}
