package app.syrira

import be0.b_2

/**
 * Upload contract; SyriRaRepository implements it over SyriRaApi.
 */
interface SyriRaUploader {
    fun uploadSyriRa(journeyId: String, filePath: String): b_2
}
