package app.compose2;

/**
 * Colour of a status badge (written from its callers).
 */
public enum BadgeColor {
    GRAY,
    GREEN,
    YELLOW,
    RED
}
