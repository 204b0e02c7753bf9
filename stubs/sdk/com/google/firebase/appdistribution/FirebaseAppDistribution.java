// Stand-in for Firebase App Distribution's entry point (no registry here serves the App
// Distribution library): the one instance the app's beta-testing flow asks for. With no Firebase
// project behind it, no tester is ever signed in.
package com.google.firebase.appdistribution;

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
}
