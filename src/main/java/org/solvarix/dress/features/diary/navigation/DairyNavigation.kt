package org.solvarix.dress.features.diary.navigation

/**
 * Empty class with no members; diary routes are registered by the dairyNavGraph extension instead.
 */
class DairyNavigation
