/*
 * Builds the per-user dependency component for a session's user and authorization, after clearing
 * the application's stored users through the same context.
 */
package app.session2

import android.content.Context
import app.di8.UserComponent
import com.cydaza.rider.RiderApplication
import user.Session

class SessionInitializer(private val context: Context) : UserComponentFactory {

	override fun createUserComponent(session: Session): UserComponent {
		RiderApplication.clearUsers(context)
		return RiderApplication.getUserComponent(session.user, session.authorization, context)
	}
}
