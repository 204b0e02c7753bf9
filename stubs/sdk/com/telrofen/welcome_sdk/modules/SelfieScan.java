// Stand-in for the identity-verification SDK (not served; its camera capture and verification
// service can't be had here): the selfie scan module.
package com.telrofen.welcome_sdk.modules;

public final class SelfieScan {
    public final boolean lensesCheckEnabled;
    public final boolean showTutorials;

    private SelfieScan(Builder builder) {
        lensesCheckEnabled = builder.lensesCheckEnabled;
        showTutorials = builder.showTutorials;
    }

    public static final class Builder {
        private boolean lensesCheckEnabled;
        private boolean showTutorials = true;

        public Builder setLensesCheckEnabled(boolean enabled) {
            lensesCheckEnabled = enabled;
            return this;
        }

        public Builder setShowTutorials(boolean show) {
            showTutorials = show;
            return this;
        }

        public SelfieScan build() {
            return new SelfieScan(this);
        }
    }
}
