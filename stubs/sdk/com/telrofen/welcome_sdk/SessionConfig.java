// Stand-in for the identity-verification SDK (not served; its camera capture and verification
// service can't be had here): the settings of one onboarding session.
package com.telrofen.welcome_sdk;

public final class SessionConfig {
    public final String externalId;
    public final String regionIsoCode;
    public final String configurationId;

    private SessionConfig(Builder builder) {
        externalId = builder.externalId;
        regionIsoCode = builder.regionIsoCode;
        configurationId = builder.configurationId;
    }

    public static final class Builder {
        private String externalId;
        private String regionIsoCode;
        private String configurationId;

        public Builder setExternalId(String externalId) {
            this.externalId = externalId;
            return this;
        }

        public Builder setRegionIsoCode(String regionIsoCode) {
            this.regionIsoCode = regionIsoCode;
            return this;
        }

        public Builder setConfigurationId(String configurationId) {
            this.configurationId = configurationId;
            return this;
        }

        public SessionConfig build() {
            return new SessionConfig(this);
        }
    }
}
