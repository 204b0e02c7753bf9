/*
 * Builds a SettingsStore from a Context, a SettingsModel and a boolean, each taken from its own
 * javax.inject Provider when get() runs. The constructor and create only store the providers.
 * newInstance calls the SettingsStore constructor, so every get() yields a new SettingsStore.
 */
package app.core.di2;

import android.content.Context;

import co0.SettingsModel;

import javax.inject.Provider;

import nd0.c_2;

public final class ContextSettingsFactory implements c_2<SettingsStore> {
  public final Provider<Context> contextProvider;

  public final Provider<SettingsModel> modelProvider;

  public final Provider<Boolean> flagProvider;

  public ContextSettingsFactory(
      Provider<Context> contextProvider,
      Provider<SettingsModel> modelProvider,
      Provider<Boolean> flagProvider) {
    this.contextProvider = contextProvider;
    this.modelProvider = modelProvider;
    this.flagProvider = flagProvider;
  }

  public static ContextSettingsFactory create(Provider<Context> contextProvider,
      Provider<SettingsModel> modelProvider, Provider<Boolean> flagProvider) {
    return new ContextSettingsFactory(contextProvider, modelProvider, flagProvider);
  }

  public static SettingsStore newInstance(Context context, SettingsModel model, boolean flag) {
    return new SettingsStore(context, model, flag);
  }

  @Override
  public SettingsStore get() {
    // booleanValue() unboxes the provided Boolean. If flagProvider returns null, a
    // NullPointerException is thrown here before any SettingsStore is made.
    return newInstance(contextProvider.get(), modelProvider.get(), flagProvider.get().booleanValue());
  }
}
