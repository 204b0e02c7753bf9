/*
 * Maps a BrandDto onto a FiscalAddressModel, taking countryCode from subdomain and evPplUri from
 * hostMapping.
 */
package app.workprofile.mapper

import model.FiscalAddressModel
import app.rest.model.BrandDto

fun BrandDto.toFiscalAddressModel() = FiscalAddressModel(
    channelId = this.channelId,
    countryCode = this.subdomain,
    evPplUri = this.hostMapping
)
