/*
 * Models the actions a message can carry as a closed hierarchy that kotlinx.serialization encodes
 * polymorphically. Each subclass fixes its MessageActionType through the base constructor and is
 * identified on the wire by its own serial name, such as "buy" or "webview". Every action shares
 * an id and a metadata map, and the remaining fields differ per kind.
 */
package lorlavex.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the class is sealed and serializable, the plugin builds one polymorphic serializer over
 * all the nested subclasses, using each subclass's serial name as the type discriminator.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.MessageAction")
sealed class MessageAction(
    val messageActionType: MessageActionType
) {

    abstract val id: String
    abstract val metadata: Map<String, Any>

    /**
     * Input without a metadata key decodes to an empty map, since the property has a default.
     */
    @Serializable
    @SerialName("buy")
    data class BuyAction(
        override val id: String,
        override val metadata: Map<String, @Contextual Any> = emptyMap(),
        val text: String,
        val uri: String,
        val amount: Long,
        val currency: String,
        val state: HereModule
    ) : MessageAction(MessageActionType.BUY) {
        // Replaces the generated data-class string with a short label, here "Buy(", keeping every
        // property in declaration order.
        override fun toString(): String =
            "Buy(id=$id, metadata=$metadata, text=$text, uri=$uri, amount=$amount, currency=$currency, state=$state)"
    }

    @Serializable
    @SerialName("link")
    data class LinkAction(
        override val id: String,
        override val metadata: Map<String, @Contextual Any> = emptyMap(),
        val text: String,
        val uri: String,
        @SerialName("default")
        val isDefault: Boolean
    ) : MessageAction(MessageActionType.LINK) {
        /**
         * Prints isDefault as default=, matching its serial name rather than the Kotlin property
         * name.
         */
        override fun toString(): String =
            "Link(id=$id, metadata=$metadata, text=$text, uri=$uri, default=$isDefault)"
    }

    @Serializable
    @SerialName("locationRequest")
    data class LocationRequestAction(
        override val id: String,
        override val metadata: Map<String, @Contextual Any> = emptyMap(),
        val text: String
    ) : MessageAction(MessageActionType.LOCATION_REQUEST) {
        override fun toString(): String =
            "LocationRequest(id=$id, metadata=$metadata, text=$text)"
    }

    @Serializable
    @SerialName("postback")
    data class PostbackAction(
        override val id: String,
        override val metadata: Map<String, @Contextual Any> = emptyMap(),
        val text: String,
        val payload: String,
        val isLoading: Boolean
    ) : MessageAction(MessageActionType.POSTBACK) {
        override fun toString(): String =
            "Postback(id=$id, metadata=$metadata, text=$text, payload=$payload, isLoading=$isLoading)"
    }

    /**
     * iconUrl is nullable but has no default, so under default Json settings its key must be
     * present, possibly as null.
     */
    @Serializable
    @SerialName("reply")
    data class ReplyAction(
        override val id: String,
        override val metadata: Map<String, @Contextual Any> = emptyMap(),
        val text: String,
        val iconUrl: String?,
        val payload: String
    ) : MessageAction(MessageActionType.REPLY) {
        override fun toString(): String =
            "Reply(id=$id, metadata=$metadata, text=$text, iconUrl=$iconUrl, payload=$payload)"
    }

    /**
     * Holds only the fields common to every action.
     */
    @Serializable
    @SerialName("share")
    data class ShareAction(
        override val id: String,
        override val metadata: Map<String, @Contextual Any> = emptyMap(),
    ) : MessageAction(MessageActionType.SHARE) {
        override fun toString(): String =
            "Share(id=$id, metadata=$metadata)"
    }

    /**
     * As in LinkAction, isDefault is read from and written to the key "default".
     */
    @Serializable
    @SerialName("webview")
    data class WebViewAction(
        override val id: String,
        override val metadata: Map<String, @Contextual Any> = emptyMap(),
        val text: String,
        val uri: String,
        val fallback: String,
        @SerialName("default")
        val isDefault: Boolean,
        val openOnReceive: Boolean,
        val size: MessageActionSize
    ) : MessageAction(MessageActionType.WEBVIEW) {
        override fun toString(): String =
            "WebView(id=$id, metadata=$metadata, text=$text, uri=$uri, fallback=$fallback, default=$isDefault, openOnReceive=$openOnReceive, size=$size)"
    }

    /**
     * The empty companion lets extension functions be declared on MessageAction.Companion and
     * called as MessageAction.name.
     */
    companion object
}
