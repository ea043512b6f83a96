/*
 * Steps of the profile wizard; UserProfileViewModel moves through them explicitly, one at a time.
 */
package org.solvarix.dress.features.user.viewmodel

enum class ProfileStep {
    GENDER,
    HEIGHT,
    WEIGHT,
    AGE_RANGE
}
