/*
 * Copies a disclaimer API model's four fields, in order, into the domain Disclaimer.
 */
package legal

import com.cydaza.rider.domain.here.model.Disclaimer

object DisclaimerMapper {
    fun toDisclaimer(apiModel: DisclaimerApiModel): Disclaimer =
        Disclaimer(apiModel.type, apiModel.title, apiModel.description, apiModel.moreInfo)
}
