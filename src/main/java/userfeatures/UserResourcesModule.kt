package userfeatures

import app.di.UserResourceModule
import dagger.Module

/** The signed-in rider's own use cases: password change, the current user, the debt owed. */
@Module(includes = [UserResourceModule::class])
class UserResourcesModule
