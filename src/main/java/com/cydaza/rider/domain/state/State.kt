package com.cydaza.rider.domain.state

import java.util.Date

/**
 * A journey state: the [QuaneVan] fields plus the ones every state source carries.
 */
interface State : QuaneVan {
    val createdAt: Date
    val driverId: String?
    val eta: Int?
    val stateOob: HashMap<String, *>?
}
