package panicbutton

import com.cydaza.rider.domain.state.ShowPanicButtonStateActionConfiguration

/** The safety kit's entries. */
enum class SafetyKitOption { SAFETY_SECTION, TRUSTED_CONTACTS, SHARE_RIDE, CONTACT_EMERGENCIES, CONNECT_AUTHORITIES }

/**
 * The safety kit's entries for a panic button configuration: always the safety section, trusted
 * contacts and sharing the ride; contacting the emergency services when it gives a number, and
 * sharing the location with the authorities when it allows that.
 */
class GetSafetyKitOptionsUseCase {
    fun getOptions(config: ShowPanicButtonStateActionConfiguration): List<SafetyKitOption> = buildList {
        add(SafetyKitOption.SAFETY_SECTION)
        add(SafetyKitOption.TRUSTED_CONTACTS)
        add(SafetyKitOption.SHARE_RIDE)
        if (!config.safetyPhoneNumber.isNullOrEmpty()) add(SafetyKitOption.CONTACT_EMERGENCIES)
        if (config.shareLocation) add(SafetyKitOption.CONNECT_AUTHORITIES)
    }
}
