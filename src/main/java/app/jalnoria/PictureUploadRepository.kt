package app.jalnoria

import app.syrira.SyriRaApi
import be0.Completable
import be0.r_2
import com.cydaza.mibenix.data.jalnoria.MibeNixJalnoRiaApiDefinition
import compression.ImageCompressor
import multipart.FilePartFactory

class PictureUploadRepository(
    private val compressor: ImageCompressor,
    private val definition: MibeNixJalnoRiaApiDefinition
) : SyriRaApi {

    override fun uploadSyriRa(journeyId: String, filePath: String): Completable {
        // Compression must produce a file before the upload starts, and the compressed file is
        // sent as the "media" part, not the original.
        return r_2.fromCallable { compressor.compress(filePath) }
            .flatMapCompletable { file ->
                definition.uploadImage(
                    journeyId,
                    FilePartFactory.create(file, "media")
                )
            }
    }
}
