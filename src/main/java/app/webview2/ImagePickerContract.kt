/*
 * Launches a chooser that offers both camera apps and image pickers, and returns the Uri of the
 * chosen image. The input Uri is the camera's output target. createIntent stores it in an instance
 * field, and parseResult returns it when the result carries no data. So a result is only resolved
 * through this fallback if the same instance created the intent.
 */
package app.webview2

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

internal class ImagePickerContract(
    private val pickerTitleResource: Int
) : ActivityResultContract<Uri, Uri?>() {

    /**
     * Set on each createIntent call and read by parseResult.
     */
    private var pendingUri: Uri? = null

    override fun createIntent(context: Context, input: Uri): Intent =
        buildChooserIntent(context, input)

    /**
     * Pickers return the chosen image as the intent data. A camera writing to EXTRA_OUTPUT often
     * returns no data, so the stored target Uri is used instead. Cancelled or failed results give
     * null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        when (resultCode) {
            Activity.RESULT_OK -> intent?.data ?: pendingUri
            else -> null
        }

    private fun buildChooserIntent(context: Context, input: Uri): Intent {
        pendingUri = input

        // Build an Intent for the Camera Chooser
        val takeCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply { putExtra(MediaStore.EXTRA_OUTPUT, input) }

        // Build an Intent for the file type you want. Images only.
        val pickImageIntent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }

        val camList = ArrayList<ResolveInfo>()
        val extraList = ArrayList<Intent>()
        context.packageManager.apply {
            // Each camera activity gets its own copy of the capture intent, made explicit with a
            // component so it appears as a separate chooser entry.
            queryIntentActivities(takeCameraIntent, 0).forEach { pkg ->
                extraList.add(Intent(takeCameraIntent).apply { component = ComponentName(pkg.activityInfo.packageName, pkg.activityInfo.name) })
                camList.add(pkg)
            }

            queryIntentActivities(pickImageIntent, 0).forEach { pkg ->
                extraList.add(Intent(pickImageIntent).apply { component = ComponentName(pkg.activityInfo.packageName, pkg.activityInfo.name) })
                camList.add(pkg)
            }
        }

        // The chooser's base intent is the generic image picker. The explicit camera and picker
        // intents are added as initial entries, and its title comes from the resource given to the
        // constructor.
        return Intent.createChooser(pickImageIntent, context.getString(pickerTitleResource)).apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, extraList.toTypedArray())
        }
    }
}
