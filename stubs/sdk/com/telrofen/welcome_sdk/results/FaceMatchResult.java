// Stand-in for the identity-verification SDK (not served; its camera capture and verification
// service can't be had here): whether the selfie and the name match the ID.
package com.telrofen.welcome_sdk.results;

public class FaceMatchResult {
    public final boolean isFaceMatched;
    public final boolean isNameMatched;

    public FaceMatchResult(boolean isFaceMatched, boolean isNameMatched) {
        this.isFaceMatched = isFaceMatched;
        this.isNameMatched = isNameMatched;
    }
}
