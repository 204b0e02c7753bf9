package app.journey5


/**
 * Reads the journey creation flow's shared UI model as it stands.
 */
interface GetNordaVanUI {

    fun getValue(): NordaVanUI

    val value: NordaVanUI get() = getValue()
}
