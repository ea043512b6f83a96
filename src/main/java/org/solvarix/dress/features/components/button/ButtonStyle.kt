/*
 * Names the three visual styles a button can use: filled, outlined, gradient.
 */
package org.solvarix.dress.features.components.button

/**
 * 按钮样式
 */
enum class ButtonStyle {
    FILLED, OUTLINED, GRADIENT
}
