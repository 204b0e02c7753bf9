/*
 * Builds a DocumentConfiguration from a flat map of capture UI setting keys to values and a list
 * of accepted document ids. createConfig joins six key groups with map plus, where a repeated key
 * would take the later group's value; the groups here use distinct keys. Texts and colours are
 * looked up through getString and getColor each time createConfig runs. Accepted ids come from the
 * caller when given, otherwise from a fixed per-type table, and a type missing from that table
 * raises DocumentCaptureError.
 */
package app.document

import androidx.compose.runtime.internal.StabilityInferred

import com.solvovo.passenger.android.R

import i8.BaseConfigurationProvider as BaseDocumentConfig

import resources.ResourceProvider

import app.documenttype.DocumentType

@StabilityInferred(parameters = 0)
class ZenratroDocumentConfig(resourceProvider: ResourceProvider) : BaseDocumentConfig(resourceProvider), DocumentConfigProvider{

  /**
   * Fallback ids: six identity card and residence permit ids for ID, and two driving licence ids
   * for DRIVER_LICENCE; no other type has an entry.
   */
  private val supportedIdsByType = mapOf(
    DocumentType.ID to listOf(
      "ES_IDCard_2006",
      "ES_IDCard_2015",
      "ES_IDCard_2021",

      "ES_ResidencePermit_2010",
      "ES_ResidencePermit_2011",
      "ES_ResidencePermit_2020"
    ),
    DocumentType.DRIVER_LICENCE to listOf(
      "ES_DrivingLicense_2004",
      "ES_DrivingLicense_2013"
    )
  )

  override fun createConfig(documentType: DocumentType, supportedIds: List<String>?): DocumentConfiguration {
    // Thirty-three entries in total. Because plus favours the right operand, reordering the groups
    // changes nothing unless their keys start to overlap.
    val uiSettings = captureConfig() +
      alertConfig() +
      continueButtonConfig() +
      captureErrorTexts() +
      tutorialTexts() +
      captureMessages()

    // Only null falls back. An empty supportedIds stays empty, while null with DRIVER_LICENCE
    // gives ES_DrivingLicense_2004 and ES_DrivingLicense_2013.
    return DocumentConfiguration(
      configuration = uiSettings,
      acceptedDocuments = supportedIds ?: defaultSupportedIds(documentType)
    )
  }

  /**
   * The flags closebutton and obverseflash are passed as the literal strings YES and NO, not as
   * booleans.
   */
  private fun captureConfig() = mapOf(
    "closebutton" to "YES",
    "validationbackgroundcolor" to getColor(R.color.inverted_background_base),
    "capturebackgroundcolor" to getColor(R.color.zenratro_background_negative_ui_base),
    "obverseflash" to "NO"
  )

  private fun alertConfig() = mapOf(
    "alertstyle" to "white",
    "popupvalidationbackgroundcolor" to getColor(R.color.inverted_background_base),
    "informativetextcolor" to getColor(R.color.zenratro_text_white),
    "infoalert" to getString(R.string.zenratro_document_validation_info_alert),
    "infoalertpass" to getString(R.string.zenratro_document_validation_alert_automatic_photo),
    "userinfo" to getString(R.string.zenratro_document_validation_user_info),
    "requirementsalertmessage" to getString(R.string.zenratro_document_validation_hardware_requirements_message),
    "requirementsalerttitle" to getString(R.string.zenratro_document_validation_hardware_requirements_title)
  )

  private fun captureErrorTexts() = mapOf(
    "capturebrightsdetectioninfotext" to getString(R.string.zenratro_document_validation_capture_brights_detection_text),
    "badqualitypictureinfo" to getString(R.string.zenratro_document_validation_bad_quality_picture_info),
    "cameraerroralert" to getString(R.string.zenratro_document_validation_camera_error_alert_text),
    "cameraerroralerttitle" to getString(R.string.zenratro_document_validation_camera_error_alert_title)
  )

  /**
   * Unlike the first three groups, these builders are public, so code outside createConfig can
   * fetch a single group.
   */
  fun captureMessages() = mapOf(
    "obversenotfoundtext" to getString(R.string.zenratro_document_validation_obverse_not_found_text),
    "repeatnoflashalert" to getString(R.string.zenratro_document_validation_repeat_no_flash_alert_text),
    "repeatnoflashalerttitle" to getString(R.string.zenratro_document_validation_repeat_no_flash_alert_title),
    "reversenotfoundtext" to getString(R.string.zenratro_document_validation_reverse_not_found_text),
    "shutterbuttonmessage" to getString(R.string.zenratro_document_validation_shutter_button_message),
    "flashwaitingalert" to getString(R.string.zenratro_document_validation_capture_with_flash),
    "documentveryclose" to getString(R.string.zenratro_document_validation_document_very_close),
    "documentveryfar" to getString(R.string.zenratro_document_validation_document_very_far)
  )

  fun continueButtonConfig() = mapOf(
    "checkdocumenttext" to getString(R.string.zenratro_document_validation_check_document_text),
    "continuebuttontext" to getString(R.string.zenratro_document_validation_continue_button),
    "continuebuttonbackgroundcolor" to getColor(R.color.zenratro_moradul),
    "continuebuttontextcolor" to getColor(R.color.zenratro_text_white),
    "repeatbuttontext" to getString(R.string.zenratro_document_validation_repeat_button),
    "repeatbuttonbackgroundcolor" to getColor(R.color.zenratro_moradul_light),
    "repeatbuttontextcolor" to getColor(R.color.zenratro_moradul)
  )

  fun tutorialTexts() = mapOf(
    "tutorialtext" to getString(R.string.zenratro_document_validation_document_tutorial_text),
    "tutorialtitle" to getString(R.string.zenratro_document_validation_document_tutorial_title)
  )

  /**
   * Throws instead of returning an empty list, so createConfig fails for any type absent from
   * supportedIdsByType.
   */
  fun defaultSupportedIds(documentType: DocumentType) =
    supportedIdsByType[documentType] ?: throw DocumentCaptureError()
}
