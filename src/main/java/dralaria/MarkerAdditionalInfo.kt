/*
 * Chooses whether a selected marker shows an ETA label or none.
 */
package dralaria

sealed class MarkerAdditionalInfo {
  data class Eta(val time: String) : MarkerAdditionalInfo()
  object NoEtaInfo : MarkerAdditionalInfo()
}
