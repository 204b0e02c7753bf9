// Stand-in for the talbetro selfie capture SDK (a camera device service that no registry here
// serves): start hands the listener over, and the selfie comes back through it.
package com.talbetro.vdphotoselfiecapture;

import android.content.Context;
import java.io.ByteArrayInputStream;
import java.util.Map;

public final class VDPhotoSelfieCapture {

    public interface IVDPhotoSelfieCapture {
        void VDPhotoSelfieAndFaceCaptured(byte[] selfie, byte[] face);

        void VDPhotoSelfieAndFaceCapturedWithLiveDetection(byte[] selfie, byte[] face);

        void VDPhotoSelfieAndFaceCaptured(ByteArrayInputStream selfie, ByteArrayInputStream face);

        void VDPhotoSelfieAndFaceCapturedWithLiveDetection(ByteArrayInputStream selfie, ByteArrayInputStream face);

        void VDPhotoSelfieAndChallengeVideoCaptured(ByteArrayInputStream selfieVideo, String data);

        void VDPhotoSelfieAndChallengeVideoCaptured(byte[] selfieVideo, String data);

        void VDPhotoSelfieChallengeFinishedWithError();

        void VDPhotoSelfieFinished(boolean finished);
    }

    /** The listener of the capture running now, or null. */
    public static IVDPhotoSelfieCapture listener;

    private VDPhotoSelfieCapture() {
    }

    public static boolean isStarted() {
        return listener != null;
    }

    public static void start(IVDPhotoSelfieCapture capture, Context context, Map<String, String> params) {
        listener = capture;
    }
}
