/*
 * Builds the injector for DevPreviewActivity from an AppComponent2. build() creates both a
 * DevPreviewModule and a DevPreviewStorageModule. The storage module turns the parent's Context
 * into a repository, and that repository into the DevPreviewMapper and the DevPreviewInteractor;
 * the interactor also takes the parent's schedulers. The presentation module then joins the
 * interactor and the mapper into the DevFeaturesPresenter, the only value inject() sets on the
 * activity.
 */
package com.cydaza.rider.presentation.devpreview.injector;

import com.cydaza.rider.presentation.devpreview.DevPreviewActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import devpreview.DevPreviewInteractor;
import devpreview.DevPreviewMapper;
import devpreview.DevPreviewRepository;

import devtools.features.DevFeaturesPresenter;
import devtools.features.DevPreviewInjector;

import app.di8.AppComponent2;

import dagger.internal.Preconditions;

public final class DaggerDevPreviewActivityComponent {
  private DaggerDevPreviewActivityComponent() {}

  public static DevPreviewActivityComponent.DevPreviewActivityComponentBuilder builder() {
    // Returns a new, empty Builder on each call; build() throws IllegalStateException unless both
    // setters have run.
    return new Builder();
  }

  public static final class Builder implements DevPreviewActivityComponent.DevPreviewActivityComponentBuilder {
    public AppComponent2 appComponent;

    public DevPreviewActivity activity;

    @Override
    public Builder appComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder activity(DevPreviewActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public DevPreviewActivityComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent2.class);
      Preconditions.checkBuilderRequirement(activity, DevPreviewActivity.class);
      // Two separate modules are made here, one for the storage bindings and one for the
      // presenter, and no other component shares them.
      return new DevPreviewActivityComponentImpl(new DevPreviewModule(), new DevPreviewStorageModule(), appComponent, activity);
    }

    private Builder() {}
  }

  public static final class DevPreviewActivityComponentImpl implements DevPreviewActivityComponent {
    public final DevPreviewActivityComponentImpl self = this;

    public final DevPreviewModule module;

    public final DevPreviewStorageModule previewModule;

    public final AppComponent2 appComponent;

    public DevPreviewActivityComponentImpl(DevPreviewModule module,
        DevPreviewStorageModule previewModule, AppComponent2 appComponent,
        DevPreviewActivity activity) {
      this.module = module;
      this.previewModule = previewModule;
      this.appComponent = appComponent;
    }

    @Override
    public void inject(DevPreviewActivity devPreviewActivity) {
      injectDevPreviewActivity(devPreviewActivity);
    }

    @CanIgnoreReturnValue
    public final DevPreviewActivity injectDevPreviewActivity(DevPreviewActivity instance) {
      DevPreviewInjector.injectPresenter(instance, presenter());
      return instance;
    }

    public DevPreviewRepository repository() {
      // A null Context from the parent fails here with NullPointerException, before provideStorage
      // runs.
      return ContextRepositoryFactory.provideRepository(previewModule, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    public DevPreviewMapper dataSource() {
      return DataSourceProviderFactory.provideSource(previewModule, repository());
    }

    public DevPreviewInteractor interactor() {
      // The schedulers are null-checked only after repository() has run, because arguments are
      // evaluated in order.
      return InteractorFactory.provideInteractor(previewModule, repository(), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()));
    }

    // The presenter gets the read and write use cases built on a fresh repository each.
    public DevFeaturesPresenter presenter() {
      // The interactor is built first because arguments are evaluated left to right; if building
      // it fails, the mapper is never made.
      return DevPreviewPresenterFactory.providePresenter(module, interactor(), dataSource());
    }
  }
}
