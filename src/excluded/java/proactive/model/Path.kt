/*
 * Serializable model pairing a path id and zrl version with a condition under a fixed serial name.
 */
package proactive.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.model.Path")
public data class Path(
    @SerialName(PATH_ID_KEY)
    public val pathId: String,
    @SerialName(ZRL_VERSION_KEY)
    public val zrlVersion: String,
    @SerialName(CONDITION_KEY)
    public val condition: Condition,
) {
    public companion object
}

/**
 * Changing these strings changes the encoded field names.
 */
private const val PATH_ID_KEY = "path_id"
private const val ZRL_VERSION_KEY = "zrl_version"
private const val CONDITION_KEY = "condition"
