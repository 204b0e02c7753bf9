package phonemaskmodel

import com.google.gson.annotations.SerializedName

/** The number the rider wants to call (the driver's). */
class MaskPhoneNumberRequest(@SerializedName("phone_number") val phoneNumber: String)

/** The number to dial instead: it routes the call without showing either side's number. */
class MaskedPhoneNumber(@SerializedName("phone_number") val phoneNumber: String)
