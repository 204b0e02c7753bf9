package apierror

import app.actions2.ActionRequestedApiModel
import app.actions2.toDomain
import com.google.gson.annotations.SerializedName
import errors.ErrorModel
import java.util.HashMap

class ErrorApiModel(

    @SerializedName("extra_info")
    private val extraInfo: HashMap<String, Any?>?,

    @SerializedName("error_code")
    private val errorCode: String,

    @SerializedName("action_requested")
    private val actionRequestedApiModel: ActionRequestedApiModel
) {

    fun toDomain(): ErrorModel {
        // The "extra_info" key may be missing or null in the JSON, so a fresh empty HashMap is
        // passed on instead of null.
        val extra = extraInfo ?: HashMap()
        return ErrorModel(actionRequestedApiModel.toDomain(), errorCode, extra)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorApiModel) return false

        if (extraInfo != other.extraInfo) return false
        if (errorCode != other.errorCode) return false
        if (actionRequestedApiModel != other.actionRequestedApiModel) return false

        return true
    }

    override fun hashCode(): Int {
        // A null extraInfo hashes as 0, which matches equals treating two null maps as equal.
        var result = extraInfo?.hashCode() ?: 0
        result = 31 * result + errorCode.hashCode()
        result = 31 * result + actionRequestedApiModel.hashCode()
        return result
    }

    override fun toString(): String {
        return "ErrorApiModel(extraInfo=$extraInfo, errorCode=$errorCode, actionRequestedApiModel=$actionRequestedApiModel)"
    }
}
