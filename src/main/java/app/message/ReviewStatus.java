/*
 * Lists two review states whose string values are InReview and Approved; UserMessage writes that
 * value as the review_info status.
 */
package app.message;

public enum ReviewStatus {
    IN_REVIEW("InReview"),
    APPROVED("Approved");

    public static final BeaconScanner Companion;

    private final String value;
    private ReviewStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    static {
        Companion = new BeaconScanner();

    }
}
