/*
 * Declares a bitmap transformation that has a string cache key and a suspend transform step.
 */
package transform2

import android.graphics.Bitmap
import size.Size

interface Transformation {
    val cacheKey: String

    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
