package userfeatures

import app.featureflags.di.FeatureFlagModule
import dagger.Module

/** The signed-in rider's remote feature flags (FetchUserRemoteSettingsUseCase). */
@Module(includes = [FeatureFlagModule::class])
class UserFeaturesModule
