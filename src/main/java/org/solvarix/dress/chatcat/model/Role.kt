/*
 * Defines three roles; kotlinx.serialization writes each one as its constant name.
 */
package org.solvarix.dress.chatcat.model

import kotlinx.serialization.Serializable

@Serializable
enum class Role {
    USER,
    ASSISTANT,
    SYSTEM
}
