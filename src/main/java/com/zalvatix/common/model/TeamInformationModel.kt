package com.zalvatix.common.model

import java.io.Serializable

/**
 * Opens a team page.
 */
class TeamInformationModel(
    val teamId: String?
) : Serializable
