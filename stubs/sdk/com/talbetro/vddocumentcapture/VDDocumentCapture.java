// Stand-in for the talbetro document capture SDK (a camera device service that no registry here
// serves): start hands the listener over, and the capture's results come back through it.
package com.talbetro.vddocumentcapture;

import android.content.Context;
import com.talbetro.vddocumentcapture.other.VDDocument;
import com.talbetro.vddocumentcapture.other.VDEnums;
import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

public final class VDDocumentCapture {

    public interface IVDDocumentCapture {
        void VDDocumentCutCaptured(ByteArrayInputStream inputStream, VDEnums.VDCaptureType captureType,
                List<VDEnums.VDDocumentType> documentTypes);

        void VDDocumentCutCaptured(byte[] byteArray, VDEnums.VDCaptureType captureType, List<VDDocument> documentType);

        void VDDocumentCaptured(ByteArrayInputStream inputStream, VDEnums.VDCaptureType captureType,
                List<VDEnums.VDDocumentType> documentTypes);

        void VDDocumentCaptured(byte[] byteArray, VDEnums.VDCaptureType captureType, List<VDDocument> documentType);

        void VDTimeWithoutPhotoTaken(int seconds, VDEnums.VDCaptureType captureType);

        void VDDocumentCaptureFinished(boolean processFinished);
    }

    /** The listener of the capture running now, or null. */
    public static IVDDocumentCapture listener;

    private VDDocumentCapture() {
    }

    public static boolean isStarted() {
        return listener != null;
    }

    public static void startWithDocumentIDs(IVDDocumentCapture capture, Context context, List<String> documentIds,
            Map<String, String> configuration) {
        listener = capture;
    }
}
