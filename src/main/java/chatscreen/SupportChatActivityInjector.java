/*
 * Sets SupportChatActivity's viewModelFactory and viewStateReader fields from outside the
 * activity, with one static method per field; each call overwrites what the field held.
 */
package chatscreen;

import app.viewstate.ViewStateReader;
import com.cydaza.rider.presentation.supportchat.SupportChatActivity;

import viewmodel.ViewModelFactory;

public final class SupportChatActivityInjector {
    public static void injectViewModelFactory(SupportChatActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectViewStateReader(SupportChatActivity instance, ViewStateReader viewStateReader) {
        instance.viewStateReader = viewStateReader;
    }
}
