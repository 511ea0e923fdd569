package app.channel;

import pp.StringUtils;

public final class OperatorTypeCompanion {
    public static OperatorType fromValue(String value) {
        OperatorType operatorType;
        OperatorType[] values = OperatorType.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                operatorType = null;
                break;
            }
            operatorType = values[i];
            if (StringUtils.stringEquals(operatorType.getValue(), value)) {
                break;
            }
            i++;
        }
        return operatorType == null ? OperatorType.NONE : operatorType;
    }
}
