/*
 * Binds an avatar state to the image view by disposing of the last request, building a new one
 * from the state's uri with one placeholder drawable for three builder steps, adding the circle
 * crop only for CIRCLE shapes, and keeping the returned handle for the next bind or cancelRequest.
 */
package avatar

import a0.e_2
import a0.i
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.resources.ids.DrawableIds
import app.resources.ids.ResourceIds
import avatarmodel.AvatarImageState
import avatarmodel.AvatarShape
import com.google.android.material.imageview.ShapeableImageView
import coil3.transform.CircleCropTransformation as b_2
import imageloading.ImageLoaderProvider

/**
 * Binds an avatar image state to an image view, loading the image through the image loader.
 */
class AvatarImageBinder(view: View) {

    /**
     * Looked up once at construction, so the given view must contain this id, or assigning the
     * missing view to this non-null property throws.
     */
    private val imageView: ShapeableImageView = view.findViewById(ResourceIds.avatarImage)

    /**
     * Null until the first bind; after that it always holds the latest request's handle.
     */
    private var imageRequest: e_2? = null

    fun bind(avatarImageState: AvatarImageState?) {
        val target = imageView
        val resources = target.context.resources

        // The old handle is disposed before a new request replaces it, so only the newest request
        // is kept.
        imageRequest?.dispose()

        // A null state and a state without a uri both give null here.
        val uri: Uri? = avatarImageState?.uri

        // Without an image to load, the view's background is cleared.
        if (uri == null) {
            // There is no early return: a request is still built and run with the null uri.
            target.background = null
        }

        val imageLoader = ImageLoaderProvider.get(target.context)
        // Each of the three placeholder arguments comes from its own getDrawable call, so they are
        // separate drawable instances.
        val requestBuilder = i.Builder(target.context)
            .e(uri)
            .g(loadPlaceholder(target, resources))
            .h(loadPlaceholder(target, resources))
            .k(loadPlaceholder(target, resources))
            .w(target)

        // A null state or any other shape skips the circle crop.
        if (avatarImageState?.shape == AvatarShape.CIRCLE) {
            requestBuilder.z(b_2())
        }

        imageRequest = imageLoader.a(requestBuilder.b())
    }

    /**
     * Resolved against the view's theme, and it may be null if the drawable cannot be loaded.
     */
    private fun loadPlaceholder(target: ShapeableImageView, resources: Resources): Drawable? {
        return ResourcesCompat.getDrawable(resources, DrawableIds.avatarPlaceholder, target.context.theme)
    }

    /**
     * The handle is kept after disposal, so a later bind disposes of it again before replacing it.
     */
    fun cancelRequest() {
        imageRequest?.dispose()
    }
}
