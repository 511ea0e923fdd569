/*
 * Holds the four strings of a user session. Equality also needs both sessions to have a non-empty
 * device identifier and authentication token, while the hash uses all four fields.
 */
package com.brabevel.core.management;

import java.util.Objects;

public class UserSession {
    private final String authenticationToken;
    private final String deviceIdentifier;
    private final String preferredLanguage;
    private final String userDeviceShortIdentifier;

    public UserSession(String authenticationToken,
                       String deviceIdentifier,
                       String preferredLanguage,
                       String userDeviceShortIdentifier) {
        this.authenticationToken = authenticationToken;
        this.deviceIdentifier = deviceIdentifier;
        this.preferredLanguage = preferredLanguage;
        this.userDeviceShortIdentifier = userDeviceShortIdentifier;
    }

    /**
     * Needs both the device identifier and the token to be non-null and non-empty; the other two
     * fields may be anything.
     */
    private boolean isPopulated() {
        return deviceIdentifier != null && deviceIdentifier.length() > 0 &&
                authenticationToken != null && authenticationToken.length() > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserSession that = (UserSession) o;
        return isPopulated() && that.isPopulated() &&
                Objects.equals(authenticationToken, that.authenticationToken) &&
                Objects.equals(deviceIdentifier, that.deviceIdentifier) &&
                Objects.equals(preferredLanguage, that.preferredLanguage) &&
                Objects.equals(userDeviceShortIdentifier, that.userDeviceShortIdentifier);
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public String getUserDeviceShortIdentifier() {
        return userDeviceShortIdentifier;
    }

    @Override
    public int hashCode() {
        return Objects.hash(authenticationToken, deviceIdentifier, preferredLanguage,
                userDeviceShortIdentifier);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[User session (");
        builder.append("device=").append(getDeviceIdentifier())
                .append(",token=").append(getAuthenticationToken())
                .append(",lang=").append(getPreferredLanguage())
                .append(", userDeviceShortIdentifier = ")
                .append(userDeviceShortIdentifier)
                .append(")]");

        return builder.toString();
    }
}
