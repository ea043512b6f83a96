/*
 * Holds the profile route pattern, which expands to user/profile?avatar_url={avatar_url}.
 */
package org.solvarix.dress.features.profile.navigation

object ProfileRoutes {

    const val AVATAR_URL = "avatar_url"
    const val PROFILE_PATTERN = "user/profile?$AVATAR_URL={$AVATAR_URL}"
}
