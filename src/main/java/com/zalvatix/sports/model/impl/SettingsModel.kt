/*
 * Declares a model that implements ISettingsModel and adds no members or state of its own.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.sports.model.inter.ISettingsModel

class SettingsModel constructor() : ISettingsModel
