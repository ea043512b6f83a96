/*
 * Declares the two shapes a button can take, SQUARE or ROUND.
 */
package org.solvarix.dress.features.components.button

/**
 * 按钮形状
 */
enum class ButtonShape {
    SQUARE, ROUND
}
