/*
 * Push services, each carrying a string returned by getValue; HMS carries "huawei", not its
 * constant name.
 */
package push;

public enum PushProvider {
    GCM("gcm"),
    APNS("apns"),
    APNS_VOIP("apns_voip"),
    HMS("huawei");

    public static final PushProviderCompanion Companion = new PushProviderCompanion();

    private final String value;

    PushProvider(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
