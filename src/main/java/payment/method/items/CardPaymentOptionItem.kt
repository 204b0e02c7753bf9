/*
 * Uses the shared payment row for OtherPlacesItem shortcuts.
 */
package payment.method.items

import app.places2.PlaceShortcut

class CardPaymentOptionItem(onClick: (PlaceShortcut) -> Unit) :
    BasePaymentOptionItem<PlaceShortcut.OtherPlacesItem>(onClick)
