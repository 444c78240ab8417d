package testsupport

import app.errors.ErrorMapper
import app.net.interceptor.AuthorizationInterceptor
import app.text.TitleProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lanlarix.auth.dto.UserService
import com.lanlarix.auth.dto.auth.ExecuteVerifyEmailRequest
import com.lanlarix.auth.dto.auth.LoginRequest
import com.lanlarix.auth.dto.auth.LoginResponse
import com.lanlarix.auth.dto.auth.VerifyEmailRequest
import com.lanlarix.auth.dto.common.UserAgreementTickboxes
import com.lanlarix.auth.dto.user.UpdateUserRequest
import com.lanlarix.auth.dto.user.UserMarketingTickboxes
import com.lanlarix.stubs.server.ApiServer
import environment.AppEnvironment
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import net.quavotia.ErrorMappingCallAdapterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * The replacement server, started once in this JVM on a free port (the base-URL setting
 * `app.api.baseUrl` then points at it), and a Retrofit built on it as AppComponent cases 4 and 5
 * build it. The client carries the app's AuthorizationInterceptor with [token] as its source.
 */
class ChannelServer {
    var token: String? = null
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(AuthorizationInterceptor(object : TitleProvider {
            override val title get() = token
        }))
        .build()
    val retrofit: Retrofit = run {
        start
        Retrofit.Builder()
            .client(client)
            .baseUrl(AppEnvironment.current().apiHostname)
            .addCallAdapterFactory(ErrorMappingCallAdapterFactory(ErrorMapper()))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    /**
     * Registers [email], gives the user the channel username [name] and verifies the e-mail through
     * the server's test route, so the user may comment; [token] is then the user's token.
     */
    suspend fun verifiedUser(email: String, name: String): LoginResponse {
        val users = retrofit.create(UserService::class.java)
        val login = users.register(request = LoginRequest(email, false, "password123", "device-1",
            UserAgreementTickboxes(true, false, false, false, false)))
        token = login.authKey
        users.updateUser(UpdateUserRequest(name, email, "", false, false, true, false, false, false, false,
            UserMarketingTickboxes(false, false, false), ""))
        users.requestVerifyEmail(VerifyEmailRequest("motivationalskills"))
        val answer = client.newCall(Request.Builder()
            .url(retrofit.baseUrl().toString() + "_stub/verification-token?email=$email").build()).execute()
        users.executeVerifyEmail(ExecuteVerifyEmailRequest(
            json.parseToJsonElement(answer.body!!.string()).jsonObject["token"]!!.jsonPrimitive.content))
        return login
    }

    companion object {
        // As AppComponent case 5 builds it.
        val json = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
            isLenient = true
            allowSpecialFloatingPointValues = true
            allowStructuredMapKeys = true
        }

        /** Starts the server once and points the base-URL setting at it. */
        val start by lazy {
            val out = System.out
            val printed = ByteArrayOutputStream()
            System.setOut(PrintStream(printed, true))
            try {
                ApiServer.main(arrayOf("--port", "0"))
            } finally {
                System.setOut(out)
            }
            System.setProperty("app.api.baseUrl", Regex("http://\\S+/api/").find(printed.toString())!!.value)
        }
    }
}
