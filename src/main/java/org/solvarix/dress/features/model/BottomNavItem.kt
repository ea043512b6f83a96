/*
 * Holds an id, title and icon for one entry; isSelected is false unless passed.
 */
package org.solvarix.dress.features.model

data class BottomNavItem(
    val id: Long,
    val title: String,
    val icon: String,
    val isSelected: Boolean = false,
)
