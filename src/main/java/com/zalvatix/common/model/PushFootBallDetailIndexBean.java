/*
 * Holds one football odds push: a game id plus four odds objects. It has only plain getters and
 * setters with no checks, so any field stays null until it is set.
 */
package com.zalvatix.common.model;

import com.zalvatix.common.network.responses.score.FootballIndexAsiaBean;
import com.zalvatix.common.network.responses.score.FootballIndexBetfairBean;
import com.zalvatix.common.network.responses.score.FootballIndexEuropeBean;

/**
 * 足球指数：欧赔 亚盘盘赔 即时盘口
 */
public class PushFootBallDetailIndexBean {
    private String game_id;
    /**
     * odds_y and odds_d share the Asia bean type; odds_e uses the Europe type and odds_b the
     * Betfair type. The getters are in a different order from the fields, but each pair reads and
     * writes only its own field.
     */
    private FootballIndexEuropeBean odds_e;
    private FootballIndexAsiaBean odds_y;
    private FootballIndexAsiaBean odds_d;
    private FootballIndexBetfairBean odds_b;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public FootballIndexEuropeBean getOdds_e() {
        return odds_e;
    }

    public void setOdds_e(FootballIndexEuropeBean odds_e) {
        this.odds_e = odds_e;
    }

    public FootballIndexAsiaBean getOdds_y() {
        return odds_y;
    }

    public void setOdds_y(FootballIndexAsiaBean odds_y) {
        this.odds_y = odds_y;
    }

    public FootballIndexAsiaBean getOdds_d() {
        return odds_d;
    }

    public void setOdds_d(FootballIndexAsiaBean odds_d) {
        this.odds_d = odds_d;
    }

    public FootballIndexBetfairBean getOdds_b() {
        return odds_b;
    }

    public void setOdds_b(FootballIndexBetfairBean odds_b) {
        this.odds_b = odds_b;
    }
}
