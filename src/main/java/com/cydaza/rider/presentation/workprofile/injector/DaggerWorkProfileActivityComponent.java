/*
 * Builds the work profile graph by direct construction instead of stored providers. The Builder
 * collects the UserComponent and the activity, and inject() sets the activity's viewModelFactory
 * and navigator fields. Each view model method creates its whole dependency tree anew, reading
 * services from the UserComponent through checkNotNullFromComponent, which throws
 * NullPointerException if a getter returns null. workProfileApi() makes a new ApiServiceFactory on
 * each call, so view models that need it more than once get separate instances.
 */
package com.cydaza.rider.presentation.workprofile.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import activitycomponent.ActivityComponent;
import activitycomponent.ActivityComponentBuilder;
import analytics.overview.WorkProfileNavigator;
import androidx.lifecycle.ViewModel;
import app.di.UserResourceModule;
import app.di8.UserComponent;
import app.navigation2.ActivityNavigator2;
import app.user.CurrentUserUseCase;
import app.workprofile.WorkProfileRepository;
import app.workprofile3.CompleteUserSetup;
import app.workprofile3.PageSourceImpl;
import app.workprofile3.ReceiptUrlSourceImpl;
import app.workprofile3.ReportsFrequencyOptionsImpl;
import app.workprofile3.ReportsFrequencyUpdaterImpl;
import app.workprofile3.WorkProfileApi;
import com.cydaza.rider.data.workprofile.WorkProfileApiDefinition;
import com.cydaza.rider.presentation.workprofile.WorkProfileActivity;
import com.google.common.collect.ImmutableMap;
import frequencystate.ReportsFrequencyState;
import java.util.Map;
import javax.inject.Provider;
import kotlin.jvm.JvmClassMappingKt;
import network.api.ApiServiceFactory;
import reports.frequency.ReportsFrequencyViewModel;
import viewmodel.ViewModelFactory;
import workprofile.WorkProfileActivationViewModel;
import workprofile.invoicing.InvoicesViewModel;
import workprofile.fiscaldata.WorkProfileFiscalDataViewModel;
import app.workprofile3.GetDefaultFiscalData;
import app.workprofile3.FiscalDataUpdaterImpl;
import app.workprofile3.WorkProfileCheckImpl;
import workprofile.overview.OverviewViewModel;
import workprofile.overview.ResourcesReportsFrequencyFormatter;

/**
 * The work profile's object graph on the rider's UserComponent, in the shape Dagger generates. It
 * holds the pages in the build: the creation (activation), the overview, the invoices and the
 * reports frequency; the first commit's component, with the registration and fiscal data pages,
 * waits in src/excluded with them.
 */
public final class DaggerWorkProfileActivityComponent {
  private DaggerWorkProfileActivityComponent() {
  }

  /**
   * Returns a new Builder; dependencyComponent and activity must both be called before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder implements ActivityComponentBuilder<WorkProfileActivity, ActivityComponent<WorkProfileActivity>, UserComponent> {
    public UserComponent componentModule;

    public WorkProfileActivity activity;

    private Builder() {
    }

    @Override
    public Builder dependencyComponent(UserComponent componentModule) {
      // checkNotNull throws NullPointerException at once on a null argument, so a null is reported
      // here rather than at build().
      this.componentModule = checkNotNull(componentModule);
      return this;
    }

    @Override
    public Builder activity(WorkProfileActivity activity) {
      this.activity = checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent<WorkProfileActivity> build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when a value was
      // never set, so build() fails before any graph exists.
      checkBuilderRequirement(componentModule, UserComponent.class);
      checkBuilderRequirement(activity, WorkProfileActivity.class);
      // A new UserResourceModule is made for each build(), while the UserComponent and the
      // activity are kept as given.
      return new WorkProfileActivityComponentImpl(new UserResourceModule(), componentModule, activity);
    }
  }

  /**
   * Stores only the module, the UserComponent and the activity; nothing else is cached, so every
   * method below builds its result anew.
   */
  public static final class WorkProfileActivityComponentImpl implements ActivityComponent<WorkProfileActivity> {
    public final UserResourceModule userResourceModule;

    public final UserComponent componentModule;

    public final WorkProfileActivity activity;

    public WorkProfileActivityComponentImpl(UserResourceModule userResourceModuleParam,
        UserComponent componentModuleParam, WorkProfileActivity activityParam) {
      this.userResourceModule = userResourceModuleParam;
      this.componentModule = componentModuleParam;
      this.activity = activityParam;
    }

    @Override
    public void inject(WorkProfileActivity instance) {
      // A new ViewModelFactory and map are made on each inject(). The map's providers call back
      // into this component, so a view model is built only when the factory asks for it.
      instance.viewModelFactory = new ViewModelFactory(viewModelMap());
      instance.navigator = workProfileNavigator();
    }

    public WorkProfileNavigator workProfileNavigator() {
      // The navigator gets the stored activity and two null arguments; the view state writer is
      // read from the UserComponent on each call.
      return new WorkProfileNavigator(new ActivityNavigator2(activity, null, null),
          checkNotNullFromComponent(componentModule.viewStateWriter()));
    }

    public CurrentUserUseCase currentUserUseCase() {
      // Each call makes a new CurrentUserUseCase through provideAppUserSync from the schedulers,
      // the AppUserResource and the user repository.
      return userResourceModule.provideAppUserSync(
          checkNotNullFromComponent(componentModule.getSchedulersProvider()),
          checkNotNullFromComponent(componentModule.getAppUserResource()),
          checkNotNullFromComponent(componentModule.userRepository()));
    }

    public ViewModel overviewViewModel() {
      // The formatter is built here around the ResourceProvider, separately from the one made in
      // reportsFrequencyViewModel.
      return new OverviewViewModel(currentUserUseCase(),
          checkNotNullFromComponent(componentModule.getSupportUrlBuilder()),
          new ResourcesReportsFrequencyFormatter(checkNotNullFromComponent(componentModule.getResourceProvider())),
          checkNotNullFromComponent(componentModule.getDevFeatureUseCase()),
          checkNotNullFromComponent(componentModule.getAnalyticsTracker()));
    }

    public WorkProfileApi workProfileApi() {
      // Creates a service for WorkProfileApiDefinition from an ApiServiceFactory given the
      // environment's apiUrl, the ApiClient and null. It wraps that service in
      // app.workprofile.WorkProfileRepository, a different class from the
      // app.workprofile3.WorkProfileRepository used in the methods below. getKotlinClass turns the
      // Java class into the KClass that createService takes.
      return new WorkProfileRepository(new ApiServiceFactory(
          checkNotNullFromComponent(componentModule.getEnvironment()).apiUrl(),
          checkNotNullFromComponent(componentModule.apiClient()), null)
          .createService(JvmClassMappingKt.getKotlinClass(WorkProfileApiDefinition.class)));
    }

    public ViewModel activationViewModel() {
      // CompleteUserSetup combines a workprofile3 repository over a fresh API with the user
      // repository; the analytics tracker and the schedulers follow as separate arguments.
      return new WorkProfileActivationViewModel(
          new CompleteUserSetup(new app.workprofile3.WorkProfileRepository(workProfileApi()),
              checkNotNullFromComponent(componentModule.userRepository())),
          checkNotNullFromComponent(componentModule.getAnalyticsTracker()),
          checkNotNullFromComponent(componentModule.getSchedulersProvider()));
    }

    public ViewModel reportsFrequencyViewModel() {
      // A new ReportsFrequencyState is made for each view model, the updater gets its own API, and
      // the options implementation needs no inputs.
      return new ReportsFrequencyViewModel(new ReportsFrequencyState(),
          new ReportsFrequencyUpdaterImpl(workProfileApi()), new ReportsFrequencyOptionsImpl(),
          currentUserUseCase(),
          new ResourcesReportsFrequencyFormatter(checkNotNullFromComponent(componentModule.getResourceProvider())),
          checkNotNullFromComponent(componentModule.getSchedulersProvider()));
    }

    public ViewModel invoicesViewModel() {
      // One repository over one API serves both the page source and the receipt source.
      app.workprofile3.WorkProfileRepository repository = new app.workprofile3.WorkProfileRepository(workProfileApi());
      return new InvoicesViewModel(new PageSourceImpl(repository),
          checkNotNullFromComponent(componentModule.getSupportUrlBuilder()),
          new ReceiptUrlSourceImpl(repository),
          checkNotNullFromComponent(componentModule.getAnalyticsTracker()),
          checkNotNullFromComponent(componentModule.getSchedulersProvider()));
    }

    public ViewModel workProfileFiscalDataViewModel() {
      // The three fiscal data use cases share this one repository, but currentUserUseCase() is
      // called twice, so the first two hold different CurrentUserUseCase instances, and the
      // schedulers are read from the UserComponent three times.
      app.workprofile3.WorkProfileRepository repository = new app.workprofile3.WorkProfileRepository(workProfileApi());
      return new WorkProfileFiscalDataViewModel(
          new GetDefaultFiscalData(currentUserUseCase(), repository, checkNotNullFromComponent(componentModule.getSchedulersProvider())),
          new FiscalDataUpdaterImpl(currentUserUseCase(), repository, checkNotNullFromComponent(componentModule.getSchedulersProvider())),
          new WorkProfileCheckImpl(repository, checkNotNullFromComponent(componentModule.userRepository()),
              checkNotNullFromComponent(componentModule.getSchedulersProvider())),
          checkNotNullFromComponent(componentModule.getSupportUrlBuilder()),
          checkNotNullFromComponent(componentModule.getResourceProvider()),
          checkNotNullFromComponent(componentModule.getAnalyticsTracker()));
    }

    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Five entries, and ImmutableMap.of throws IllegalArgumentException on a repeated key. Each
      // value is a method reference, so every Provider.get() builds a new view model together with
      // its whole tree.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
          WorkProfileActivationViewModel.class, this::activationViewModel,
          OverviewViewModel.class, this::overviewViewModel,
          ReportsFrequencyViewModel.class, this::reportsFrequencyViewModel,
          InvoicesViewModel.class, this::invoicesViewModel,
          WorkProfileFiscalDataViewModel.class, this::workProfileFiscalDataViewModel);
    }
  }
}
