/*
 * Supplies the DataSerializer for MobileData keyed by String from
 * MobileDataModule.providesMobileDataDataSerializer. The module is its only dependency, and
 * MobileDataRepositoryFactory takes this serializer type.
 */
package app.di.factories;

import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.injector.application.MobileDataModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobileDataStoreFactory implements Factory<DataSerializer<String, MobileData>> {
  public final MobileDataModule module;

  public MobileDataStoreFactory(MobileDataModule module) {
    this.module = module;
  }

  @Override
  public DataSerializer<String, MobileData> get() {
    return provide(module);
  }

  public static MobileDataStoreFactory create(MobileDataModule module) {
    return new MobileDataStoreFactory(module);
  }

  public static DataSerializer<String, MobileData> provide(MobileDataModule instance) {
    // This is called anew on each get(); a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesMobileDataDataSerializer());
  }
}
