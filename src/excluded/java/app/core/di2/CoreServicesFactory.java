/*
 * Assembles a CoreServices from five javax.inject Providers: a Context, a SettingsStore (the type
 * ContextSettingsFactory builds), a ColorPalette, a TokenStore and an ApiClient. The constructor
 * and create keep the providers as given. get() resolves each one once and passes the values to
 * newInstance, which constructs a fresh CoreServices on every call.
 */
package app.core.di2;

import android.content.Context;

import ui.theme.colors.ColorPalette;

import javax.inject.Provider;

import kp0.TokenStore;

import nd0.c_2;

import app.extras.ApiClient;

public final class CoreServicesFactory implements c_2<CoreServices> {
  public final Provider<Context> contextProvider;

  /**
   * Supplies the SettingsStore, which CoreServices receives as its second argument.
   */
  public final Provider<SettingsStore> dependencyProvider;

  /**
   * Supplies the ColorPalette, which CoreServices receives third.
   */
  public final Provider<ColorPalette> configProvider;

  public final Provider<TokenStore> tokenStoreProvider;

  public final Provider<ApiClient> clientProvider;

  public CoreServicesFactory(
      Provider<Context> contextProvider,
      Provider<SettingsStore> dependencyProvider,
      Provider<ColorPalette> configProvider,
      Provider<TokenStore> tokenStoreProvider,
      Provider<ApiClient> clientProvider) {
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
    this.configProvider = configProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.clientProvider = clientProvider;
  }

  public static CoreServicesFactory create(Provider<Context> contextProvider,
      Provider<SettingsStore> dependencyProvider, Provider<ColorPalette> configProvider,
      Provider<TokenStore> tokenStoreProvider, Provider<ApiClient> clientProvider) {
    return new CoreServicesFactory(contextProvider, dependencyProvider, configProvider, tokenStoreProvider, clientProvider);
  }

  public static CoreServices newInstance(Context context, SettingsStore dependency,
      ColorPalette config, TokenStore tokenStore, ApiClient client) {
    return new CoreServices(context, dependency, config, tokenStore, client);
  }

  @Override
  public CoreServices get() {
    // Java evaluates these arguments left to right, so the providers are queried in constructor
    // order. If one throws, the later ones are never called and no CoreServices is built.
    return newInstance(contextProvider.get(), dependencyProvider.get(), configProvider.get(), tokenStoreProvider.get(), clientProvider.get());
  }
}
