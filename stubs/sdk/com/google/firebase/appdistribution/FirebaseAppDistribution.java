// Stand-in for Firebase App Distribution's entry point (no registry here serves the App
// Distribution library): the one instance the app's beta-testing flow asks for. With no Firebase
// project behind it, no tester is signed in and no release is offered, so the release check and
// the update fail as they do for a tester who has not signed in, and the sign-in is refused,
// unless a test's own call says the tester is signed in, may sign in, or which release is offered.
package com.google.firebase.appdistribution;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAppDistribution {
    private static final FirebaseAppDistribution INSTANCE = new FirebaseAppDistribution();
    private static boolean testerSignedIn = false;
    private static boolean signInAllowed = false;
    private static AppDistributionRelease newRelease = null;
    private static int updates = 0;

    private FirebaseAppDistribution() {
    }

    public static FirebaseAppDistribution getInstance() {
        return INSTANCE;
    }

    public boolean isTesterSignedIn() {
        return testerSignedIn;
    }

    /** Ends with the newer release on offer, or null when there is none. */
    public Task<AppDistributionRelease> checkForNewRelease() {
        if (!testerSignedIn) return Tasks.forException(new IllegalStateException("No tester is signed in"));
        return Tasks.forResult(newRelease);
    }

    /** With no Firebase project there is no tester account to sign in to, unless a test allowed it. */
    public Task<Void> signInTester() {
        if (!signInAllowed) return Tasks.forException(new IllegalStateException("No Firebase project to sign the tester in to"));
        testerSignedIn = true;
        return Tasks.forResult(null);
    }

    /** The library's UpdateTask is a Task<Void> that also reports download progress. Counts the updates asked for. */
    public Task<Void> updateApp() {
        if (!testerSignedIn) return Tasks.forException(new IllegalStateException("No tester is signed in"));
        if (newRelease == null) return Tasks.forException(new IllegalStateException("No newer release"));
        updates++;
        return Tasks.forResult(null);
    }

    /** For tests: whether this device's rider is a signed-in tester. */
    public static void setTesterSignedIn(boolean signedIn) {
        testerSignedIn = signedIn;
    }

    /** For tests: whether the tester's sign-in goes through. */
    public static void setSignInAllowed(boolean allowed) {
        signInAllowed = allowed;
    }

    /** For tests: the display version of the newer release on offer (null: none). */
    public static void setNewRelease(String displayVersion) {
        newRelease = displayVersion == null ? null : new AppDistributionRelease(displayVersion);
    }

    /** For tests: how many updates were asked for. */
    public static int updates() {
        return updates;
    }
}
