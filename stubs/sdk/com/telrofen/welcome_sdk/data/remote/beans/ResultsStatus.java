// Stand-in for the identity-verification SDK's overall result status (the SDK is not served).
package com.telrofen.welcome_sdk.data.remote.beans;

public enum ResultsStatus {
    OK,
    WARN,
    FAIL,
    UNKNOWN,
    MANUAL
}
