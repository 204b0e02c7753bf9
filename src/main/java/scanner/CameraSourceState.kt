package scanner

import com.google.android.gms.vision.CameraSource

/** A source has a preview size only while its camera runs. */
val CameraSource.isRunning: Boolean get() = previewSize != null
