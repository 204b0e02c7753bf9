package actionsource

/** What the rider was doing when strong customer authentication was asked for (a debt, a recharge...). */
data class ActionSource(val value: String)
