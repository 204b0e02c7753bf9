package app.syrira

import io.reactivex.Completable

/**
 * Upload contract; SyriRaRepository implements it over SyriRaApi.
 */
interface SyriRaUploader {
    fun uploadSyriRa(journeyId: String, filePath: String): Completable
}
