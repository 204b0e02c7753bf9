/*
 * Gson model of a Zendesk messaging push payload, with private fields filled by their serialized
 * names. The lateinit id and type throw on access if the JSON lacked them, and equals and hashCode
 * read both. Only id, name and text have getters. Equality and hashing cover all six fields, and
 * toString prints them under a ZendeskMessagingPushData label.
 */
package app.push

import com.google.gson.annotations.SerializedName

internal class ZendeskPushData {
    @SerializedName("_id")
    private lateinit var id: String

    @SerializedName("authorId")
    private var authorId: String? = null

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("avatarUrl")
    private var avatarUrl: String? = null

    @SerializedName("type")
    private lateinit var type: String

    @SerializedName("text")
    private var text: String? = null

    fun getId(): String = id

    fun getName() = name

    fun getText() = text

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZendeskPushData) return false

        if (id != other.id) return false
        if (authorId != other.authorId) return false
        if (name != other.name) return false
        if (avatarUrl != other.avatarUrl) return false
        if (type != other.type) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with a multiplier of 31, and a null optional field contributes
        // 0, consistent with equals.
        var result = id.hashCode()
        result = 31 * result + (authorId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ZendeskMessagingPushData(id=$id, authorId=$authorId, name=$name, avatarUrl=$avatarUrl, type=$type, text=$text)"
    }
}
