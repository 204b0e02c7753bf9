/*
 * A startup step that only holds a verification step factory, a session handler and schedulers; it
 * has no behavior of its own.
 */
package app.session2

import app.codeentry.VerificationStepFactory
import app.threading.SchedulersProvider

class AppStartupSession(
    val api: VerificationStepFactory,
    val configureAppForUser: SessionHandler,
    val threadScheduler: SchedulersProvider,
) : AppStartupStep
