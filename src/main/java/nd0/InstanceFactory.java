package nd0;

/** dagger.internal.InstanceFactory under the scrambled package. */
public final class InstanceFactory {
  private InstanceFactory() {
  }

  public static <T> Factory<T> a(T instance) {
    dagger.internal.Factory<T> factory = dagger.internal.InstanceFactory.create(instance);
    return factory::get;
  }
}
