package org.solvarix.dress.features.components.text

/**
 * Size steps passed to AppText as textSize; PriceText sets one per piece.
 */
enum class TextSize {
    DISPLAY_LARGE,
    DISPLAY_MEDIUM,
    TITLE_LARGE,
    TITLE_MEDIUM,
    BODY_LARGE,
    BODY_MEDIUM,
    BODY_SMALL,
    LABEL_SMALL
}
