/*
 * Abstracts fetching a remote image as a bitmap of a requested size.
 */
package minigame

import android.graphics.Bitmap
import io.reactivex.Observable

interface AssetDownloader {
    fun loadBitmap(url: String, size: Int): Observable<Bitmap>
}
