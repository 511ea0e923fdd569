/*
 * Three edge modes; EdgeModeSwitchMap indexes its table by their ordinal positions, so their order
 * matters.
 */
package app.peltedor.text;

public enum EdgeMode {
	ALL_LEFT,
	ALL_RIGHT,
	BOTH
};
