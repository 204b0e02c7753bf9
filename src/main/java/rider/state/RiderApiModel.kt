/*
 * Holds a rider's name and id as read by Gson, both nullable, with equality by value over the two
 * fields.
 */
package rider.state

import com.google.gson.annotations.SerializedName

class RiderApiModel {
    @SerializedName("name")
    var name: String? = null
    @SerializedName("id")
    var id: String? = null
    /**
     * Two nulls count as equal, and hashCode folds both fields with 31, so equal objects hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RiderApiModel) return false

        if (name != other.name) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "RiderApiModel(name=$name, id=$id)"
}
