/*
 * Ad unit id, null when no banner applies, plus string targeting pairs.
 */
package ads.admob

data class AdmobBannerInformation(
    val adUnitId: String?,
    val segmentationValues: Map<String, String>
)
