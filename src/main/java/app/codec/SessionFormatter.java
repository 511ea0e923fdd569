package app.codec;

/**
 * The last step of a palette's toString (written from its caller, app.theme.UiColor): appends the
 * last value and the closing text, and returns the whole text.
 */
public final class SessionFormatter {
    private SessionFormatter() {
    }

    public static String finish(StringBuilder builder, String value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
