/*
 * Supplies the AppCompatActivity binding for the QR scan graph. get() reads the QrScanActivity
 * from its provider and passes it to QRScanModule.provideAppCompatActivity, so whatever that
 * module method returns is the activity other bindings receive.
 */
package com.cydaza.movo.presentation.qrscan.injector;

import androidx.appcompat.app.AppCompatActivity;

import com.cydaza.movo.presentation.qrscan.QrScanActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityFactory implements Factory<AppCompatActivity> {
  /**
   * Holds the module itself, not a provider. Its method is called again on every get(), with
   * nothing cached here.
   */
  public final QRScanModule modelProvider;

  public final Provider<QrScanActivity> activityProvider;

  public ActivityFactory(QRScanModule qrScanModule, Provider<QrScanActivity> activityProvider) {
    this.modelProvider = qrScanModule;
    this.activityProvider = activityProvider;
  }

  public static ActivityFactory create(QRScanModule qrScanModule,
      Provider<QrScanActivity> activityProvider) {
    return new ActivityFactory(qrScanModule, activityProvider);
  }

  public static AppCompatActivity provideActivity(QRScanModule instance,
      QrScanActivity activity) {
    return Preconditions.e(instance.provideAppCompatActivity(activity));
  }

  @Override
  public AppCompatActivity get() {
    return provideActivity(modelProvider, activityProvider.get());
  }
}
