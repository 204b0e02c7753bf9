/*
 * Uses the shared payment row for WorkPlaceItem shortcuts.
 */
package payment.method.items

import app.places2.PlaceShortcut

class PaymentOptionGroupItem(onClick: (PlaceShortcut) -> Unit) :
        BasePaymentOptionItem<PlaceShortcut.WorkPlaceItem>(onClick)
