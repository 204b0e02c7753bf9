package app.user

import com.google.gson.annotations.SerializedName

/** The body of PATCH rider/api/user for a password change. */
data class ChangePasswordData(
    @SerializedName("current_password") val currentPassword: String,
    @SerializedName("password") val password: String,
    @SerializedName("password_confirmation") val passwordConfirmation: String,
)
