/*
 * Stand-in backend: the app config the home page and the update check read.
 */
package stubs.backend

/**
 * The latest version the config announces, and the home banners (each a map with id, title,
 * imageUrl, link, sort).
 */
class AppConfig {
    @Volatile var versionCode = 10000
    val banners = mutableListOf<Map<String, Any?>>()
}

internal fun StubBackend.homeRoutes() {
    route("GET", "/app/common/appConfig") {
        mapOf("banners" to appConfig.banners.toList(), "versionCode" to appConfig.versionCode)
    }
}
