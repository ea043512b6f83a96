package org.solvarix.dress.features.common.data.api

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.Url
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.solvarix.dress.features.auth.login.repository.AuthStoreDataSourceImpl

/**
 * The server setting: the JVM system property `dress.server` (e.g. `http://127.0.0.1:8080`).
 * When it is set, every request goes to that server with its own path and query; unset, each URL
 * stays as the data sources write it.
 */
fun serverOverride(): Url? = System.getProperty("dress.server")?.takeIf { it.isNotBlank() }?.let { Url(it) }

/**
 * Only protocol, host and port are replaced, so the request keeps the path and query its data
 * source wrote.
 */
private val ServerSetting = createClientPlugin("ServerSetting") {
    onRequest { request, _ ->
        val server = serverOverride() ?: return@onRequest
        request.url.protocol = server.protocol
        request.url.host = server.host
        // The override's port applies even when it names none; Url then gives the protocol's
        // default, e.g. 80 for http.
        request.url.port = server.port
    }
}

/**
 * Sends the stored login token, by which the server knows whose data a request touches.
 */
private val AuthToken = createClientPlugin("AuthToken") {
    onRequest { request, _ ->
        val token = runCatching { AuthStoreDataSourceImpl().getAuth()?.accessToken }.getOrNull()
        if (!token.isNullOrEmpty()) request.headers[HttpHeaders.Authorization] = "Bearer $token"
    }
}

/**
 * Ktor client that sends and reads JSON, as every data source expects.
 */
fun getHttpClient(): HttpClient = HttpClient(OkHttp) {
    install(ContentNegotiation) {
        // Extra server fields are ignored and missing ones take their defaults, so added response
        // fields don't break decoding.
        json(Json {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
        })
    }
    defaultRequest { contentType(ContentType.Application.Json) }
    install(ServerSetting)
    install(AuthToken)
}

/**
 * One shared client, built on first use; getHttpClient builds a fresh one on every call.
 */
@get:JvmName("sharedHttpClient")
val httpClient: HttpClient by lazy { getHttpClient() }
