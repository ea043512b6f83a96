/*
 * Declares a singleton object that currently holds no data or functions.
 */
package org.solvarix.dress.features.outfit.model

object OutfitMockData {
}
