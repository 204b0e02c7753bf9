// Stand-in for the identity-verification SDK (not served; its camera capture and verification
// service can't be had here): the module that reads the scanned ID.
package com.telrofen.welcome_sdk.modules;

public final class ProcessId {
    private ProcessId() {
    }

    public static final class Builder {
        public ProcessId build() {
            return new ProcessId();
        }
    }
}
