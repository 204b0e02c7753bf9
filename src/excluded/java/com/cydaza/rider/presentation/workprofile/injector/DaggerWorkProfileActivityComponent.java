/*
 * Wires the work profile screen's object graph by hand. A Builder collects the UserComponent and
 * the WorkProfileActivity, and build() creates the component with new module objects. The
 * constructor fills a chain of provider fields in two passes, initialize and then initialize2,
 * where each provider is built from fields assigned before it, so the order of the assignments
 * matters. Small nested providers read one service from the UserComponent on each get(). inject()
 * gives the activity a ViewModelFactory over a map of seven view model providers, and a
 * WorkProfileNavigator built from the activity and the UserComponent's view state writer.
 */
package com.cydaza.rider.presentation.workprofile.injector;

import analytics.overview.WorkProfileActivityMembersInjector;
import analytics.overview.WorkProfileNavigator;
import analytics3.AnalyticsTrackerBase;
import androidx.lifecycle.ViewModel;
import app.di.IoGatewayProvider;
import app.di.UserResourceModule;
import app.di8.UserComponent;
import app.navigation2.ActivityNavigator;
import app.support.route.SupportUrlBuilder;
import app.threading.SchedulersProvider;
import app.user.CurrentUserUseCase;
import app.workprofile.registration.WorkProfileRegistrationViewModel;
import app.workprofile2.TrackingViewModel;
import app.workprofile3.CompletableUseCase;
import app.workprofile3.FiscalDataUpdater;
import app.workprofile3.GetDefaultFiscalDataUseCase;
import app.workprofile3.PageSource;
import app.workprofile3.ReceiptUrlSource;
import app.workprofile3.ReportsFrequencyOptions;
import app.workprofile3.ReportsFrequencyUpdater;
import app.workprofile3.WorkProfileApi;
import app.workprofile3.WorkProfileCheck;
import app.workprofile3.WorkProfileRepository;
import com.cydaza.rider.data.workprofile.WorkProfileApiDefinition;
import com.cydaza.rider.presentation.workprofile.WorkProfileActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import viewmodel.ViewModelFactory;
import devfeatures.GetDevFeatureUseCase;
import network.api.ApiClient;
import resources.ResourceProvider;
import user.AppUserResource;
import user.UserRepository;
import environment.Environment2;
import workprofile.ProfileViewModel;
import workprofile.fiscaldata.WorkProfileFiscalDataViewModel;
import workprofile.invoicing.InvoicesViewModel;
import workprofile.overview.OverviewViewModel;
import workprofile.overview.ReportsFrequencyFormatter;
import reports.frequency.ReportsFrequencyViewModel;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerWorkProfileActivityComponent {
  private DaggerWorkProfileActivityComponent() {
  }

  /**
   * Each call returns a fresh Builder that holds neither the UserComponent nor the activity yet.
   */
  public static WorkProfileActivityComponent.ComponentBuilder builder() {
    return new Builder();
  }

  public static final class Builder implements WorkProfileActivityComponent.ComponentBuilder {
    public UserComponent componentModule;

    public WorkProfileActivity activity;

    @Override
    public Builder componentModule(UserComponent componentModule) {
      // The value is passed through nd0.e_2.b before it is stored; a second call replaces the
      // UserComponent stored earlier.
      this.componentModule = nd0.e_2.b(componentModule);
      return this;
    }

    @Override
    public Builder activity(WorkProfileActivity activity) {
      // A second call replaces the stored activity; build() uses the one set last.
      this.activity = nd0.e_2.b(activity);
      return this;
    }

    @Override
    public WorkProfileActivityComponent build() {
      nd0.e_2.a(componentModule, UserComponent.class);
      nd0.e_2.a(activity, WorkProfileActivity.class);
      // New WorkProfileModule, UserResourceModule and ViewModelModule objects are made on every
      // build(), so two components from one Builder share the UserComponent and activity but no
      // module instances.
      return new WorkProfileActivityComponentImpl(new WorkProfileModule(), new UserResourceModule(), new ViewModelModule(), componentModule, activity);
    }

    private Builder() {
    }
  }

  /**
   * Holds every provider of the graph as a field. The providers are created once in the
   * constructor and reused by each later inject(), while navigator(), viewModelFactory() and
   * viewModelMap() build new objects on every call.
   */
  public static final class WorkProfileActivityComponentImpl implements WorkProfileActivityComponent {
    public final WorkProfileModule workProfileModule;

    public final UserComponent componentModule;

    public final ViewModelModule viewModelModule;

    public final WorkProfileActivity activity;

    public final WorkProfileActivityComponentImpl workProfileActivityComponentImpl = this;

    /**
     * The provider fields below are assigned only by initialize and initialize2, so they stay null
     * until the constructor has run both passes.
     */
    public nd0.f<Environment2> environmentResourceProvider;

    public nd0.f<ApiClient> apiClientProvider;

    public nd0.f<WorkProfileApiDefinition> provideWorkProfileApiDefinitionProvider;

    public nd0.f<WorkProfileApi> provideWorkProfileApiProvider;

    public nd0.f<WorkProfileRepository> provideWorkProfileRepositoryProvider;

    public nd0.f<UserRepository> userRepositoryProvider;

    /**
     * Holds the CompletableUseCase that ProfileFactory builds from the work profile repository
     * provider and the user repository provider.
     */
    public nd0.f<CompletableUseCase> provideWorkProfileRepositoryProvider2;

    public nd0.f<AnalyticsTrackerBase> analyticsTrackerProvider;

    public nd0.f<SchedulersProvider> schedulersProvider;

    public nd0.f<ViewModel> profileViewModelProvider;

    public nd0.f<ViewModel> registrationViewModelProvider;

    public nd0.f<AppUserResource> appUserResourceProvider;

    public nd0.f<CurrentUserUseCase> provideCurrentUserUseCaseProvider;

    public nd0.f<SupportUrlBuilder> supportUrlBuilderProvider;

    public nd0.f<ResourceProvider> resourceProvider;

    public nd0.f<ReportsFrequencyFormatter> provideReportsFrequencyMapperProvider;

    public nd0.f<GetDevFeatureUseCase> devFeatureResourceProvider;

    public nd0.f<ViewModel> overviewViewModelProvider;

    public nd0.f<ViewModel> trackingViewModelProvider;

    public nd0.f<GetDefaultFiscalDataUseCase> provideGetFiscalDataFormUseCaseProvider;

    public nd0.f<FiscalDataUpdater> provideCheckFiscalDataUseCaseProvider;

    public nd0.f<WorkProfileCheck> provideSubmitFiscalDataUseCaseProvider;

    public nd0.f<ViewModel> fiscalDataViewModelProvider;

    public nd0.f<ReportsFrequencyUpdater> provideUpdateReportsFrequencyUseCaseProvider;

    public nd0.f<ReportsFrequencyOptions> provideGetReportsFrequencyOptionsUseCaseProvider;

    public nd0.f<ViewModel> reportsFrequencyViewModelProvider;

    public nd0.f<PageSource> provideGetInvoicesUseCaseProvider;

    public nd0.f<ReceiptUrlSource> provideGetInvoiceReceiptUseCaseProvider;

    public nd0.f<ViewModel> invoicesViewModelProvider;

    /**
     * The modules and the activity are stored first. The initialize passes read only their
     * parameters, but navigator(), viewModelFactory() and workProfileNavigator() later read these
     * fields.
     */
    public WorkProfileActivityComponentImpl(WorkProfileModule workProfileModuleParam,
        UserResourceModule userResourceModuleParam, ViewModelModule viewModelModuleParam,
        UserComponent componentModuleParam, WorkProfileActivity activityParam) {
      this.workProfileModule = workProfileModuleParam;
      this.componentModule = componentModuleParam;
      this.viewModelModule = viewModelModuleParam;
      this.activity = activityParam;
      initialize(workProfileModuleParam, userResourceModuleParam, viewModelModuleParam, componentModuleParam, activityParam);
      // initialize2 must run after initialize. Its first line reads
      // provideUpdateReportsFrequencyUseCaseProvider,
      // provideGetReportsFrequencyOptionsUseCaseProvider, provideCurrentUserUseCaseProvider,
      // provideReportsFrequencyMapperProvider and schedulersProvider, all of which are assigned
      // there; in the reverse order, those arguments would be null.
      initialize2(workProfileModuleParam, userResourceModuleParam, viewModelModuleParam, componentModuleParam, activityParam);
    }

    /**
     * Builds the providers in dependency order. Each factory's create() receives fields assigned
     * on earlier lines, so moving a line above the one that sets its input would hand that factory
     * null.
     */
    public final void initialize(final WorkProfileModule workProfileModuleParam,
        final UserResourceModule userResourceModuleParam,
        final ViewModelModule viewModelModuleParam, final UserComponent componentModuleParam,
        final WorkProfileActivity activityParam) {
      // ApiClientProvider yields the Environment2 from getEnvironmentResource, and SessionProvider
      // yields the ApiClient from getApiClient; both feed the API definition on the next line.
      this.environmentResourceProvider = new ApiClientProvider(componentModuleParam);
      this.apiClientProvider = new SessionProvider(componentModuleParam);
      // The chain runs from the API definition, built from the environment and client, to
      // WorkProfileApi, built from the definition, and then to the repository, built from the API.
      // The repository provider is shared by six later factories.
      this.provideWorkProfileApiDefinitionProvider = WorkProfileApiDefinitionFactory.create(workProfileModuleParam, environmentResourceProvider, apiClientProvider);
      this.provideWorkProfileApiProvider = WorkProfileApiProviderFactory.create(workProfileModuleParam, provideWorkProfileApiDefinitionProvider);
      this.provideWorkProfileRepositoryProvider = WorkProfileRepositoryProviderFactory.create(workProfileModuleParam, provideWorkProfileApiProvider);
      this.userRepositoryProvider = new ProfileProvider(componentModuleParam);
      this.provideWorkProfileRepositoryProvider2 = ProfileFactory.create(workProfileModuleParam, provideWorkProfileRepositoryProvider, userRepositoryProvider);
      // PreferencesProvider supplies the AnalyticsTrackerBase and ConfigProvider supplies the
      // SchedulersProvider; analyticsTrackerProvider reaches six of the seven view model
      // providers, all but reports frequency.
      this.analyticsTrackerProvider = new PreferencesProvider(componentModuleParam);
      this.schedulersProvider = new ConfigProvider(componentModuleParam);
      // VoucherPresenterFactory yields the provider stored as profileViewModelProvider. It is fed
      // by the CompletableUseCase, the tracker and the schedulers, and it becomes the
      // ProfileViewModel entry of viewModelMap.
      this.profileViewModelProvider = VoucherPresenterFactory.create(viewModelModuleParam, provideWorkProfileRepositoryProvider2, analyticsTrackerProvider, schedulersProvider);
      this.registrationViewModelProvider = RegistrationViewModelFactory.create(viewModelModuleParam, analyticsTrackerProvider);
      this.appUserResourceProvider = new WorkProfileRepositoryProvider(componentModuleParam);
      // The CurrentUserUseCase comes from IoGatewayProvider, using the UserResourceModule passed
      // to the constructor, the schedulers, the AppUserResource and the UserRepository. The
      // overview view model, both fiscal data form use cases and the reports frequency view model
      // share it.
      this.provideCurrentUserUseCaseProvider = IoGatewayProvider.create(userResourceModuleParam, schedulersProvider, appUserResourceProvider, userRepositoryProvider);
      this.supportUrlBuilderProvider = new NavigatorProvider(componentModuleParam);
      this.resourceProvider = new ResourcesProvider(componentModuleParam);
      // NavigatorFactory supplies the ReportsFrequencyFormatter from the ResourceProvider; the
      // overview and reports frequency view models both use it.
      this.provideReportsFrequencyMapperProvider = NavigatorFactory.create(workProfileModuleParam, resourceProvider);
      // SchedulerProvider supplies the GetDevFeatureUseCase from getDevFeatureResource, and only
      // the overview view model uses it.
      this.devFeatureResourceProvider = new SchedulerProvider(componentModuleParam);
      this.overviewViewModelProvider = OverviewViewModelFactory.create(viewModelModuleParam, provideCurrentUserUseCaseProvider, supportUrlBuilderProvider, provideReportsFrequencyMapperProvider, devFeatureResourceProvider, analyticsTrackerProvider);
      this.trackingViewModelProvider = VoucherInteractorFactory.create(viewModelModuleParam, supportUrlBuilderProvider, analyticsTrackerProvider);
      // The three fiscal data use cases on this line and the next two all read
      // provideWorkProfileRepositoryProvider and schedulersProvider. The first two also take the
      // current user use case, and the third takes the UserRepository.
      this.provideGetFiscalDataFormUseCaseProvider = WorkProfileFactory.create(workProfileModuleParam, provideCurrentUserUseCaseProvider, provideWorkProfileRepositoryProvider, schedulersProvider);
      this.provideCheckFiscalDataUseCaseProvider = FiscalDataUpdaterFactory.create(workProfileModuleParam, provideCurrentUserUseCaseProvider, provideWorkProfileRepositoryProvider, schedulersProvider);
      this.provideSubmitFiscalDataUseCaseProvider = WorkProfileStoreFactory.create(workProfileModuleParam, provideWorkProfileRepositoryProvider, userRepositoryProvider, schedulersProvider);
      this.fiscalDataViewModelProvider = FiscalDataViewModelFactory.create(viewModelModuleParam, provideGetFiscalDataFormUseCaseProvider, provideCheckFiscalDataUseCaseProvider, provideSubmitFiscalDataUseCaseProvider, supportUrlBuilderProvider, analyticsTrackerProvider, resourceProvider);
      this.provideUpdateReportsFrequencyUseCaseProvider = ReportsFrequencyUpdaterFactory.create(workProfileModuleParam, provideWorkProfileApiProvider);
      // WorkProfileApiFactory needs only the module, so the reports frequency options depend on
      // neither the API nor the repository.
      this.provideGetReportsFrequencyOptionsUseCaseProvider = WorkProfileApiFactory.create(workProfileModuleParam);
    }

    /**
     * Reads fields set by initialize; the reports frequency provider here is built from the
     * updater and options created at the end of that pass.
     */
    public final void initialize2(final WorkProfileModule workProfileModuleParam,
        final UserResourceModule userResourceModuleParam,
        final ViewModelModule viewModelModuleParam, final UserComponent componentModuleParam,
        final WorkProfileActivity activityParam) {
      this.reportsFrequencyViewModelProvider = ReportsFrequencyViewModelFactory.create(viewModelModuleParam, provideUpdateReportsFrequencyUseCaseProvider, provideGetReportsFrequencyOptionsUseCaseProvider, provideCurrentUserUseCaseProvider, provideReportsFrequencyMapperProvider, schedulersProvider);
      // The invoices page source and the receipt source both wrap the same repository provider
      // before they join the InvoicesViewModel provider.
      this.provideGetInvoicesUseCaseProvider = WorkProfileRepositoryFactory.create(workProfileModuleParam, provideWorkProfileRepositoryProvider);
      this.provideGetInvoiceReceiptUseCaseProvider = WorkProfileInteractorFactory.create(workProfileModuleParam, provideWorkProfileRepositoryProvider);
      this.invoicesViewModelProvider = InvoicesViewModelFactory.create(viewModelModuleParam, provideGetInvoicesUseCaseProvider, supportUrlBuilderProvider, provideGetInvoiceReceiptUseCaseProvider, analyticsTrackerProvider, schedulersProvider);
    }

    /**
     * A new call to ActivityPresenterFactory.provide on each use, with the activity stored by the
     * constructor.
     */
    public ActivityNavigator navigator() {
      return ActivityPresenterFactory.provide(workProfileModule, activity);
    }

    @Override
    public void inject(WorkProfileActivity activity) {
      injectWorkProfileActivity(activity);
    }

    @CanIgnoreReturnValue
    public final WorkProfileActivity injectWorkProfileActivity(WorkProfileActivity instance) {
      WorkProfileActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
      WorkProfileActivityMembersInjector.injectNavigator(instance, workProfileNavigator());
      return instance;
    }

    public ViewModelFactory viewModelFactory() {
      // A new ViewModelFactory and map are made on each call, but the map holds the same provider
      // fields, so the view models still come from providers built once in the constructor.
      return ViewModelFactoryProviderFactory.create(viewModelModule, viewModelMap());
    }

    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Seven class keys, one per view model provider. builderWithExpectedSize(7) only presizes
      // the builder, and a repeated key would make build() throw IllegalArgumentException.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(7).put(ProfileViewModel.class, profileViewModelProvider).put(WorkProfileRegistrationViewModel.class, registrationViewModelProvider).put(OverviewViewModel.class, overviewViewModelProvider).put(TrackingViewModel.class, trackingViewModelProvider).put(WorkProfileFiscalDataViewModel.class, fiscalDataViewModelProvider).put(ReportsFrequencyViewModel.class, reportsFrequencyViewModelProvider).put(InvoicesViewModel.class, invoicesViewModelProvider).build();
    }

    public WorkProfileNavigator workProfileNavigator() {
      // Combines a new ActivityNavigator from navigator() with the UserComponent's view state
      // writer, which is read through nd0.e_2.d on every call.
      return WorkProfileNavigatorFactory.create(workProfileModule, navigator(), nd0.e_2.d(componentModule.getViewStateWriter()));
    }

    /**
     * Each nested provider keeps only the UserComponent and calls one of its getters on every
     * get(), caching nothing. Its type argument tells what it returns: this one returns
     * Environment2.
     */
    public static final class ApiClientProvider implements nd0.f<Environment2> {
      public final UserComponent componentModule;

      public ApiClientProvider(UserComponent componentModuleParam) {
        this.componentModule = componentModuleParam;
      }

      @Override
      public Environment2 get() {
        return nd0.e_2.d(componentModule.getEnvironmentResource());
      }
    }

    /**
     * Returns the ApiClient from getApiClient, the second input of the API definition.
     */
    public static final class SessionProvider implements nd0.f<ApiClient> {
      public final UserComponent componentModule;

      public SessionProvider(UserComponent componentModuleParam) {
        this.componentModule = componentModuleParam;
      }

      @Override
      public ApiClient get() {
        return nd0.e_2.d(componentModule.getApiClient());
      }
    }

    public static final class ProfileProvider implements nd0.f<UserRepository> {
      public final UserComponent componentModule;

      public ProfileProvider(UserComponent componentModuleParam) {
        this.componentModule = componentModuleParam;
      }

      @Override
      public UserRepository get() {
        return nd0.e_2.d(componentModule.getUserRepository());
      }
    }

    public static final class PreferencesProvider implements nd0.f<AnalyticsTrackerBase> {
      public final UserComponent componentModule;

      public PreferencesProvider(UserComponent componentModuleParam) {
        this.componentModule = componentModuleParam;
      }

      @Override
      public AnalyticsTrackerBase get() {
        return nd0.e_2.d(componentModule.getAnalyticsTracker());
      }
    }

    public static final class ConfigProvider implements nd0.f<SchedulersProvider> {
      public final UserComponent componentModule;

      public ConfigProvider(UserComponent componentModuleParam) {
        this.componentModule = componentModuleParam;
      }

      @Override
      public SchedulersProvider get() {
        return nd0.e_2.d(componentModule.getSchedulersProvider());
      }
    }

    /**
     * Returns the AppUserResource from getAppUserResource, one input of the current user use case.
     */
    public static final class WorkProfileRepositoryProvider implements nd0.f<AppUserResource> {
      public final UserComponent componentModule;

      public WorkProfileRepositoryProvider(UserComponent componentModuleParam) {
        this.componentModule = componentModuleParam;
      }

      @Override
      public AppUserResource get() {
        return nd0.e_2.d(componentModule.getAppUserResource());
      }
    }

    /**
     * Returns the SupportUrlBuilder, which the overview, tracking, fiscal data and invoices view
     * model providers use.
     */
    public static final class NavigatorProvider implements nd0.f<SupportUrlBuilder> {
      public final UserComponent componentModule;

      public NavigatorProvider(UserComponent componentModuleParam) {
        this.componentModule = componentModuleParam;
      }

      @Override
      public SupportUrlBuilder get() {
        return nd0.e_2.d(componentModule.getSupportUrlBuilder());
      }
    }

    public static final class ResourcesProvider implements nd0.f<ResourceProvider> {
      public final UserComponent componentModule;

      public ResourcesProvider(UserComponent componentModuleParam) {
        this.componentModule = componentModuleParam;
      }

      @Override
      public ResourceProvider get() {
        return nd0.e_2.d(componentModule.getResourceProvider());
      }
    }

    /**
     * Returns GetDevFeatureUseCase; the schedulers come from ConfigProvider instead.
     */
    public static final class SchedulerProvider implements nd0.f<GetDevFeatureUseCase> {
      public final UserComponent componentModule;

      public SchedulerProvider(UserComponent componentModuleParam) {
        this.componentModule = componentModuleParam;
      }

      @Override
      public GetDevFeatureUseCase get() {
        return nd0.e_2.d(componentModule.getDevFeatureResource());
      }
    }
  }
}
