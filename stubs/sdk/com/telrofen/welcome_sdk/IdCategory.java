// Stand-in for the identity-verification SDK (not served; its camera capture and verification
// service can't be had here): which of the user's ID documents a call is about.
package com.telrofen.welcome_sdk;

public enum IdCategory {
    FIRST,
    SECOND
}
