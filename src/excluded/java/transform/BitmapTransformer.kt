package transform

import android.graphics.Bitmap
import image.Size2

/**
 * A transformation that may be applied to a [Bitmap].
 */
abstract class BitmapTransformer {

    /**
     * Two transformers are equal when their cache keys are equal.
     */
    override fun equals(other: Any?): Boolean {
        // Reference equality short-circuits before the cache key is read.
        if (this === other) {
            return true
        }
        // Any subclass with the same cache key is equal, even across classes, so the key must
        // encode every parameter affecting output.
        return other is BitmapTransformer && cacheKey == other.cacheKey
    }

    override fun hashCode(): Int = cacheKey.hashCode()

    /**
     * A cache key to identify this transformation; equality and hash code are based on it.
     */
    abstract val cacheKey: String

    /**
     * Applies the transformation.
     *
     * @param input The bitmap to transform
     * @param size The desired size
     * @return The transformed bitmap
     */
    abstract suspend fun transform(input: Bitmap, size: Size2?): Bitmap

    override fun toString() = "${this::class.simpleName}(cacheKey=$cacheKey)"
}
