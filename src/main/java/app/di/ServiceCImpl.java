/*
 * Service-level component that injects the playback service and the messaging service. Three
 * DoubleCheck-wrapped providers, told apart by a ServiceProvider id, each build their object once
 * per component. The media source factory depends on the other two, which ServiceProvider reaches
 * back through this component. Other dependencies come straight from the app-wide component.
 */
package app.di;

import app.player.LanlarixMediaSourceFactory;
import com.lanlarix.fcm.LanlaRixMessagingService;
import com.lanlarix.whitelabel.lanlarix_player.session.PlaybackService;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;

public final class ServiceCImpl extends ServiceCBase {

  public final AppComponent singleton;

  public Provider<OkHttpDataSource.Factory> okHttpDataSourceFactoryProvider;

  public Provider<DefaultHttpDataSource.Factory> defaultHttpDataSourceFactoryProvider;

  public Provider<LanlarixMediaSourceFactory> mediaSourceFactoryProvider;

  public ServiceCImpl(AppComponent singleton) {
    this.singleton = singleton;

    // The media source provider reads the other two fields only when get() runs, and by then this
    // constructor has assigned all three.
    this.okHttpDataSourceFactoryProvider = DoubleCheck.provider(new ServiceProvider<OkHttpDataSource.Factory>(singleton, this, 1));
    this.defaultHttpDataSourceFactoryProvider = DoubleCheck.provider(new ServiceProvider<DefaultHttpDataSource.Factory>(singleton, this, 2));
    this.mediaSourceFactoryProvider = DoubleCheck.provider(new ServiceProvider<LanlarixMediaSourceFactory>(singleton, this, 0));
  }

  @Override
  public void attachService(PlaybackService service) {
    // The first call builds the media source factory and, through it, both data source factories;
    // later calls on this component reuse them.
    service.lanlaRixMediaSourceFactory = mediaSourceFactoryProvider.get();
    service.playDataLoggingRepository = singleton.profileRepository.get();
    service.playbackHelper = singleton.userRepository.get();
  }

  @Override
  public void injectMessagingService(LanlaRixMessagingService service) {
    service.fcmRepository = singleton.fcmRepository.get();
  }

  /**
   * Ids: 0 media source factory, 1 OkHttp data source factory, 2 default HTTP data source factory.
   */
  public static final class ServiceProvider<T> implements Provider<T> {
    public final AppComponent singleton;

    public final ServiceCImpl serviceCImpl;

    public final int id;

    public ServiceProvider(AppComponent singleton, ServiceCImpl serviceCImpl, int id) {
      this.singleton = singleton;
      this.serviceCImpl = serviceCImpl;
      this.id = id;
    }

    @Override
    public T get() {
      switch (id) {
        case 0: {
          // Goes through this component's cached providers, so these are the same data source
          // factory instances that other callers of those providers get.
          OkHttpDataSource.Factory okHttpDataSourceFactory = serviceCImpl.okHttpDataSourceFactoryProvider.get();
          DefaultHttpDataSource.Factory defaultHttpDataSourceFactory = serviceCImpl.defaultHttpDataSourceFactoryProvider.get();
          // Kotlin null checks throw if either factory is null.
          Intrinsics.checkNotNullParameter(okHttpDataSourceFactory, "okHttpDataSourceFactory");
          Intrinsics.checkNotNullParameter(defaultHttpDataSourceFactory, "defaultHttpDataSourceFactory");
          return (T) new LanlarixMediaSourceFactory(okHttpDataSourceFactory, defaultHttpDataSourceFactory);
        }

        case 1: {
          // Shares the app-wide OkHttp client instead of making a new one.
          OkHttpClient okHttpClient = singleton.okHttpClient.get();
          Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
          return (T) new OkHttpDataSource.Factory(okHttpClient);
        }

        case 2: {
          DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
          // Lets redirects switch between HTTP and HTTPS.
          factory.setAllowCrossProtocolRedirects(true);
          return (T) factory;
        }

        // Any id other than 0, 1 or 2 fails with AssertionError.
        default: throw new AssertionError(id);
      }
    }
  }
}
