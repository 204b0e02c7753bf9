/*
 * Builds a Presenter by reading five providers and passing their values, with the held
 * PresenterModule, to providePresenter. The result is returned through e_2.e. Instances come from
 * the constructor or create(). get() reads the providers on each call, and newInstance lets
 * callers pass ready values instead.
 */
package app.di.presentation;

import androidx.appcompat.app.AppCompatActivity;

import palette.ColorPalette;

import settings.Settings2;

import presenters.Presenter;

import javax.inject.Provider;

import navigation.Navigator;

import nd0.c_2;
import nd0.e_2;

import flows.Flow2;

public final class PresenterFactory implements c_2<Presenter> {
  public final PresenterModule module;

  /**
   * Field names do not match their types: session supplies the ColorPalette, configuration the
   * Settings2 and presenter the Navigator, in the order newInstance expects.
   */
  public final Provider<ColorPalette> session;

  public final Provider<Settings2> configuration;

  public final Provider<AppCompatActivity> activity;

  public final Provider<Navigator> presenter;

  public final Provider<Flow2> flow;

  public PresenterFactory(PresenterModule module, Provider<ColorPalette> session,
      Provider<Settings2> configuration, Provider<AppCompatActivity> activity,
      Provider<Navigator> presenter, Provider<Flow2> flow) {
    this.module = module;
    this.session = session;
    this.configuration = configuration;
    this.activity = activity;
    this.presenter = presenter;
    this.flow = flow;
  }

  @Override
  public Presenter get() {
    // Java evaluates arguments left to right, so the providers are asked in field order on every
    // call, and this class caches nothing.
    return newInstance(module, session.get(), configuration.get(), activity.get(), presenter.get(), flow.get());
  }

  public static PresenterFactory create(PresenterModule module,
      Provider<ColorPalette> session, Provider<Settings2> configuration,
      Provider<AppCompatActivity> activity, Provider<Navigator> presenter,
      Provider<Flow2> flow) {
    return new PresenterFactory(module, session, configuration, activity, presenter, flow);
  }

  public static Presenter newInstance(PresenterModule module, ColorPalette session,
      Settings2 configuration, AppCompatActivity activity, Navigator presenter, Flow2 flow) {
    return e_2.e(module.providePresenter(session, configuration, activity, presenter, flow));
  }
}
