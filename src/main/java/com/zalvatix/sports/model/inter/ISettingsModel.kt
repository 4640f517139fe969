/*
 * An empty interface with no methods, so it serves only as a type.
 */
package com.zalvatix.sports.model.inter

interface ISettingsModel {
}
