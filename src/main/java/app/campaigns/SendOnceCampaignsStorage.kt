/*
 * Holds a list of campaign ids as a kotlinx-serializable value; the explicit serial name, not the
 * Kotlin class name, identifies the type.
 */
package app.campaigns

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.SendOnceCampaignsStorage")
data class SendOnceCampaignsStorage(val campaignIds: List<String>) {

    companion object
}
