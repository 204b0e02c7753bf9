package migration

import android.content.Context

/** The counts of the second versions, kept per user in the user's preferences. */
class SecondEventCounterMigrator(context: Context, userId: String) :
    PreferencesEventCounterMigrator(context.getSharedPreferences("user_preferences_$userId", Context.MODE_PRIVATE))
