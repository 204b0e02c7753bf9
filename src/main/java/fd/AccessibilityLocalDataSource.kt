package fd

import accessibilityoptions.AccessibilityDataSource
import android.content.Context

/** The device's accessibility source (AccessibilityModule.provideAccessibilityDataSource). */
class AccessibilityLocalDataSource(private val context: Context) : AccessibilityDataSource
