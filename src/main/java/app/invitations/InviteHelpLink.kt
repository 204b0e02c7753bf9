/*
 * Supplies the invite-friends help article URL, with the device language tag in its path.
 */
package app.invitations

import java.util.Locale

class InviteHelpLink : InviteHelpSource {

	/**
	 * helpUrl reads this during construction, so the value is fixed per instance.
	 */
	val languageTag: String by lazy { readDeviceLanguageTag() }

	// Help-centre article on inviting friends, localised to the device language.
	private val helpUrl: String =
		"https://help.ridehail.example/hc/${languageTag}/articles/115000823385-Can-I-invite-my-friends-to-RideHail-and-earn-credit"

	override fun execute() = helpUrl

	companion object {
		/**
		 * ROOT lowercasing ignores locale casing rules, so en_GB gives en-gb.
		 */
		fun readDeviceLanguageTag(): String = (Locale.getDefault().toLanguageTag() ?: "en-US").lowercase(Locale.ROOT)
	}
}
