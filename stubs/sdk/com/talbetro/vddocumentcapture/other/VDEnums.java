// Stand-in for the talbetro document capture SDK's enums (see VDDocumentCapture).
package com.talbetro.vddocumentcapture.other;

public final class VDEnums {
    private VDEnums() {
    }

    public enum VDCaptureType {
        VD_OBVERSE_WITH_FLASH, VD_OBVERSE_WITHOUT_FLASH, VD_REVERSE_WITH_FLASH, VD_REVERSE_WITHOUT_FLASH
    }

    public enum VDDocumentType {
    }
}
