package org.solvarix.dress.features.components.tag

/**
 * 标签样式
 */
enum class TagStyle {
    /**
     * Ordinals follow declaration order; reordering entries changes any ordinal-based comparison.
     */
    FILLED, // 实心背景
    LIGHT, // 浅色背景
    OUTLINED // 边框样式
}
