package nd0;

/** dagger.internal.Factory under the scrambled package. */
public interface Factory<T> extends c_2<T>, Provider<T> {
}
