package app.session.ui;

/**
 * The enum some actions load before their instance is built; they only call values() (written
 * from its callers).
 */
public enum ActionType {
}
