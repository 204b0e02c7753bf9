// Stand-in for the identity-verification SDK's entry point (no registry serves it, and its
// verification service can't be had): the builder keeps the settings and build() makes the one
// instance.
package com.telrofen.welcome_sdk;

import android.app.Application;

public final class IncodeWelcome {
    private static IncodeWelcome instance;

    private final String apiUrl;
    private final String apiKey;
    private final boolean loggingEnabled;
    private final boolean testModeEnabled;
    private final boolean hookCheckDisabled;
    private final boolean rootDetectionDisabled;

    private IncodeWelcome(Builder builder) {
        apiUrl = builder.apiUrl;
        apiKey = builder.apiKey;
        loggingEnabled = builder.loggingEnabled;
        testModeEnabled = builder.testModeEnabled;
        hookCheckDisabled = builder.hookCheckDisabled;
        rootDetectionDisabled = builder.rootDetectionDisabled;
    }

    public static final class Builder {
        private final String apiUrl;
        private final String apiKey;
        private boolean loggingEnabled;
        private boolean testModeEnabled;
        private boolean hookCheckDisabled;
        private boolean rootDetectionDisabled;

        public Builder(Application application, String apiUrl, String apiKey) {
            this.apiUrl = apiUrl;
            this.apiKey = apiKey;
        }

        public Builder setLoggingEnabled(boolean enabled) {
            loggingEnabled = enabled;
            return this;
        }

        public Builder setTestModeEnabled(boolean enabled) {
            testModeEnabled = enabled;
            return this;
        }

        public Builder disableHookCheck(boolean disabled) {
            hookCheckDisabled = disabled;
            return this;
        }

        public Builder disableRootDetection(boolean disabled) {
            rootDetectionDisabled = disabled;
            return this;
        }

        public IncodeWelcome build() {
            if (apiUrl == null || apiUrl.isEmpty() || apiKey == null || apiKey.isEmpty()) {
                throw new IllegalStateException("The SDK needs its API URL and key");
            }
            instance = new IncodeWelcome(this);
            return instance;
        }
    }
}
