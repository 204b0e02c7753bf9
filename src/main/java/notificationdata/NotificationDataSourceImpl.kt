package notificationdata

import android.content.Context
import com.google.gson.reflect.TypeToken
import datasource.ContextualStringSource
import datasource.PreferencesStringSource

/** The notifications the app shows, by notification id, kept on the device. */
class NotificationDataSourceImpl(context: Context) : ContextualStringSource<Map<Int, String>> by PreferencesStringSource(
    context, "active_notifications", object : TypeToken<Map<Int, String>>() {}.type
)
