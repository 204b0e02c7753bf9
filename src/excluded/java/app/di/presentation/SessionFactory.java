/*
 * Produces a Storage from PresentationModule.provideStorage, using a Context, a StorageType and a
 * ColorPalette read from three providers on every get() call. The module's result is returned
 * through e_2.e, and newInstance performs the same step from already resolved values.
 */
package app.di.presentation;

import android.content.Context;

import javax.inject.Provider;

import palette.ColorPalette;

import nd0.c_2;
import nd0.e_2;

import storage.Storage;
import storage.StorageType;

public final class SessionFactory implements c_2<Storage> {
  public final PresentationModule serviceFactory;

  public final Provider<Context> context;

  /**
   * Despite their names, config supplies the StorageType and store the ColorPalette. After the
   * context, they reach provideStorage in that order.
   */
  public final Provider<StorageType> config;

  public final Provider<ColorPalette> store;

  public SessionFactory(PresentationModule serviceFactory, Provider<Context> context,
      Provider<StorageType> config, Provider<ColorPalette> store) {
    this.serviceFactory = serviceFactory;
    this.context = context;
    this.config = config;
    this.store = store;
  }

  @Override
  public Storage get() {
    return newInstance(serviceFactory, context.get(), config.get(), store.get());
  }

  public static SessionFactory create(PresentationModule serviceFactory,
      Provider<Context> context, Provider<StorageType> config, Provider<ColorPalette> store) {
    return new SessionFactory(serviceFactory, context, config, store);
  }

  public static Storage newInstance(PresentationModule serviceFactory, Context context,
      StorageType config, ColorPalette store) {
    return e_2.e(serviceFactory.provideStorage(context, config, store));
  }
}
