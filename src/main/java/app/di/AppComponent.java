/*
 * Builds the app's object graph by hand. Each dependency has a Provider field that is tied by an
 * integer id to a case in SwitchingProvider.get. That case constructs the value and pulls its own
 * inputs through the component's other providers. On the network side, the JSON settings, HTTP
 * cache directory, token source and user-agent source feed one OkHttpClient, which feeds Retrofit,
 * whose API interfaces feed the repositories. On the local side, a keystore passphrase opens an
 * encrypted Room database whose DAOs feed the same repositories. Every provider field is assigned
 * in the constructor, and a case calling get() on a field that is still null would throw.
 */
package app.di;

import app.errors.ErrorMapper;

import app.auth.AuthRepositoryImpl;
import app.auth.EncryptedSessionStore;
import app.auth.PlayDataLoggingRepositoryImpl;
import app.auth.StreamRepositoryImpl;
import app.auth.UserAuthTokenProvider;

import pinning.CertificatePins;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.channel.repository.CategoryRepositoryImpl;
import app.channel.repository.ChannelRepositoryImpl;
import app.channel.repository.CollectionRepositoryImpl;
import app.channel.repository.CommentsRepositoryImpl;
import app.channel.repository.ContentRepositoryImpl;
import app.channel.repository.ProductRepositoryImpl;
import app.channel.repository.HomeRepositoryImpl;
import app.channel.repository.SearchRepositoryImpl;

import api.ChannelApi;
import api.CommentsApi;

import app.cookies.CookieStore;

import app.text.DescriptionProvider;

import app.net.interceptor.AuthorizationInterceptor;
import app.net.interceptor.StreamingAuthInterceptor;
import app.net.interceptor.MobileLinksInterceptor;
import app.net.interceptor.UserAgentInterceptor;

import app.security.KeystorePassphrase;

import billing.GoogleBillings;

import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;
import com.lanlarix.auth.dto.UserService;
import com.lanlarix.localsource.dao.auth.UserDao;
import com.lanlarix.localsource.dao.channel.ChannelDao;
import com.lanlarix.localsource.dao.channel.NavigationDao;
import com.lanlarix.localsource.dao.preferences.ChannelThemeDao;
import com.lanlarix.localsource.database.AppDatabase;

import config.ApiConfig;
import config.BuildEnvironment;

import dagger.internal.Preconditions;

import datastore.DeviceIdProvider;
import datastore.ThemeDataStore;
import datastore.UserAgentProvider;

import app.channel.ChannelConfig;

import app.fcm.FcmRepositoryImpl;

import app.session.EncryptedTokenStore;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlin.Unit;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import modules.ApplicationModule;

import net.quavotia.ErrorMappingCallAdapterFactory;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import providers.ProviderFactory;

import app.remote.RemoteSource;

import retrofit2.Retrofit;

import theme.ThemeRepositoryImpl;

import com.lanlarix.app.AppApplication;

/**
 * Besides holding the providers, the component passes its own reference to the retained and
 * service subcomponent builders, so those scopes can reach these providers.
 */
public final class AppComponent extends ActivityCBase {
    public final AppComponent self = this;
    /**
     * Both version values are read by case 12 to build the user-agent source.
     */
    public Provider<String> versionName;
    public Provider<Integer> versionCode;
    public final ApplicationModule applicationModule;
    public Provider<Json> json;
    public Provider<File> cacheFile;
    public Provider<UserAuthTokenProvider> authTokenProvider;
    public Provider<KeystorePassphrase> securityPreferences;
    public Provider<AppDatabase> database;
    public Provider<UserDao> userDao;
    /**
     * Typed as DescriptionProvider, but case 12 fills it with a UserAgentProvider, which case 6
     * hands to UserAgentInterceptor.
     */
    public Provider<DescriptionProvider> userAgentProvider;
    public Provider<OkHttpClient> okHttpClient;
    public Provider<String> baseUrl;
    public Provider<Retrofit> retrofit;
    public Provider<UserService> userService;
    public Provider<StreamRepositoryImpl> authRepository;
    public Provider<ChannelDao> channelDao;
    public Provider<ChannelThemeDao> channelThemeDao;
    public Provider<ThemeDataStore> themePreferences;
    public Provider<ThemeRepositoryImpl> channelStore;
    public Provider<EncryptedSessionStore> fcmManager;
    public Provider<AuthRepositoryImpl> userRepository;
    public Provider<NavigationDao> navigationDao;
    public Provider<ChannelApi> channelService;
    public Provider<ChannelRepositoryImpl> channelRepository;
    public Provider<RemoteSource> fcmService;
    public Provider<DeviceIdProvider> pushHelper;
    public Provider<EncryptedTokenStore> appSettings;
    public Provider<FcmRepositoryImpl> fcmRepository;
    public Provider<PlayDataLoggingRepositoryImpl> profileRepository;
    public Provider<HomeRepositoryImpl> bookmarkRepository;
    public Provider<CategoryRepositoryImpl> channelLocalSource;
    public Provider<CollectionRepositoryImpl> navigationRemote;
    public Provider<ContentRepositoryImpl> commentRemote;
    public Provider<CommentsApi> commentsService;
    public Provider<CommentsRepositoryImpl> commentRepository;
    public Provider<ProductRepositoryImpl> feedRepository;
    public Provider<GoogleBillings> notificationChannelManager;
    public Provider<SearchRepositoryImpl> searchRepository;

    /**
     * The module is stored before anything else because many cases read applicationModule.context.
     * Each field then gets the id of the case that returns its type; for example, retrofit is id 4
     * and okHttpClient is id 6.
     */
    public AppComponent(final ApplicationModule applicationModule) {
        this.applicationModule = applicationModule;
        versionName = ProviderFactory.create(this, 0);
        versionCode = ProviderFactory.create(this, 1);
        json = ProviderFactory.create(this, 5);
        cacheFile = ProviderFactory.create(this, 7);
        securityPreferences = ProviderFactory.create(this, 11);
        database = ProviderFactory.create(this, 10);
        userDao = ProviderFactory.create(this, 9);
        authTokenProvider = ProviderFactory.create(this, 8);
        userAgentProvider = ProviderFactory.create(this, 12);
        okHttpClient = ProviderFactory.create(this, 6);
        baseUrl = ProviderFactory.create(this, 13);
        retrofit = ProviderFactory.create(this, 4);
        userService = ProviderFactory.create(this, 3);
        authRepository = ProviderFactory.create(this, 2);
        channelDao = ProviderFactory.create(this, 15);
        channelThemeDao = ProviderFactory.create(this, 16);
        themePreferences = ProviderFactory.create(this, 17);
        channelStore = ProviderFactory.create(this, 14);
        fcmManager = ProviderFactory.create(this, 19);
        userRepository = ProviderFactory.create(this, 18);
        navigationDao = ProviderFactory.create(this, 21);
        channelService = ProviderFactory.create(this, 22);
        channelRepository = ProviderFactory.create(this, 20);
        fcmService = ProviderFactory.create(this, 24);
        pushHelper = ProviderFactory.create(this, 25);
        appSettings = ProviderFactory.create(this, 26);
        fcmRepository = ProviderFactory.create(this, 23);
        profileRepository = ProviderFactory.create(this, 27);
        bookmarkRepository = ProviderFactory.create(this, 28);
        channelLocalSource = ProviderFactory.create(this, 29);
        navigationRemote = ProviderFactory.create(this, 30);
        commentRemote = ProviderFactory.create(this, 31);
        commentsService = ProviderFactory.create(this, 33);
        commentRepository = ProviderFactory.create(this, 32);
        feedRepository = ProviderFactory.create(this, 34);
        notificationChannelManager = ProviderFactory.create(this, 35);
        searchRepository = ProviderFactory.create(this, 36);
    }

    @Override
    public final ActivityRetainedCBuilder retainedComponentBuilder() {
        // Passes self so the retained scope builds on this component's providers.
        return new ActivityRetainedCBuilder(self);
    }

    @Override
    public final ServiceCBuilder serviceComponentBuilder() {
        return new ServiceCBuilder(self);
    }

    @Override
    public final void inject(AppApplication application) {
    }

    /**
     * One class serves every binding: providerId selects the case, and component gives the case
     * access to the sibling providers it needs. The cast to T is unchecked, so an id paired with a
     * field of the wrong type does not fail here; it fails later with a ClassCastException where
     * the value is used.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {

        public final AppComponent component;

        public final int providerId;

        public SwitchingProvider(final AppComponent component, final int providerId) {
            this.component = component;
            this.providerId = providerId;
        }

        @Override
        public final T get() {
            // Tracing retrofit.get() on id 4: it asks for json (5), okHttpClient (6) and baseUrl
            // (13). Case 6 in turn needs the cache directory (7), the token provider (8) and the
            // user-agent source (12). Case 8 needs userDao (9), which needs database (10), which
            // needs the passphrase (11).
            switch (providerId) {
                case 0:
                {
                    return (T) "2024.19";
                }
                case 1:
                {
                    return (T) Integer.valueOf(6022);
                }
                case 2:
                {
                    // Wraps the UserService interface that case 3 creates from Retrofit.
                    return (T) new StreamRepositoryImpl(component.userService.get());
                }
                case 3: // UserService
                {
                    // Retrofit.create returns a generated implementation of the interface whose
                    // calls go through case 4's client, call adapter and converter.
                    return (T) component.retrofit.get().create(UserService.class);
                }
                case 4: // Retrofit
                {
                    Json json = component.json.get();
                    OkHttpClient okHttpClient = component.okHttpClient.get();
                    String baseUrl = component.baseUrl.get();
                    // Responses pass through ErrorMappingCallAdapterFactory with a new
                    // ErrorMapper, and bodies are converted with case 5's Json under the
                    // application/json media type. Retrofit rejects a base URL whose path does not
                    // end in "/", so ApiConfig's value must follow that rule.
                    return (T) new Retrofit.Builder()
                            .client(okHttpClient)
                            .baseUrl(baseUrl)
                            .addCallAdapterFactory(new ErrorMappingCallAdapterFactory(new ErrorMapper()))
                            .addConverterFactory(KotlinSerializationConverterFactory.create(
                                    json, MediaType.get("application/json")))
                            .build();
                }
                case 5: {

                    // Unknown response fields are skipped instead of failing decoding. Properties
                    // left at their defaults are still encoded. Non-strict input is accepted. NaN
                    // and Infinity are allowed. Maps with non-primitive keys can be serialized.
                    // Polymorphic values use a class discriminator rather than the array form.
                    return (T) JsonKt.Json(Json.Default, builder -> {
                        builder.setIgnoreUnknownKeys(true);
                        builder.setEncodeDefaults(true);
                        builder.setLenient(true);
                        builder.setAllowSpecialFloatingPointValues(true);
                        builder.setAllowStructuredMapKeys(true);
                        builder.setPrettyPrint(false);
                        builder.setUseArrayPolymorphism(false);
                        // The builder lambda is a Kotlin function returning Unit, so it must
                        // return Unit.INSTANCE.
                        return Unit.INSTANCE;
                    });
                }
                case 6: // OkHttpClient
                {
                    File cacheFile = component.cacheFile.get();
                    UserAuthTokenProvider authTokenProvider = component.authTokenProvider.get();
                    DescriptionProvider userAgentProvider = component.userAgentProvider.get();
                    // Reads may wait up to 60 seconds, connects and writes up to 20 seconds each.
                    TimeUnit unit = TimeUnit.SECONDS;
                    // A new CookieStore is created each time this case runs, so cookies live only
                    // as long as the client built here.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .readTimeout(60L, unit)
                            .connectTimeout(20L, unit)
                            .writeTimeout(20L, unit)
                            .retryOnConnectionFailure(true)
                            .cookieJar(new CookieStore())
                            .addInterceptor(new AuthorizationInterceptor(authTokenProvider))
                            .addInterceptor(new UserAgentInterceptor(userAgentProvider));
                    // Both host patterns are pinned to the first 8 certificate hashes
                    String[] pins = CertificatePins.PINS;
                    // For hosts matching either wildcard, OkHttp fails the TLS connection unless
                    // the server's certificate chain matches one of the given pins.
                    CertificatePinner certificatePinner = new CertificatePinner.Builder()
                            .add("*.mediahub.example", Arrays.copyOf(pins, 8))
                            .add("*.cloudfront.net", Arrays.copyOf(pins, 8))
                            .build();
                    builder.certificatePinner(certificatePinner)
                            .cache(new Cache(cacheFile, 10L * 1024 * 1024))
                            .followRedirects(true)
                            .followSslRedirects(true);
                    Context context = component.applicationModule.context;
                    Preconditions.checkNotNullFromProvides(context);
                    // FLAG_DEBUGGABLE is a bit in ApplicationInfo.flags, so the mask test is true
                    // only for debuggable builds. Those log full headers and bodies; other builds
                    // log nothing.
                    boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                    loggingInterceptor.setLevel(debuggable
                            ? HttpLoggingInterceptor.Level.BODY
                            : HttpLoggingInterceptor.Level.NONE);
                    // Application interceptors run in the order they are added. The logger
                    // therefore sees requests after the authorization and user-agent interceptors
                    // have changed them, and before the mobile-links and streaming-auth
                    // interceptors do.
                    builder.addInterceptor(loggingInterceptor)
                            .addInterceptor(new MobileLinksInterceptor())
                            .addInterceptor(new StreamingAuthInterceptor(authTokenProvider));
                    return (T) builder.build();
                }
                case 7:
                {
                    Context context = component.applicationModule.context;
                    Preconditions.checkNotNullFromProvides(context);
                    // Keeps the HTTP cache in its own subfolder of the app cache directory. The
                    // folder is created when it is absent, so Cache receives an existing path.
                    File httpCacheDirectory = new File(context.getCacheDir(), "http-cache");
                    if (!httpCacheDirectory.exists()) {
                        httpCacheDirectory.mkdirs();
                    }
                    return (T) httpCacheDirectory;
                }
                case 8: // UserAuthTokenProvider
                {
                    // Because the token provider needs UserDao, building the OkHttpClient also
                    // runs cases 9, 10 and 11, which open the encrypted database.
                    return (T) new UserAuthTokenProvider(component.userDao.get());
                }
                case 9: // UserDao
                {
                    UserDao dao = component.database.get().userDao();
                    // Dagger's checkNotNullFromProvides throws a NullPointerException right away
                    // rather than passing a null DAO on to the repositories.
                    Preconditions.checkNotNullFromProvides(dao);
                    return (T) dao;
                }
                case 10:
                {
                    Context context = component.applicationModule.context;
                    Preconditions.checkNotNullFromProvides(context);
                    KeystorePassphrase securityPreferences = component.securityPreferences.get();
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(
                            context, AppDatabase.class, "mediahub-" + BuildEnvironment.NAME + ".db");
                    // When Room finds no migration path between schema versions, it drops and
                    // recreates the tables, so locally stored rows are lost.
                    builder.fallbackToDestructiveMigration();
                    // The database file is encrypted by SQLCipher with the stored passphrase
                    byte[] passphrase = SQLiteDatabase.getBytes(securityPreferences.getPassphrase().toCharArray());
                    // SupportFactory opens the file through SQLCipher with these key bytes. A
                    // different passphrase from KeystorePassphrase would make an existing file
                    // impossible to open.
                    builder.openHelperFactory(new SupportFactory(passphrase));
                    return (T) builder.build();
                }
                case 11:
                {
                    Context context = component.applicationModule.context;
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new KeystorePassphrase(context);
                }
                case 12:
                {

                    // The channel name is read once, when this value is built, so a later change
                    // in ChannelConfig is not reflected.
                    return (T) new UserAgentProvider(
                            component.versionName.get(),
                            component.versionCode.get(),
                            ChannelConfig.Companion.requireInstance().getChannelName()
                    );
                }
                case 13: {
                    // The base URL comes from ApiConfig at the moment case 4 asks for it.
                    return (T) ApiConfig.INSTANCE.getBaseUrl();
                }
                case 14:
                {
                    // Combines the channel and theme DAOs from the same database with the
                    // preference store from case 17.
                    return (T) new ThemeRepositoryImpl(
                            component.channelDao.get(),
                            component.channelThemeDao.get(),
                            component.themePreferences.get()
                    );
                }
                case 15: // ChannelDao
                {
                    ChannelDao dao = component.database.get().channelDao();
                    Preconditions.checkNotNullFromProvides(dao);
                    return (T) dao;
                }
                case 16: // ChannelThemeDao
                {
                    ChannelThemeDao dao = component.database.get().channelThemeDao();
                    Preconditions.checkNotNullFromProvides(dao);
                    return (T) dao;
                }
                case 17:
                {
                    Context context = component.applicationModule.context;
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new ThemeDataStore(context);
                }
                case 18:
                {
                    // AuthRepositoryImpl receives the shared network client along with the DAO,
                    // the service and the session store from case 19.
                    return (T) new AuthRepositoryImpl(component.userDao.get(), component.userService.get(), component.fcmManager.get(), component.okHttpClient.get());
                }
                case 19:
                {
                    Context context = component.applicationModule.context;
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new EncryptedSessionStore(context);
                }
                case 20:
                {
                    // The channel repository reads locally through two DAOs and remotely through
                    // the ChannelApi from case 22.
                    return (T) new ChannelRepositoryImpl(
                            component.channelDao.get(),
                            component.navigationDao.get(),
                            component.channelService.get()
                    );
                }
                case 21: // NavigationDao
                {
                    NavigationDao dao = component.database.get().navigationDao();
                    Preconditions.checkNotNullFromProvides(dao);
                    return (T) dao;
                }
                case 22:
                {
                    // The ChannelApi from this case is the input for cases 20, 28, 29, 30, 31, 34
                    // and 36.
                    return (T) component.retrofit.get().create(ChannelApi.class);
                }
                case 23: {
                    // Combines a remote source, a device-id source, the user DAO and a token
                    // store, each built in cases 24, 25, 9 and 26.
                    return (T) new FcmRepositoryImpl(component.fcmService.get(), component.pushHelper.get(), component.userDao.get(), component.appSettings.get());
                }
                case 24: {
                    // Wraps the same UserService interface that case 3 creates.
                    return (T) new RemoteSource(component.userService.get());
                }
                case 25: {
                    Context context = component.applicationModule.context;
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new DeviceIdProvider(context);
                }
                case 26: {
                    Context context = component.applicationModule.context;
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new EncryptedTokenStore(context);
                }
                case 27: {
                    return (T) new PlayDataLoggingRepositoryImpl(component.userService.get());
                }
                case 28:
                {
                    return (T) new HomeRepositoryImpl(component.channelService.get());
                }
                case 29:
                {
                    return (T) new CategoryRepositoryImpl(component.channelService.get());
                }
                case 30:
                {
                    return (T) new CollectionRepositoryImpl(component.channelService.get());
                }
                case 31:
                {
                    return (T) new ContentRepositoryImpl(component.channelService.get());
                }
                case 32:
                {
                    return (T) new CommentsRepositoryImpl(component.commentsService.get());
                }
                case 33:
                {
                    // Goes through the same Retrofit setup as UserService and ChannelApi, so it
                    // shares the same error mapping and JSON settings.
                    return (T) component.retrofit.get().create(CommentsApi.class);
                }
                case 34:
                {
                    return (T) new ProductRepositoryImpl(component.channelService.get());
                }
                case 35: {
                    Context context = component.applicationModule.context;
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new GoogleBillings(context);
                }
                case 36:
                {
                    return (T) new SearchRepositoryImpl(component.channelService.get());
                }
                default:
                    // An id with no matching case throws here, with the id as the error message.
                    throw new AssertionError(providerId);
            }
        }
    }
}
