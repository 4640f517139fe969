/*
 * Holds a match id plus each side's name, id and image string. Only gameId and game_state can
 * change after construction, and game_state starts null because the constructor never sets it.
 */
package com.zalvatix.common.model

import java.io.Serializable

class FootballShowDetailsModel : Serializable {
    /**
     * The image parameters have no defaults, so every caller must pass them, even as null.
     */
    constructor(
        gameId: String? = null, nameHome: String? = null, nameAway: String? = null, idHome: String? = null, idAway: String? = null, home_team_img: String?, away_team_img: String?
    ) {
        this.gameId = gameId
        this.nameHome = nameHome
        this.nameAway = nameAway
        this.idHome = idHome
        this.idAway = idAway
        this.home_team_img = home_team_img
        this.away_team_img = away_team_img
    }

    var gameId: String? = null
    var game_state: String? = null
    val nameHome: String?
    val nameAway: String?
    val idHome: String?
    val idAway: String?
    val home_team_img: String?
    val away_team_img: String?
}
