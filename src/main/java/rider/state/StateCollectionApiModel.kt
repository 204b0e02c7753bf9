package rider.state

import com.google.gson.annotations.SerializedName

/**
 * The rider's active journey states (GET /rider-cp/api/v3/states/active).
 */
class StateCollectionApiModel(@SerializedName("states") val states: List<StateApiModel>)

typealias ActiveStatesApiModel = StateCollectionApiModel
