package hermes.chat2

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import hermes.config.HermesConfig

/** Collects a Hermes client's configuration: its connection, theme and notification icon. */
class HermesClientBuilder(
    val context: Context,
    val config: HermesConfig,
    setUp: HermesClientBuilder.() -> Unit = {}
) {
    var theme: ChatTheme = ChatTheme.CYDAZA
        private set
    @DrawableRes
    var notificationIconResource: Int = 0
        private set
    @ColorRes
    var notificationIconColorResource: Int = 0
        private set

    init {
        setUp()
    }

    fun setTheme(theme: ChatTheme) {
        this.theme = theme
    }

    fun setNotificationIconResource(@DrawableRes resource: Int) {
        notificationIconResource = resource
    }

    fun setNotificationIconColorResource(@ColorRes resource: Int) {
        notificationIconColorResource = resource
    }
}

/** The chat with the driver, configured once for the app. */
class HermesClient private constructor(val builder: HermesClientBuilder) {

    companion object {
        fun build(builder: HermesClientBuilder): HermesClient = HermesClient(builder)
    }
}
