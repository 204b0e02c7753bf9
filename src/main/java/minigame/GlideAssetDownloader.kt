/*
 * Loads a remote image into a bitmap with Glide and exposes it as an RxJava Observable. loadBitmap
 * wraps downloadInto in Observable.create, so each subscription starts a new Glide request whose
 * EmitterTarget pushes the bitmap or a failure into that subscriber's emitter.
 */
package minigame

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import rx.errorObservable
import rx.nextObservable
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class GlideAssetDownloader(
    private val context: Context,
    private val threadScheduler: SchedulersProvider,
) : AssetDownloader {
    /**
     * Threading comes from applyObservableScheduler, and the Glide request starts only when a
     * subscriber arrives.
     */
    override fun loadBitmap(url: String, size: Int): Observable<Bitmap> = Observable.create<Bitmap> { downloadInto(url, size, it) }
        .applyObservableScheduler(threadScheduler)

    fun downloadInto(url: String, size: Int, emitter: ObservableEmitter<Bitmap>) {
        // overrideOf(size, size) sets both target dimensions to size, so a size of 40 requests a
        // 40 by 40 bitmap.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .apply(RequestOptions.overrideOf(size, size))
            .into(EmitterTarget(emitter))
    }

    /**
     * Forwards the loaded bitmap, or a load failure, to the emitter
     */
    class EmitterTarget(private val emitter: ObservableEmitter<Bitmap>) : CustomTarget<Bitmap>() {
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            emitter.nextObservable(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            // The failure reaches subscribers as an error with only a fixed message; Glide's own
            // cause is not passed on.
            emitter.errorObservable(IllegalAccessError("Error downloading asset"))
        }
    }
}
