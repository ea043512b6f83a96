/*
 * Defines three provider kinds; kotlinx.serialization encodes each by its constant name.
 */
package org.solvarix.dress.chatcat.model

import kotlinx.serialization.Serializable

@Serializable
enum class ProviderType {
    OPENAI,
    OPENAI_COMPATIBLE,
    CUSTOM
}
