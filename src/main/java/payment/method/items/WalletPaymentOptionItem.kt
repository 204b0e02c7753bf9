/*
 * Uses the shared payment row for HomePlaceItem shortcuts.
 */
package payment.method.items

import app.places2.PlaceShortcut

class WalletPaymentOptionItem(onClick: (PlaceShortcut) -> Unit) :
        BasePaymentOptionItem<PlaceShortcut.HomePlaceItem>(onClick)
