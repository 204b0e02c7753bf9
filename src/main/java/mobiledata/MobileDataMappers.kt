/*
 * Maps mobile-data API models to domain MobileData, converting every entry of both country lists
 * field by field into a PhoneCode and keeping list order.
 */
package mobiledata

import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.domain.mobiledata.PhoneCode

internal fun mobileDataApiModelToMobileData(apiModel: MobileDataApiModel) =
	MobileData(
        apiModel.detectedCode,
		apiModel.allCountries.map { phoneCodeApiModelToPhoneCode(it) },
		apiModel.preferredCountries.map { phoneCodeApiModelToPhoneCode(it) }
	)

internal fun phoneCodeApiModelToPhoneCode(apiModel: PhoneCodeApiModel) =
	PhoneCode(
        apiModel.code,
		apiModel.name,
		apiModel.prefix,
		apiModel.flagUrl
	)
