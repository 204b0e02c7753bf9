package nd0;

/** dagger.internal.InstanceFactory under the scrambled package. */
public final class InstanceFactory {
  private InstanceFactory() {
  }

  public static <T> c_2<T> a(T instance) {
    return d_2.a(instance);
  }
}
