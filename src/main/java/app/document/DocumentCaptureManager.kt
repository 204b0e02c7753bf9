/*
 * Runs a document-capture session through VDDocumentCapture and turns the library's callbacks into
 * CaptureResult values on a reactive stream. startCapture stores the configuration, starts the
 * library at most once with the accepted ids, and returns the stream. The library then calls back
 * into the IVDDocumentCapture overrides. Each captured image becomes a file and is sorted by side.
 * A front is kept in lastResult and is either published at once or held until a back arrives,
 * which publishes both sides together. Timeouts, unfinished sessions, missing images and
 * unaccepted documents each publish their own failure.
 */
package app.document

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.toFile
import com.talbetro.vddocumentcapture.VDDocumentCapture
import com.talbetro.vddocumentcapture.other.VDDocument
import com.talbetro.vddocumentcapture.other.VDEnums
import io.reactivex.Observable
import java.io.ByteArrayInputStream
import java.io.File
import java.lang.ref.WeakReference
import logging.Logger
import reactive.LogSink
import reactive.RepositoryFactory

@StabilityInferred(parameters = 0)
internal class DocumentCaptureManager(activity: AppCompatActivity) : VDDocumentCapture.IVDDocumentCapture {

    /**
     * Every outcome is emitted here. Callers reach it only through the Observable that
     * startCapture returns.
     */
    private val resultChannel: LogSink<CaptureResult> = RepositoryFactory.create<CaptureResult>()
    /**
     * Guards against starting the library twice. It is set in startCapture and not reset in this
     * class, so later startCapture calls only hand back the stream.
     */
    private var captureStarted: Boolean = false
    /**
     * Held weakly so the manager does not keep the activity alive. It is read only when starting
     * capture.
     */
    private val activityRef: WeakReference<AppCompatActivity> = WeakReference(activity)
    private var configuration: DocumentConfiguration? = null

    /**
     * The stored front that a reverse capture pairs with. A reverse capture that arrives while
     * this is null publishes NoCapturedImage.
     */
    private var lastResult: DocumentResult? = null

    /**
     * Empty until startCapture sets a configuration. It feeds the acceptance check and also serves
     * as the id list for a back that reports no documents.
     */
    private val acceptedDocumentIds: List<String>
        get() = configuration?.acceptedDocuments ?: emptyList()

    private val activity: AppCompatActivity?
        get() = activityRef.get()

    override fun VDDocumentCutCaptured(
        inputStream: ByteArrayInputStream,
        captureType: VDEnums.VDCaptureType,
        documentTypes: List<VDEnums.VDDocumentType>,
    ) {
    }

    /**
     * Cut captures are only logged and never publish a result.
     */
    override fun VDDocumentCutCaptured(
        byteArray: ByteArray?,
        captureType: VDEnums.VDCaptureType?,
        documentType: List<VDDocument>?,
    ) {
        Logger.of(this).debug { describeCut(captureType, documentType, byteArray) }
    }

    override fun VDDocumentCaptured(
        inputStream: ByteArrayInputStream,
        captureType: VDEnums.VDCaptureType,
        documentTypes: List<VDEnums.VDDocumentType>,
    ) {
    }

    override fun VDDocumentCaptured(
        byteArray: ByteArray?,
        captureType: VDEnums.VDCaptureType?,
        documentType: List<VDDocument>?,
    ) {
        Logger.of(this).debug { describeCaptured(captureType, documentType, byteArray) }
        // Capture without image bytes is reported as NoCapturedImage, whichever side it was.
        if (byteArray != null) {
            val file = byteArray.toFile()
            handleCapturedDocument(captureType, documentType, file)
        } else {
            publish(CaptureResult.NoCapturedImage)
        }
    }

    override fun VDTimeWithoutPhotoTaken(
        seconds: Int,
        vdCaptureType: VDEnums.VDCaptureType?,
    ) {
        // Any timeout report ends the flow, whatever the number of seconds or the side.
        publish(CaptureResult.CaptureTimeout)
    }

    override fun VDDocumentCaptureFinished(processFinished: Boolean) {
        Logger.of(this).debug { describeFinished(processFinished) }
        // Only an unfinished process counts as a cancel. A normal finish publishes nothing,
        // because success and failure already come from the capture callbacks.
        if (!processFinished) {
            publish(CaptureResult.CaptureCancelled)
        }
    }

    private fun handleCapturedDocument(
        captureType: VDEnums.VDCaptureType?,
        documentType: List<VDDocument>?,
        imageFile: File,
    ) {
        // An unaccepted document ends the flow before either side is stored.
        // A back that reports no documents is not checked here; it falls back to the accepted ids.
        val backWithoutList = isReverseSide(captureType) && documentType == null
        // Example: on a back capture with documentType null, the check is skipped. On a front with
        // null documents, or with documents the checker rejects against the accepted ids,
        // UnsupportedDocument is published and nothing is stored.
        if (!backWithoutList && !AcceptedDocumentChecker.isAllAccepted(acceptedDocumentIds, documentType)) {
            publish(CaptureResult.UnsupportedDocument)
            return
        }
        when {
            isObverseSide(captureType) -> {
                // The front is stored before anything is published, because a later reverse
                // callback can only pair with a stored front.
                lastResult = DocumentResult(captureType, documentType, imageFile)
                // A front whose document list is null or empty is stored but publishes nothing.
                if (documentType != null && documentType.isNotEmpty()) {
                    // Only the first detected document decides whether a back is expected.
                    if (documentType[0].hasReverse()) {
                        // wait for the back
                    } else {
                        lastResult?.let { firstResult ->
                            val ids = documentType.map(VDDocument::getID)
                            // Example: a one-sided document with id X publishes Success(front,
                            // null, [X]).
                            publish(CaptureResult.CaptureSuccess(firstResult, null, ids))
                        }
                    }
                }
            }

            isReverseSide(captureType) -> {
                val firstResult = this.lastResult
                if (firstResult != null) {
                    val secondResult = DocumentResult(captureType, documentType, imageFile)
                    // Example: a back with null documents and accepted ids [A, B] publishes the
                    // ids [A, B].
                    val ids = documentType?.map(VDDocument::getID) ?: acceptedDocumentIds
                    publish(CaptureResult.CaptureSuccess(firstResult, secondResult, ids))
                } else {
                    publish(CaptureResult.NoCapturedImage)
                }
            }

            else -> {
                // A capture type that is neither side, including null, is treated as unsupported.
                publish(CaptureResult.UnsupportedDocument)
            }
        }
    }

    @Suppress("UnsafeCallOnNullableType")
    fun startCapture(
        configuration: DocumentConfiguration,
    ): Observable<CaptureResult> {
        Logger.of(this).debug { describeInitializing() }
        // Both the library's own started flag and captureStarted must be false. Otherwise the new
        // configuration is ignored and only the existing stream is returned.
        if (!VDDocumentCapture.isStarted() && !captureStarted) {
            this.configuration = configuration
            captureStarted = true
            // Registers this manager as the listener, so every result arrives through the
            // overrides above.
            VDDocumentCapture.startWithDocumentIDs(
                this,
                activity!!.applicationContext,
                configuration.acceptedDocuments,
                configuration.configuration,
            )
        }
        return resultChannel.observe()
    }

    private fun publish(result: CaptureResult) {
        resultChannel.emit(result)
    }

    /**
     * The flash and no-flash variants count as the same side, and so do they in isReverseSide.
     */
    private fun isObverseSide(captureType: VDEnums.VDCaptureType?): Boolean {
        return when (captureType) {
            VDEnums.VDCaptureType.VD_OBVERSE_WITH_FLASH -> true
            VDEnums.VDCaptureType.VD_OBVERSE_WITHOUT_FLASH -> true
            else -> false
        }
    }

    private fun isReverseSide(captureType: VDEnums.VDCaptureType?): Boolean {
        return when (captureType) {
            VDEnums.VDCaptureType.VD_REVERSE_WITH_FLASH -> true
            VDEnums.VDCaptureType.VD_REVERSE_WITHOUT_FLASH -> true
            else -> false
        }
    }

    companion object {
        private fun describeFinished(
            processFinished: Boolean,
        ): String = "VDDocument " +
            "VDDocumentCaptureFinished " + processFinished

        private fun describeCaptured(
            captureType: VDEnums.VDCaptureType?,
            documentType: List<VDDocument>?,
            byteArray: ByteArray?,
        ) = "VDDocument captureType $captureType / documentType $documentType / byteArray: $byteArray"

        private fun describeCut(
            captureType: VDEnums.VDCaptureType?,
            documentType: List<VDDocument>?,
            byteArray: ByteArray?,
        ) = "VDDocument Cut captureType $captureType / documentType $documentType / byteArray: $byteArray"

        @Suppress("MaxLineLength")
        private fun describeInitializing(): String = "VDDocumentCapture" + " " + "Initializing"
    }
}
