package app.syrira

import be0.b_2

/**
 * Uploads the file at filePath for the given journey.
 */
interface SyriRaApi {
    fun uploadSyriRa(journeyId: String, filePath: String): b_2
}
