/*
 * Lists the six semantic button types, from DEFAULT through LINK.
 */
package org.solvarix.dress.features.components.button

/**
 * 按钮语义类型（用于颜色配置）
 */
enum class ButtonType {
    DEFAULT, SUCCESS, WARNING, DANGER, PURPLE, LINK
}
