/*
 * Declares an internal enum, visible only within its module, with two constants: BOTTOM and
 * CENTER.
 */
package org.solvarix.dress.features.components.modal

internal enum class ModalType {
    BOTTOM,
    CENTER
}
