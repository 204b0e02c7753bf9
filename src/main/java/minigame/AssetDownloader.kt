package minigame

import android.graphics.Bitmap
import be0.r_2

interface AssetDownloader {
    /**
     * size is a single edge; the Glide version loads size by size.
     */
    fun loadBitmap(url: String, size: Int): r_2<Bitmap>
}
