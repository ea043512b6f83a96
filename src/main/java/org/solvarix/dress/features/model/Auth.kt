/*
 * Holds a token pair whose lifetimes are in seconds, measured from a creation time in epoch
 * milliseconds.
 */
package org.solvarix.dress.features.model

import kotlinx.datetime.Clock
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JsonNames also accepts the snake_case keys when decoding; createdAt defaults to the moment of
 * construction.
 */
@Serializable
data class Auth(
    @JsonNames("access_token") val accessToken:String = "",
    val refreshToken:String = "",
    @JsonNames("expire_in") val expireIn:Long = 0,
    val refreshExpire:Long = 0,
    val createdAt:Long = Clock.System.now().toEpochMilliseconds()
) {
    /**
     * Seconds become milliseconds, so an expireIn of 3600 expires 3,600,000 ms after createdAt;
     * the default of 0 counts as expired at once.
     */
    fun isExpired():Boolean = Clock.System.now().toEpochMilliseconds() >= (createdAt + (expireIn * 1000))
    fun isRefreshTokenExpired():Boolean = Clock.System.now().toEpochMilliseconds() >= (createdAt + (refreshExpire * 1000))
    // True within 15 minutes of access token expiry, as long as the refresh token is still valid
    fun shouldRefresh():Boolean = Clock.System.now().toEpochMilliseconds() >= (createdAt + (expireIn * 1000) - 15 * 60 * 1000) && !isRefreshTokenExpired()
}
