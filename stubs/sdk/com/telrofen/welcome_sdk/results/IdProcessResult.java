// Stand-in for the identity-verification SDK (not served; its camera capture and verification
// service can't be had here): what was read from the scanned ID.
package com.telrofen.welcome_sdk.results;

import java.util.Map;

public class IdProcessResult {
    public final OcrData ocrData;

    public IdProcessResult(OcrData ocrData) {
        this.ocrData = ocrData;
    }

    public static class OcrData {
        public final String fullName;
        /** Milliseconds since the epoch, as text; empty when unread. */
        public final String birthDate;
        public final String gender;
        public final Map<String, Object> extendedOcrJsonData;

        public OcrData(String fullName, String birthDate, String gender, Map<String, Object> extendedOcrJsonData) {
            this.fullName = fullName;
            this.birthDate = birthDate;
            this.gender = gender;
            this.extendedOcrJsonData = extendedOcrJsonData;
        }
    }
}
