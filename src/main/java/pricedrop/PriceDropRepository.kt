package pricedrop

import groups.GroupResource

/** The price-drop alerts of the estimate's product groups (PriceDropModule hands it to GroupSourceImpl). */
interface PriceDropRepository : GroupResource
