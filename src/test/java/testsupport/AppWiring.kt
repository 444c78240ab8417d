package testsupport

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.room.Room
import app.auth.AuthRepositoryImpl
import app.auth.EncryptedSessionStore
import app.auth.LoginUseCase
import app.auth.RegisterUseCase
import app.auth.UserAuthTokenProvider
import app.channel.ChannelConfig
import app.cookies.CookieStore
import app.errors.ErrorMapper
import app.fcm.FcmRepositoryImpl
import app.net.interceptor.AuthorizationInterceptor
import app.net.interceptor.MobileLinksInterceptor
import app.net.interceptor.StreamingAuthInterceptor
import app.net.interceptor.UserAgentInterceptor
import app.remote.RemoteSource
import app.security.KeystorePassphrase
import app.session.EncryptedTokenStore
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lanlarix.auth.dto.UserService
import com.lanlarix.localsource.database.AppDatabase
import config.BuildEnvironment
import datastore.DeviceIdProvider
import datastore.UserAgentProvider
import environment.AppEnvironment
import net.quavotia.ErrorMappingCallAdapterFactory
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import pinning.CertificatePins
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app's data layer built the way app/di/AppComponent.java builds it (the case numbers below),
 * against the replacement server, started once in this JVM on a free port.
 */
class AppWiring(context: Context) {
    init {
        ChannelServer.start
        FakeAndroidKeyStore.install()
        if (!ChannelConfig.isInitialized) ChannelConfig.instance = ChannelConfig()
    }

    val json = ChannelServer.json // case 5
    val database: AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "mediahub-" + BuildEnvironment.NAME + ".db")
        .fallbackToDestructiveMigration()
        .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(KeystorePassphrase(context).getPassphrase().toCharArray())))
        .build() // cases 10, 11
    val userDao = database.userDao() // case 9
    private val authTokenProvider = UserAuthTokenProvider(userDao) // case 8
    val okHttpClient: OkHttpClient = OkHttpClient.Builder() // case 6
        .readTimeout(60L, TimeUnit.SECONDS).connectTimeout(20L, TimeUnit.SECONDS).writeTimeout(20L, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .cookieJar(CookieStore())
        .addInterceptor(AuthorizationInterceptor(authTokenProvider))
        .addInterceptor(UserAgentInterceptor(UserAgentProvider("2024.19", 6022, ChannelConfig.requireInstance().channelName)))
        .certificatePinner(CertificatePinner.Builder()
            .add("*.mediahub.example", *CertificatePins.PINS.copyOfRange(0, 8))
            .add("*.cloudfront.net", *CertificatePins.PINS.copyOfRange(0, 8))
            .build())
        .cache(Cache(File(context.cacheDir, "http-cache").apply { mkdirs() }, 10L * 1024 * 1024)) // case 7
        .followRedirects(true).followSslRedirects(true)
        .addInterceptor(HttpLoggingInterceptor().setLevel(
            if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) HttpLoggingInterceptor.Level.BODY
            else HttpLoggingInterceptor.Level.NONE))
        .addInterceptor(MobileLinksInterceptor())
        .addInterceptor(StreamingAuthInterceptor(authTokenProvider))
        .build()
    val retrofit: Retrofit = Retrofit.Builder() // cases 4, 13
        .client(okHttpClient)
        .baseUrl(AppEnvironment.current().apiHostname)
        .addCallAdapterFactory(ErrorMappingCallAdapterFactory(ErrorMapper()))
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
    val userService: UserService = retrofit.create(UserService::class.java) // case 3
    val authRepository = AuthRepositoryImpl(userDao, userService, EncryptedSessionStore(context), okHttpClient) // cases 18, 19
    val fcmRepository = FcmRepositoryImpl(RemoteSource(userService), DeviceIdProvider(context), userDao, EncryptedTokenStore(context)) // cases 23-26
    val loginUseCase = LoginUseCase(json, fcmRepository, authRepository) // ViewModelProviderFactory.createAuthHelper
    val registerUseCase = RegisterUseCase(fcmRepository, authRepository, loginUseCase) // ViewModelProviderFactory case 9
}
