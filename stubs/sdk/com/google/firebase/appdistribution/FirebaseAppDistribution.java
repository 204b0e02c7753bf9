// Stand-in for Firebase App Distribution's entry point (no registry here serves the App
// Distribution library): the one instance the app's beta-testing flow asks for. With no Firebase
// project behind it, no tester is ever signed in, so the release check and the update fail as
// they do for a tester who has not signed in.
package com.google.firebase.appdistribution;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAppDistribution {
    private static final FirebaseAppDistribution INSTANCE = new FirebaseAppDistribution();

    private FirebaseAppDistribution() {
    }

    public static FirebaseAppDistribution getInstance() {
        return INSTANCE;
    }

    public boolean isTesterSignedIn() {
        return false;
    }

    public Task<AppDistributionRelease> checkForNewRelease() {
        return Tasks.forException(new IllegalStateException("No tester is signed in"));
    }

    /** With no Firebase project there is no tester account to sign in to. */
    public Task<Void> signInTester() {
        return Tasks.forException(new IllegalStateException("No Firebase project to sign the tester in to"));
    }

    /** The library's UpdateTask is a Task<Void> that also reports download progress. */
    public Task<Void> updateApp() {
        return Tasks.forException(new IllegalStateException("No tester is signed in"));
    }
}
