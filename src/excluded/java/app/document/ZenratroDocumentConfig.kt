package app.document

import androidx.compose.runtime.internal.StabilityInferred

import com.solvovo.passenger.android.R

import documentconfig.BaseDocumentConfig

import resources.ResourceProvider

import documents.DocumentType

@StabilityInferred(parameters = 0)
class ZenratroDocumentConfig(resourceProvider: ResourceProvider) : BaseDocumentConfig(resourceProvider), DocumentConfigProvider{

  /**
   * Fallback accepted ids per document type, used only when createConfig gets null ids. Any type
   * missing from this map makes defaultSupportedIds throw.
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
    // Maps are merged left to right, so on a duplicate key the later map's value would win; the
    // keys here do not overlap.
    val uiSettings = captureConfig() +
      alertConfig() +
      continueButtonConfig() +
      captureErrorTexts() +
      tutorialTexts() +
      captureMessages()

    return DocumentConfiguration(
      uiSettings = uiSettings,
      supportedDocumentsByID = supportedIds ?: defaultSupportedIds(documentType)
    )
  }

  /**
   * Flags are the strings "YES" and "NO", not booleans.
   */
  private fun captureConfig() = mapOf(
    "closebutton" to "YES",
    "validationbackgroundcolor" to colorValue(R.color.inverted_background_base),
    "capturebackgroundcolor" to colorValue(R.color.zenratro_background_negative_ui_base),
    "obverseflash" to "NO"
  )

  private fun alertConfig() = mapOf(
    "alertstyle" to "white",
    "popupvalidationbackgroundcolor" to colorValue(R.color.inverted_background_base),
    "informativetextcolor" to colorValue(R.color.zenratro_text_white),
    "infoalert" to stringValue(R.string.zenratro_document_validation_info_alert),
    "infoalertpass" to stringValue(R.string.zenratro_document_validation_alert_automatic_photo),
    "userinfo" to stringValue(R.string.zenratro_document_validation_user_info),
    "requirementsalertmessage" to stringValue(R.string.zenratro_document_validation_hardware_requirements_message),
    "requirementsalerttitle" to stringValue(R.string.zenratro_document_validation_hardware_requirements_title)
  )

  private fun captureErrorTexts() = mapOf(
    "capturebrightsdetectioninfotext" to stringValue(R.string.zenratro_document_validation_capture_brights_detection_text),
    "badqualitypictureinfo" to stringValue(R.string.zenratro_document_validation_bad_quality_picture_info),
    "cameraerroralert" to stringValue(R.string.zenratro_document_validation_camera_error_alert_text),
    "cameraerroralerttitle" to stringValue(R.string.zenratro_document_validation_camera_error_alert_title)
  )

  fun captureMessages() = mapOf(
    "obversenotfoundtext" to stringValue(R.string.zenratro_document_validation_obverse_not_found_text),
    "repeatnoflashalert" to stringValue(R.string.zenratro_document_validation_repeat_no_flash_alert_text),
    "repeatnoflashalerttitle" to stringValue(R.string.zenratro_document_validation_repeat_no_flash_alert_title),
    "reversenotfoundtext" to stringValue(R.string.zenratro_document_validation_reverse_not_found_text),
    "shutterbuttonmessage" to stringValue(R.string.zenratro_document_validation_shutter_button_message),
    "flashwaitingalert" to stringValue(R.string.zenratro_document_validation_capture_with_flash),
    "documentveryclose" to stringValue(R.string.zenratro_document_validation_document_very_close),
    "documentveryfar" to stringValue(R.string.zenratro_document_validation_document_very_far)
  )

  fun continueButtonConfig() = mapOf(
    "checkdocumenttext" to stringValue(R.string.zenratro_document_validation_check_document_text),
    "continuebuttontext" to stringValue(R.string.zenratro_document_validation_continue_button),
    "continuebuttonbackgroundcolor" to colorValue(R.color.zenratro_moradul),
    "continuebuttontextcolor" to colorValue(R.color.zenratro_text_white),
    "repeatbuttontext" to stringValue(R.string.zenratro_document_validation_repeat_button),
    "repeatbuttonbackgroundcolor" to colorValue(R.color.zenratro_moradul_light),
    "repeatbuttontextcolor" to colorValue(R.color.zenratro_moradul)
  )

  fun tutorialTexts() = mapOf(
    "tutorialtext" to stringValue(R.string.zenratro_document_validation_document_tutorial_text),
    "tutorialtitle" to stringValue(R.string.zenratro_document_validation_document_tutorial_title)
  )

  /**
   * Throws DocumentCaptureError for any type other than ID and DRIVER_LICENCE, so createConfig
   * with null ids fails for those types.
   */
  fun defaultSupportedIds(documentType: DocumentType) =
    supportedIdsByType[documentType] ?: throw DocumentCaptureError()
}
