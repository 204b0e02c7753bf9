// Stand-in for the identity-verification SDK's entry point (no registry serves it, and its
// verification service can't be had): the builder keeps the settings and build() makes the one
// instance. The capture calls (a camera and the provider's service) can't run here: each reports
// that to its listener's onError.
package com.telrofen.welcome_sdk;

import android.app.Application;
import android.content.Context;

import com.telrofen.welcome_sdk.listeners.FaceMatchListener;
import com.telrofen.welcome_sdk.listeners.FinishOnboardingListener;
import com.telrofen.welcome_sdk.listeners.GetUserScoreListener;
import com.telrofen.welcome_sdk.listeners.OnboardingSessionListener;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.SelfieScanResult;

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

    public static boolean isInitialized() {
        return instance != null;
    }

    public static IncodeWelcome getInstance() {
        if (instance == null) {
            throw new IllegalStateException("The SDK is not initialized");
        }
        return instance;
    }

    public enum IDResultsFetchMode { FAST, ACCURATE }

    /** The callbacks of an onboarding section; each defaults to doing nothing. */
    public abstract static class OnboardingListener {
        public void onOnboardingSectionCompleted(String flowTag) {
        }

        public void onIdFrontCompleted(IdScanResult result) {
        }

        public void onIdBackCompleted(IdScanResult result) {
        }

        public void onIdProcessed(IdProcessResult result) {
        }

        public void onSelfieScanCompleted(SelfieScanResult result) {
        }

        public void onError(Throwable error) {
        }

        public void onUserCancelled() {
        }
    }

    public void setupOnboardingSession(SessionConfig sessionConfig, OnboardingSessionListener listener) {
        listener.onError(unavailable());
    }

    public void startOnboardingSection(Context context, FlowConfig flowConfig, OnboardingListener listener) {
        listener.onError(unavailable());
    }

    public void faceMatch(String interviewId, IdCategory idCategory, FaceMatchListener listener) {
        listener.onError(unavailable());
    }

    public void getUserScore(IDResultsFetchMode mode, String interviewId, GetUserScoreListener listener) {
        listener.onError(unavailable());
    }

    public void finishOnboarding(Context context, FinishOnboardingListener listener) {
        listener.onError(unavailable());
    }

    private IllegalStateException unavailable() {
        return new IllegalStateException("Identity verification can't run here (" + apiUrl + ")");
    }
}
