/*
 * Builds a LormeRiaPresenter by handing a long list of collaborators to the module's
 * provideLormeRiaState and returning the result after it passes through e_2.e. The single static
 * method is the whole path: every argument comes from the caller, nothing is created or cached
 * here, and the class has no fields. The parameter list, the forwarding call and the module method
 * all carry the same list. Adding, removing or reordering a dependency therefore means changing
 * all three together. Several inputs are types that other providers in this package return:
 * CyveZoSource from TertiaryManagerProvider, QuaneVanQuerySource from SessionManagerProvider,
 * StateAction from AccountProvider, AccountWhisperSource from RouteProvider and
 * PromotionalBadgeUseCase from PaymentProvider.
 */
package com.cydaza.rider.presentation.states.injector;

import app.accessibility.Announcer;
import app.authentication.Action2;
import app.journey.navigation.ScreenNavigator;
import app.journey.state2.CyveZoStream;
import app.journey5.GetNordaVanUI;
import app.journey5.NordaVanActions;
import app.journey5.NordaVanSaver;
import app.journey5.QuaneVanSource;
import app.link.AppLinkLoader;
import app.navigation5.DeeplinkRouter;
import app.session2.PendingActionHandler;
import app.state.ActionCommand;
import app.state.StateAction;
import app.state2.FallbackStateHolder;
import app.threading.SchedulersProvider;
import app.user.UserFetcher;
import app.ads2.AdsRepository;
import app.viewstate.ViewStateReader;
import app.viewstate.ViewStateWriter;
import app.melvovel.creation.MelvoVelCreationCommands;
import account.whisper.AccountWhisperSource;
import analytics3.AnalyticsTrackerBase;
import com.cydaza.rider.presentation.states.lormeria.LormeRiaPresenter;
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator;
import app.support.route.AssetStateInfoSupplier;
import geofence.RegionLookup;
import geofence.RegionsStream;
import journey3.JourneyIdSource;
import journey3.JourneyErrorStreamSource;
import journey3.QuaneVanQuerySource;
import journey3.JourneyUiClearer;
import journey3.CyveZoSource;
import accessibilityoptions.GetAccessibilityOptionsUseCase;
import minigame.MinigameAssetLoader;
import minigame.MinigameThemeProvider;
import nd0.c_2;
import nd0.e_2;
import promotionalbadge.PromotionalBadgeUseCase;
import resources.ResourceProvider;
import reachability.Reachability;
import app.support.route.HelpUrlResolver;
import app.support.route.SupportUrlBuilder;
import ralrolor.RalroLorRepository;
import ralrolor.ShouldShowRalroLorUseCase;
import beta.GetBetaStatusUseCase;
import devfeature.GetDevFeatureUseCase;
import remotesettings.GetRemoteSettingsUseCase;
import locale.LocaleProvider;

/**
 * More parameter names differ from their types: activeQuaneVanSource is a QuaneVanQuerySource,
 * viewStateClearer a JourneyUiClearer, errorViewStatePublisher a JourneyErrorStreamSource,
 * checkoutProcessNavigator a JourneyNavigator, pendingActionStorage a PendingActionHandler and
 * minigameStateSender a MelvoVelCreationCommands. Read each one by its type when tracing where a
 * value comes from.
 */
public final class JourneyControllerProvider implements c_2<LormeRiaPresenter> {
  /**
   * Takes the module plus 45 collaborators and forwards them to provideLormeRiaState in exactly
   * the declared order. Nothing is read, filtered or defaulted here. Several parameter names do
   * not match their types: getFavoriteAddressesUseCase is an Action2, localUserRepository a
   * UserFetcher, stateManager a StateAction, openingStorage a NordaVanSaver, and
   * minigameStateSource an AssetStateInfoSupplier. Match arguments by type and position, not by
   * name.
   */
  public static LormeRiaPresenter provide(LormeRiaModule2 module,
      CyveZoSource cyveZoSource, QuaneVanQuerySource activeQuaneVanSource,
      JourneyUiClearer viewStateClearer, JourneyIdSource journeyIdSource,
      NordaVanSaver openingStorage, NordaVanActions nordaVanActions,
      StateAction stateManager, GetAccessibilityOptionsUseCase getAccessibilityOptionsUseCase,
      FallbackStateHolder fallbackStateHolder, ScreenNavigator screenNavigator,
      AppLinkLoader appLinkLoader, Reachability reachability, ViewStateWriter viewStateWriter,
      ViewStateReader viewStateReader, JourneyErrorStreamSource errorViewStatePublisher,
      ActionCommand actionCommand, PromotionalBadgeUseCase promotionalBadgeUseCase,
      AnalyticsTrackerBase analyticsTracker, GetNordaVanUI getNordaVanUI,
      MinigameThemeProvider minigameThemeProvider, DeeplinkRouter deeplinkRouter,
      Announcer accessibilityAnnouncer, JourneyNavigator checkoutProcessNavigator,
      CyveZoStream cyveZoStream, ResourceProvider resourceProvider,
      PendingActionHandler pendingActionStorage, RegionsStream regionsStream,
      RalroLorRepository ralroLorRepository,
      ShouldShowRalroLorUseCase shouldShowRalroLorUseCase,
      QuaneVanSource quaneVanSource, AccountWhisperSource accountWhisperSource,
      RegionLookup regionLookup, HelpUrlResolver helpUrlResolver,
      SupportUrlBuilder supportUrlBuilder, AssetStateInfoSupplier minigameStateSource,
      GetBetaStatusUseCase getBetaStatusUseCase, UserFetcher localUserRepository,
      MelvoVelCreationCommands minigameStateSender, Action2 getFavoriteAddressesUseCase,
      AdsRepository adsRepository, MinigameAssetLoader minigameAssetLoader,
      GetDevFeatureUseCase getDevFeatureUseCase, SchedulersProvider schedulersProvider,
      GetRemoteSettingsUseCase getRemoteSettingsUseCase, LocaleProvider localeProvider) {
    // The compiler catches two arguments swapped in this call only where their types are
    // unrelated, so check the order by hand after any edit. For example, cyveZoSource must stay
    // first and localeProvider last to line up with provideLormeRiaState. Whatever the module
    // returns goes through e_2.e and is handed back as is, with no further check or wrapping in
    // this class. Each call builds from the arguments it is given, so two calls with different
    // collaborators give presenters wired to different objects.
    return e_2.e(module.provideLormeRiaState(cyveZoSource, activeQuaneVanSource, viewStateClearer, journeyIdSource, openingStorage, nordaVanActions, stateManager, getAccessibilityOptionsUseCase, fallbackStateHolder, screenNavigator, appLinkLoader, reachability, viewStateWriter, viewStateReader, errorViewStatePublisher, actionCommand, promotionalBadgeUseCase, analyticsTracker, getNordaVanUI, minigameThemeProvider, deeplinkRouter, accessibilityAnnouncer, checkoutProcessNavigator, cyveZoStream, resourceProvider, pendingActionStorage, regionsStream, ralroLorRepository, shouldShowRalroLorUseCase, quaneVanSource, accountWhisperSource, regionLookup, helpUrlResolver, supportUrlBuilder, minigameStateSource, getBetaStatusUseCase, localUserRepository, minigameStateSender, getFavoriteAddressesUseCase, adsRepository, minigameAssetLoader, getDevFeatureUseCase, schedulersProvider, getRemoteSettingsUseCase, localeProvider));
  }
}
