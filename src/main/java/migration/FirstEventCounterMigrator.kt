package migration

import android.content.Context

/** The counts of the first versions, kept for every user in one file. */
class FirstEventCounterMigrator(context: Context, userId: String) :
    PreferencesEventCounterMigrator(context.getSharedPreferences("EventCounter", Context.MODE_PRIVATE))
