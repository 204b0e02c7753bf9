// Stand-in for the identity-verification SDK (not served; its camera capture and verification
// service can't be had here): a module set up wrongly.
package com.telrofen.welcome_sdk.modules.exceptions;

public class ModuleConfigurationException extends Exception {
    public ModuleConfigurationException(String message) {
        super(message);
    }
}
