// Stand-in for the identity-verification SDK (not served; its camera capture and verification
// service can't be had here): the outcome of the selfie scan.
package com.telrofen.welcome_sdk.results;

public class SelfieScanResult {
    public final String status;

    public SelfieScanResult(String status) {
        this.status = status;
    }
}
