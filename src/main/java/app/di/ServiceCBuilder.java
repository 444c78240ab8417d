/*
 * Builds service components tied to the held app-wide component; the Service given to service() is
 * ignored, so every build() returns a fresh ServiceCImpl.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

public final class ServiceCBuilder implements ServiceComponentBuilder {
  public final AppComponent singleton;

  public ServiceCBuilder(AppComponent singleton) {
    this.singleton = singleton;
  }

  @Override
  public ServiceCBuilder service(Service service) {
    return this;
  }

  @Override
  public ServiceCImpl build() {
    return new ServiceCImpl(singleton);
  }
}
