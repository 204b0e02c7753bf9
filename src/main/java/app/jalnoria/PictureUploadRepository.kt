/*
 * Uploads an image for a journey: the file at filePath is compressed first, then sent as a
 * multipart part named media.
 */
package app.jalnoria

import app.syrira.SyriRaApi
import com.cydaza.mibenix.data.jalnoria.MibeNixJalnoRiaApiDefinition
import compression.ImageCompressor
import io.reactivex.Completable
import io.reactivex.Observable
import multipart.FilePartFactory

class PictureUploadRepository(
    private val compressor: ImageCompressor,
    private val definition: MibeNixJalnoRiaApiDefinition
) : SyriRaApi {

    override fun uploadSyriRa(journeyId: String, filePath: String): Completable {
        // fromCallable defers compression until subscription, and an exception from the compressor
        // becomes an error of the returned Completable.
        return Observable.fromCallable { compressor.compress(filePath) }
            .flatMapCompletable { file ->
                definition.uploadImage(
                    journeyId,
                    FilePartFactory.create(file, "media")
                )
            }
    }
}
