/*
 * Supplies a BasePresenter<?> built by LormeRiaPresenterModule.provideCategoryBarPresenter from a
 * CategoryBarPresenter. get() resolves categoryProvider and calls the static provide, which
 * forwards to the module and passes the result to Preconditions.checkNotNullFromProvides.
 */
package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.presentation.category_bar.CategoryBarPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presentation.base2.BasePresenter;

public final class CategoryBarPresenterFactory implements Factory<BasePresenter<?>> {
    public final Provider<CategoryBarPresenter> categoryProvider;
    public final LormeRiaPresenterModule module;

    public CategoryBarPresenterFactory(LormeRiaPresenterModule lormeRiaPresenterModule, Provider<CategoryBarPresenter> lazyProvider) {
        this.module = lormeRiaPresenterModule;
        this.categoryProvider = lazyProvider;
    }

    public static CategoryBarPresenterFactory create(LormeRiaPresenterModule lormeRiaPresenterModule, Provider<CategoryBarPresenter> lazyProvider) {
        return new CategoryBarPresenterFactory(lormeRiaPresenterModule, lazyProvider);
    }

    public static BasePresenter<?> provide(LormeRiaPresenterModule lormeRiaPresenterModule, CategoryBarPresenter categoryBarPresenter) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so neither provide nor get hands null to a caller.
        return Preconditions.checkNotNullFromProvides(lormeRiaPresenterModule.provideCategoryBarPresenter(categoryBarPresenter));
    }

    @Override
    public BasePresenter<?> get() {
        return provide(this.module, this.categoryProvider.get());
    }
}
