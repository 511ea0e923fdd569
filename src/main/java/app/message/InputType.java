/*
 * Lists the four input kinds a form field can have, each paired with the lowercase string that
 * getValue returns.
 */
package app.message;

public enum InputType {
    TEXT("text"),
    PHONE("phone"),
    EMAIL("email"),
    PASSWORD("password");

    public static final InputTypeCompanion Companion = new InputTypeCompanion();
    private final String value;

    InputType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
