/*
 * Builds the object graph for the asset-sharing wallet activity by hand. Builder collects the
 * parent UserComponent and the activity, and build() turns them into IxdeNiaActivityComponentImpl.
 * Its inject() gives the activity a ViewModelFactory whose map ties each screen's ViewModel class
 * to a method that builds that ViewModel from scratch. Nothing is scoped or cached: each provider
 * method constructs new objects on every call, and only what the UserComponent hands out can be
 * shared. Two ViewModels therefore get separate wallet resources and navigators.
 */
package com.cydaza.movo.presentation.ixdenia.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import activitycomponent.ActivityComponent;
import activitycomponent.ActivityComponentBuilder;

import androidx.lifecycle.ViewModel;

import app.analytics.authentication.ConfirmRechargeViewModel;
import app.analytics.authentication.RechargeConfirmationState;
import app.balance.BalanceHistoryState;
import app.di.UserResourceModule;
import app.googlepay.PaymentDataLoader;
import app.payment.di.Psd2ConfirmModule;
import app.raltanor.AcceptTermsUseCase;
import app.raltanor.PaymentRechargeRepository;
import app.raltanor.TermsAcceptedUseCase;
import calmevia.CalmeViaProvider;
import metrics.SendMetricUseCase;
import payment.gpay.ResourceConfigProvider;
import psd2.AdyenActionHandler;
import wallet.AsWalletSchedulers;
import user.UserRepository;
import app.balance.BalanceHistoryViewModel;
import app.di8.UserComponent;
import app.payment.PaymentRepository;
import app.paymentmethods.GetPaymentMethodsUseCase;
import app.ixdenia.IxdeNiaNavigator;
import app.ixdenia.IxdeNiaNavigatorImpl;
import app.ixdenia.IxdeNiaViewModel;
import app.raltanor.IxdeNiaResource;
import app.raltanor.PellaBexUseCase;
import app.raltanor.ReceiptUrlRepository;
import app.raltanor.WalletPageRepository;

import com.cydaza.movo.data.ixdenia.IxdeNiaApiClient;
import com.cydaza.movo.data.ixdenia.IxdeNiaApiDefinition;
import com.cydaza.rider.data.payment.PaymentMethodApiDefinition;
import com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition;
import com.cydaza.rider.data.payment.direct.AddPaymentApiClient;
import com.cydaza.rider.data.payment.direct.AddPaymentApiDefinition;
import com.cydaza.rider.payments.gpay.injector.GPayNetworkModule;
import com.cydaza.movo.presentation.ixdenia.IxdeNiaActivity;
import com.cydaza.rider.presentation.states.injector.RalroLorModule;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Provider;

import kotlin.jvm.JvmClassMappingKt;

import network.api.ApiServiceFactory;

import paymentdata.LocalPaymentMethodDataSourceImpl;
import paymentdata.PaymentApiImpl;
import paymentdata.PaymentMethodOptionsApiImpl;

import payment.list.PaymentMethodModule;

import pellabex.PellaBexPresenter;
import pellabex.PellaBexState;

import ralrolor.ShouldShowRalroLorUseCase;

import viewmodel.ViewModelFactory;

import wallet.storage.WalletBannerStorage;
import wallet.storage.WalletTermsStorage;

/**
 * Graph of the asset-sharing wallet (IxdeNiaActivity), in the shape Dagger generates, written by
 * hand over the bindings of the first commit's IxdeNiaModule and IxdeNiaDataModule (src/excluded)
 * that its screens in the build use: the wallet's first screen (IxdeNiaViewModel) and the balance
 * history (BalanceHistoryViewModel) and the recharge options (PellaBexPresenter), over the wallet resource,
 * the rider's payment methods and the navigator.
 */
public final class DaggerIxdeNiaActivityComponent {
  /**
   * Private, so the graph is reached only through builder().
   */
  private DaggerIxdeNiaActivityComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both setters must be called before build(); checkNotNull rejects a null argument at once with
   * a NullPointerException.
   */
  public static final class Builder
      implements ActivityComponentBuilder<IxdeNiaActivity, ActivityComponent<IxdeNiaActivity>, UserComponent> {
    public UserComponent userComponent;

    public IxdeNiaActivity activity;

    private Builder() {}

    @Override
    public Builder dependencyComponent(UserComponent userComponent) {
      this.userComponent = checkNotNull(userComponent);
      return this;
    }

    @Override
    public Builder activity(IxdeNiaActivity activity) {
      this.activity = checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent<IxdeNiaActivity> build() {
      // checkBuilderRequirement throws an IllegalStateException naming the missing class when a
      // setter was skipped.
      checkBuilderRequirement(userComponent, UserComponent.class);
      checkBuilderRequirement(activity, IxdeNiaActivity.class);
      // A new RalroLorModule is made for each built component and kept for
      // shouldShowRalroLorUseCase.
      return new IxdeNiaActivityComponentImpl(new RalroLorModule(), userComponent, activity);
    }
  }

  public static final class IxdeNiaActivityComponentImpl implements ActivityComponent<IxdeNiaActivity> {
    /**
     * The module, the parent component and the activity are the only state; every other object is
     * built on demand.
     */
    public final RalroLorModule ralroLorModule;

    public final UserComponent userComponent;

    public final IxdeNiaActivity activity;

    public IxdeNiaActivityComponentImpl(RalroLorModule ralroLorModule, UserComponent userComponent,
        IxdeNiaActivity activity) {
      this.ralroLorModule = ralroLorModule;
      this.userComponent = userComponent;
      this.activity = activity;
    }

    @Override
    public void inject(IxdeNiaActivity instance) {
      // Only the factory is injected; each ViewModel is created later, when the factory is asked
      // for it.
      instance.setRiderViewModelFactory(viewModelFactory());
    }

    /**
     * Returns a new factory over a new map on each call.
     */
    public ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    /**
     * Values are method references used as Providers, so each get() builds a new ViewModel;
     * ImmutableMap.of throws IllegalArgumentException on duplicate keys.
     */
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
          IxdeNiaViewModel.class, this::ixdeNiaViewModel,
          BalanceHistoryViewModel.class, this::balanceHistoryViewModel,
          PellaBexPresenter.class, this::pellaBexPresenter,
          ConfirmRechargeViewModel.class, this::confirmRechargeViewModel);
    }

    /**
     * The navigator acts on this activity and writes through the user's view-state writer; each
     * call returns a new one.
     */
    public IxdeNiaNavigator ixdeNiaNavigator() {
      return new IxdeNiaNavigatorImpl(activity, checkNotNullFromComponent(userComponent.viewStateWriter()));
    }

    /**
     * The wallet API is created against the environment's base URL with the user's API client, so
     * its absolute paths resolve against that host. The banner and terms stores both take the
     * application context from the user component.
     */
    public IxdeNiaResource ixdeNiaResource() {
      return new IxdeNiaResource(
          new IxdeNiaApiClient(new ApiServiceFactory(
              checkNotNullFromComponent(userComponent.getEnvironment()).baseUrl(),
              checkNotNullFromComponent(userComponent.apiClient()), null)
              .createService(JvmClassMappingKt.getKotlinClass(IxdeNiaApiDefinition.class))),
          new WalletBannerStorage(checkNotNullFromComponent(userComponent.getContext())),
          new WalletTermsStorage(checkNotNullFromComponent(userComponent.getContext())));
    }

    /**
     * Follows the same factory route as ixdeNiaResource, for any Retrofit interface, and is used
     * for the payment-method APIs.
     */
    public <T> T service(Class<T> definition) {
      return new ApiServiceFactory(checkNotNullFromComponent(userComponent.getEnvironment()).baseUrl(),
          checkNotNullFromComponent(userComponent.apiClient()), null)
          .createService(JvmClassMappingKt.getKotlinClass(definition));
    }

    /**
     * Combines Google Pay's resource with a PaymentRepository that joins the list, options and
     * add-payment APIs, a local data source and the user repository. The whole stack is rebuilt on
     * every call.
     */
    public GetPaymentMethodsUseCase getPaymentMethodsUseCase() {
      // A single local GPayNetworkModule supplies both the API definition and the resource built
      // over it.
      GPayNetworkModule gPayNetworkModule = new GPayNetworkModule();
      return new PaymentMethodModule().googlePayUseCase(
          gPayNetworkModule.provideGPayResource(gPayNetworkModule.provideGPayApiDefinition(
              checkNotNullFromComponent(userComponent.getEnvironment()),
              checkNotNullFromComponent(userComponent.apiClient()))),
          new PaymentRepository(new PaymentApiImpl(service(PaymentMethodApiDefinition.class)),
              new PaymentMethodOptionsApiImpl(service(PaymentMethodOptionsApiDefinition.class)),
              new AddPaymentApiClient(service(AddPaymentApiDefinition.class)),
              new LocalPaymentMethodDataSourceImpl(checkNotNullFromComponent(userComponent.getContext())),
              checkNotNullFromComponent(userComponent.userRepository())),
          checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }

    /**
     * The RalroLor flag is derived from the event counter resource first, then passed with the
     * stored RalroLor resource and the schedulers into the store.
     */
    public ShouldShowRalroLorUseCase shouldShowRalroLorUseCase() {
      return ralroLorModule.provideRalroLorStore(
          checkNotNullFromComponent(userComponent.ralroLorResource()),
          ralroLorModule.provideRalroLorFlag(checkNotNullFromComponent(userComponent.eventCounterResource())),
          checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }

    /**
     * The wallet's first screen needs only view state, navigation and the RalroLor check; no
     * wallet resource is built for it.
     */
    public ViewModel ixdeNiaViewModel() {
      return new IxdeNiaViewModel(checkNotNullFromComponent(userComponent.viewStateReader()),
          ixdeNiaNavigator(), shouldShowRalroLorUseCase());
    }

    public ViewModel balanceHistoryViewModel() {
      // One resource is shared by this ViewModel's page and receipt repositories. Note that the
      // two repositories take the schedulers and the resource in opposite orders.
      IxdeNiaResource resource = ixdeNiaResource();
      return new BalanceHistoryViewModel(new BalanceHistoryState(),
          new WalletPageRepository(resource, checkNotNullFromComponent(userComponent.getSchedulersProvider())),
          new ReceiptUrlRepository(checkNotNullFromComponent(userComponent.getSchedulersProvider()), resource),
          checkNotNullFromComponent(userComponent.getAnalyticsTracker()), ixdeNiaNavigator(),
          checkNotNullFromComponent(userComponent.viewStateReader()));
    }

    /**
     * The recharge confirmation, as IxdeNiaModule.provideRechargeViewModel builds it: the wallet's recharge and
     * terms over its resource, the SCA managers (Psd2ConfirmModule's over this activity's 3DS handler), Google Pay.
     */
    public ViewModel confirmRechargeViewModel() {
      // One resource is used here too, shared by the recharge repository and both terms use cases.
      IxdeNiaResource resource = ixdeNiaResource();
      // The same UserRepository instance goes to both terms use cases and to the user sync.
      UserRepository users = checkNotNullFromComponent(userComponent.userRepository());
      // Psd2ConfirmModule builds the authenticator from its own API and an AdyenActionHandler
      // bound to this activity, whose schedulers AsWalletSchedulers derives from the app's build
      // environment.
      Psd2ConfirmModule psd2ConfirmModule = new Psd2ConfirmModule();
      GPayNetworkModule gPayNetworkModule = new GPayNetworkModule();
      // Arguments are positional; keep their order in step with ConfirmRechargeViewModel's
      // constructor. Google Pay enters twice: as a PaymentDataLoader over this activity and as a
      // ResourceConfigProvider over a newly built GPay resource. The metrics manager feeds both
      // the authenticator and SendMetricUseCase.
      return new ConfirmRechargeViewModel(new RechargeConfirmationState(),
          checkNotNullFromComponent(userComponent.viewStateReader()), new PaymentRechargeRepository(resource),
          checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase()),
          new CalmeViaProvider((state, flow, callback) -> io.reactivex.Observable.error(new UnsupportedOperationException("multi-provider SCA"))),
          psd2ConfirmModule.providePsd2Authenticator(
              psd2ConfirmModule.providePsd2Api(checkNotNullFromComponent(userComponent.getEnvironment()),
                  checkNotNullFromComponent(userComponent.apiClient())),
              new AdyenActionHandler(activity, AsWalletSchedulers.INSTANCE.create(
                  checkNotNullFromComponent(userComponent.getAppBuildResource()).buildEnvironment())),
              checkNotNullFromComponent(userComponent.getSchedulersProvider()),
              checkNotNullFromComponent(userComponent.metricsManager())),
          new PaymentDataLoader(activity, checkNotNullFromComponent(userComponent.paymentsClient())),
          checkNotNullFromComponent(userComponent.getAnalyticsTracker()), ixdeNiaNavigator(),
          new TermsAcceptedUseCase(resource, users), shouldShowRalroLorUseCase(), new AcceptTermsUseCase(resource, users),
          new UserResourceModule().provideAppUserSync(checkNotNullFromComponent(userComponent.getSchedulersProvider()),
              checkNotNullFromComponent(userComponent.getAppUserResource()), users),
          new ResourceConfigProvider(gPayNetworkModule.provideGPayResource(gPayNetworkModule.provideGPayApiDefinition(
              checkNotNullFromComponent(userComponent.getEnvironment()), checkNotNullFromComponent(userComponent.apiClient())))),
          checkNotNullFromComponent(userComponent.resultStateWriter()),
          checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          new SendMetricUseCase(checkNotNullFromComponent(userComponent.metricsManager())));
    }

    /**
     * Recharge options come through PellaBexUseCase over a new wallet resource. The rider's
     * payment methods come from getPaymentMethodsUseCase, which builds its own Google Pay and
     * payment-method stack on each call.
     */
    public ViewModel pellaBexPresenter() {
      return new PellaBexPresenter(new PellaBexState(), new PellaBexUseCase(ixdeNiaResource()),
          getPaymentMethodsUseCase(), checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          ixdeNiaNavigator(), checkNotNullFromComponent(userComponent.viewStateReader()),
          checkNotNullFromComponent(userComponent.resultStateWriter()),
          checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }
  }
}
