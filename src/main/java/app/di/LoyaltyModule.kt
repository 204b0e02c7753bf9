/*
 * Binds the loyalty feature's use cases. All but two are built directly over one LoyaltyService.
 * LoyaltyAvailability comes from a checker that also reads remote settings. It acts as a shared
 * gate, injected into both TalmeLixFetcher and LoyaltyBenefitChecker. TalmeLixFetcher, exposed as
 * TalmeLixSource, is in turn wrapped by TalmeLixProvider. Method names here often differ from what
 * they return; for example, provideLoyaltyFlags returns a LoyaltyProgressUseCase. Dagger matches
 * bindings by return type only, so a rename never changes the graph, but changing a return type
 * does.
 */
package app.di

import dagger.Module
import dagger.Provides
import dagger.Reusable
import experiments.GetExperimentVariantUseCase
import app.user.ShowToolTipUseCase
import app.loyalty2.LoyaltyAvailability
import app.loyalty2.LoyaltyAvailabilityChecker
import app.loyalty2.LoyaltyBenefitAvailability
import app.loyalty2.LoyaltyBenefitChecker
import app.loyalty2.LoyaltyDetailsUseCase
import app.loyalty2.LoyaltyDetailsUseCaseImpl
import app.loyalty2.TalmeLixFetcher
import app.loyalty2.TalmeLixSource
import app.loyalty2.PartnerEnabledCheck
import app.loyalty2.PartnerEnabledChecker
import app.loyalty2.PartnerLinkAction
import app.loyalty2.PartnerLinker
import app.loyalty2.ProgressRecorder
import app.loyalty2.ProgressRecording
import app.loyalty2.LoyaltyProgressUseCase
import app.loyalty2.LoyaltyProgressUseCaseImpl
import app.loyalty2.TooltipStateResolver
import app.loyalty2.TooltipStateSource
import loyalty4.LoyaltyService
import talmelix.TalmeLixProvider
import talmelix.TalmeLixSource2
import settings.GetRemoteSettingsUseCase
import user.UserRepository

@Module
class LoyaltyModule {
    @Provides
    @Reusable
    fun provideLoyaltyDataSource(loyaltyResource: LoyaltyService): PartnerLinkAction {
        return PartnerLinker(loyaltyResource)
    }

    @Provides
    @Reusable
    fun provideLoyaltyStore(loyaltyResource: LoyaltyService): PartnerEnabledCheck {
        return PartnerEnabledChecker(loyaltyResource)
    }

    @Provides
    fun provideLoyaltyConfig(loyaltyResource: LoyaltyService): LoyaltyDetailsUseCase {
        return LoyaltyDetailsUseCaseImpl(loyaltyResource)
    }

    @Provides
    @Reusable
    fun provideTalmeLixFormatter(getTalmeLixUseCase: TalmeLixSource): TalmeLixSource2 {
        return TalmeLixProvider(getTalmeLixUseCase)
    }

    @Provides
    @Reusable
    fun provideGetTalmeLix(
        isLoyaltyAvailable: LoyaltyAvailability,
        loyaltyResource: LoyaltyService
    ): TalmeLixSource {
        return TalmeLixFetcher(isLoyaltyAvailable, loyaltyResource)
    }

    /**
     * This is one of two bindings that do not use LoyaltyService. It combines the tooltip check,
     * an experiment variant lookup and the user repository.
     */
    @Provides
    fun provideTooltipVariant(
        shouldShowTooltip: ShowToolTipUseCase,
        getExperimentVariantUseCase: GetExperimentVariantUseCase,
        userResource: UserRepository
    ): TooltipStateSource {
        return TooltipStateResolver(shouldShowTooltip, getExperimentVariantUseCase, userResource)
    }

    @Provides
    fun provideLoyaltyFlags(loyaltyResource: LoyaltyService): LoyaltyProgressUseCase {
        return LoyaltyProgressUseCaseImpl(loyaltyResource)
    }

    /**
     * This is unscoped. TalmeLixFetcher and LoyaltyBenefitChecker may therefore each receive their
     * own LoyaltyAvailabilityChecker rather than a shared instance.
     */
    @Provides
    fun provideLoyaltyAvailability(
        loyaltyResource: LoyaltyService,
        getRemoteSettings: GetRemoteSettingsUseCase
    ): LoyaltyAvailability {
        return LoyaltyAvailabilityChecker(loyaltyResource, getRemoteSettings)
    }

    @Provides
    fun provideLoyaltyGate(
        isLoyaltyAvailable: LoyaltyAvailability,
        loyaltyResource: LoyaltyService
    ): LoyaltyBenefitAvailability {
        return LoyaltyBenefitChecker(isLoyaltyAvailable, loyaltyResource)
    }

    @Provides
    fun provideLoyaltyRewards(loyaltyResource: LoyaltyService): ProgressRecording {
        return ProgressRecorder(loyaltyResource)
    }
}
