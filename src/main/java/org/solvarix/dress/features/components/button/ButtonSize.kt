/*
 * Names the three button size choices: MEDIUM, SMALL and MINI.
 */
package org.solvarix.dress.features.components.button

/**
 * 按钮尺寸
 */
enum class ButtonSize {
    MEDIUM, SMALL, MINI
}
