/*
 * Size variants for tags, ordered from smallest to largest.
 */
package org.solvarix.dress.features.components.tag

/**
 * 标签尺寸变体
 */
enum class TagSize {
    SMALL,
    MEDIUM,
    LARGE
}
