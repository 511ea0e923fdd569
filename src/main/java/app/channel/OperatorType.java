package app.channel;

public enum OperatorType {
    NONE("none"),
    OPERATOR("operator");
    
    public static final OperatorTypeCompanion Companion = new OperatorTypeCompanion();
    private final String value;

    OperatorType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
