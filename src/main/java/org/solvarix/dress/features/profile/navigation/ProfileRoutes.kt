package org.solvarix.dress.features.profile.navigation

object ProfileRoutes {

    /**
     * AVATAR_URL is a compile-time constant, so it can be used here before its declaration.
     */
    const val PROFILE_PATTERN = "user/profile?$AVATAR_URL={$AVATAR_URL}"
    const val AVATAR_URL = "avatar_url"
}
