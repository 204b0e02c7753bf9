/*
 * Declares the upload of the file at filePath for a journey, which completes or fails as a
 * Completable.
 */
package app.syrira

import io.reactivex.Completable

interface SyriRaApi {
    fun uploadSyriRa(journeyId: String, filePath: String): Completable
}
