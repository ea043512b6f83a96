/*
 * Contract for describing the running platform by one name.
 */
package org.solvarix.dress

interface Platform {
    val name: String
}

