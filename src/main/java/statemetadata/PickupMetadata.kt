package statemetadata

import tips.TipConfiguration

/** What a journey in pickup carries in its state's extra data: the tips the rider may give the driver. */
data class PickupMetadata(val tips: Tips?) {
    data class Tips(val configuration: TipConfiguration?)
}
