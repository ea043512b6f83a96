package org.solvarix.dress.features.designSystem.theme

// Some pages spell these tokens with a capital. Kept in their own file: beside the lower-case
// ones, both would compile to the same JVM getter.

val Primary = primary
/**
 * These hold the same values as outlineLight and shapeMedium, so change the lower-case tokens
 * instead.
 */
val OutlineLight = outlineLight
val ShapeMedium = shapeMedium
