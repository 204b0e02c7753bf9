// Stand-in for Firebase App Distribution's release description (see FirebaseAppDistribution):
// the version a tester is offered.
package com.google.firebase.appdistribution;

public final class AppDistributionRelease {
    private final String displayVersion;

    public AppDistributionRelease(String displayVersion) {
        this.displayVersion = displayVersion;
    }

    public String getDisplayVersion() {
        return displayVersion;
    }
}
