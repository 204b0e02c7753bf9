/*
 * Turns optional avatar and obstacle image URLs into GameSprites by downloading each given one,
 * the avatar at 40 dp and the obstacle at 48 dp. The avatar fills carSprite and the obstacle fills
 * personSprite, and when both are given the two downloads are combined into one value.
 */
package minigame

import android.graphics.Bitmap
import app.ui.dpToPxInt
import game.GameTheme.GameSprites
import io.reactivex.Observable

class MinigameAssetLoader(
    private val assetDownloader: AssetDownloader,
) {

    companion object

    fun load(avatar: String?, obstacle: String?): Observable<GameSprites> {
        // Any download error ends the stream empty instead of failing it, and with neither URL
        // nothing is emitted.
        return when {
            avatar != null && obstacle != null -> loadBoth(avatar, obstacle)

            obstacle != null -> assetDownloader.loadBitmap(obstacle, 48.dpToPxInt())
                .map { it.wrapObstacle() }

            avatar != null -> assetDownloader.loadBitmap(avatar, 40.dpToPxInt())
                .map { it.wrapAvatar() }

            else -> Observable.empty<GameSprites>()
        }.onErrorResumeNext { cause: Throwable -> emptyOnError(cause) }
    }

    /**
     * zip pairs the bitmaps from both downloads, so one sprite value is emitted only after both
     * have loaded.
     */
    private fun loadBoth(avatar: String, obstacle: String): Observable<GameSprites> =
        Observable.zip(assetDownloader.loadBitmap(avatar, 40.dpToPxInt()),
            assetDownloader.loadBitmap(obstacle, 48.dpToPxInt())) { driver, obstacleBitmap ->
            wrapBoth(driver, obstacleBitmap)
        }

    private fun Bitmap.wrapObstacle() = GameSprites(
        carSprite = null,
        personSprite = this,
    )

    private fun Bitmap.wrapAvatar(): GameSprites {
        return GameSprites(
            carSprite = this,
            personSprite = null,
        )
    }

    private fun emptyOnError(cause: Throwable): Observable<GameSprites> = Observable.empty()

    private fun wrapBoth(driver: Bitmap, obstacle: Bitmap) = GameSprites(carSprite = driver, personSprite = obstacle)
}
