/*
 * Turns the class-to-provider map from the component into a ViewModelFactory by calling the
 * module's provideViewModelFactory. Its static provide() is its only member, and it keeps no
 * state.
 */
package com.cydaza.rider.presentation.welvolor.injector;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class ViewModelProviderFactory implements nd0.c_2<ViewModelFactory> {
    public static ViewModelFactory provide(WelvoLorModule welvoLorModule, Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
        return nd0.e_2.e(welvoLorModule.provideViewModelFactory(map));
    }
}
