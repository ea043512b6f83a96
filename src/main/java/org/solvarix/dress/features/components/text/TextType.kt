package org.solvarix.dress.features.components.text

/**
 * Kinds passed to AppText as type; PriceText applies ERROR by default.
 */
enum class TextType {
    PRIMARY,
    SECONDARY,
    TERTIARY,
    WHITE,
    LINK,
    SUCCESS,
    WARNING,
    ERROR
}
