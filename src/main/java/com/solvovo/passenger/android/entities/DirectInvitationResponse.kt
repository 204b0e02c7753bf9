/*
 * Gson reads the "invitation_id" key into invitationId, typed as java.lang.Integer.
 */
package com.solvovo.passenger.android.entities

import com.google.gson.annotations.SerializedName

data class DirectInvitationResponse(
    @SerializedName("invitation_id")
    var invitationId: Integer
)
