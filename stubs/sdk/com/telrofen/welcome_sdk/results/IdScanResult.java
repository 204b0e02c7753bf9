// Stand-in for the identity-verification SDK (not served; its camera capture and verification
// service can't be had here): the outcome of one ID side scan.
package com.telrofen.welcome_sdk.results;

public class IdScanResult {
    public final String scanStatus;

    public IdScanResult(String scanStatus) {
        this.scanStatus = scanStatus;
    }
}
