package nd0;

import dagger.internal.SetFactory;
import java.util.Set;

/** Scrambled name of dagger.internal.SetFactory: a(individual, collection) starts its builder. */
public final class h_2 {
  private h_2() {
  }

  public static <T> Builder<T> a(int individualProviderSize, int collectionProviderSize) {
    return new Builder<>(SetFactory.builder(individualProviderSize, collectionProviderSize));
  }

  public static final class Builder<T> {
    private final SetFactory.Builder<T> builder;

    Builder(SetFactory.Builder<T> builder) {
      this.builder = builder;
    }

    public Builder<T> a(f<? extends T> individualProvider) {
      builder.addProvider(individualProvider);
      return this;
    }

    public c_2<Set<T>> b() {
      SetFactory<T> factory = builder.build();
      return factory::get;
    }
  }
}
