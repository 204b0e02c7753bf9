/*
 * Holds the detected country code plus full and preferred lists of PhoneCode entries. The helpers
 * search allCountries by country code or dialling prefix.
 */
package com.cydaza.rider.domain.mobiledata

import com.cydaza.rider.domain.utils.DontObfuscate

import cache.Keyed

@DontObfuscate
data class MobileData(val detectedCode: String,
                      val allCountries: List<PhoneCode>,
                      val preferredCountries: List<PhoneCode>) : Keyed<String> {

    companion object {
        /**
         * Used as the cache key, so every MobileData instance shares one key and a cache holds a
         * single current entry.
         */
        private const val CURRENT_MOBILE_DATA = "current_mobile_data"
        private const val DEFAULT_COUNTRY_CODE = "ES"
    }

    override val key: String
        get() = CURRENT_MOBILE_DATA

    /**
     * Uses first, so this throws NoSuchElementException when allCountries has no entry with code
     * "ES".
     */
    fun getDefaultPhoneCode(): PhoneCode = allCountries.first { it.code == DEFAULT_COUNTRY_CODE }

    fun getPhoneCodeFromCountryCode(countryCode: String) =
            allCountries.firstOrNull { it.code == countryCode }

    fun getPhoneCodeFromDetectedCountryCode() =
            allCountries.firstOrNull { it.code == detectedCode }

    fun getPhoneCodeFromPrefix(prefix: String) =
            allCountries.firstOrNull { it.prefix == prefix }

    fun getCountryNameFromDetectedCountryCode() =
            getCountryNameFromCode(detectedCode)

    /**
     * Returns null when no country has this code.
     */
    fun getCountryNameFromCode(code: String) =
            allCountries.firstOrNull { it.code == code }?.name

    /**
     * Matches on the dialling prefix, not the country code, and returns null when no entry has
     * that prefix.
     */
    fun getCountryFlagFromCode(prefix: String) =
            allCountries.firstOrNull { it.prefix == prefix }?.flagUrl
}
