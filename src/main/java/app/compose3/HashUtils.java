package app.compose3;

/**
 * Small folding and text steps that the theme's palette classes share (written from their
 * callers: app.theme.UiColor's and CustomTypography's hashCode, UiColor's toString).
 */
public final class HashUtils {
    private HashUtils() {
    }

    /** Folds one packed colour into a running hash: (hash of value + hash) * multiplier. */
    public static int combine(long value, int hash, int multiplier) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    /** Folds one value into a running hash: (value's hash + hash) * multiplier. */
    public static int combine(Object value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }

    /** A builder holding the five parts in order. */
    public static StringBuilder startBuilder(String first, String second, String third, String fourth, String fifth) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    /** Appends the four parts in order. */
    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
}
