/*
 * Builds a greeting string from the current Platform's name.
 */
package org.solvarix.dress

class Greeting {
    private val platform = getPlatform()

    fun greet(): String = "Hello, ${platform.name}!"
}
