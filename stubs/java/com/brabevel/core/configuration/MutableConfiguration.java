// Stand-in for the maps SDK's MutableConfiguration (com.brabevel.core, not served): the position
// manager switches MainActivity sets.
package com.brabevel.core.configuration;

public class MutableConfiguration {
    private final PositionManagerConfiguration positionManagerConfiguration = new PositionManagerConfiguration();

    public PositionManagerConfiguration getPositionManagerConfiguration() {
        return positionManagerConfiguration;
    }

    public static class PositionManagerConfiguration {
        private boolean backgroundPositioningEnabled = true;
        private boolean gpsTrackingEnabledInBackground = true;

        public void setIsBackgroundPositioningEnabled(boolean enabled) {
            backgroundPositioningEnabled = enabled;
        }


        public void setIsGpsTrackingEnabledInBackground(boolean enabled) {
            gpsTrackingEnabledInBackground = enabled;
        }

    }
}
