/*
 * Holds one basketball odds push: a game id plus three odds objects. It has only getters and
 * setters with no checks, so any field stays null until it is set.
 */
package com.zalvatix.common.model;

import com.zalvatix.common.network.responses.score.BasketballIndexAsiaBean;
import com.zalvatix.common.network.responses.score.BasketballIndexEuropeBean;

/**
 * 篮球指数：欧赔 亚盘盘赔
 */
public class PushBasketBallDetailIndexBean {
    private String game_id;
    /**
     * odds_d and odds_y share the Asia bean type, while odds_e alone uses the Europe type.
     */
    private BasketballIndexAsiaBean odds_d;
    private BasketballIndexEuropeBean odds_e;
    private BasketballIndexAsiaBean odds_y;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public BasketballIndexEuropeBean getOdds_e() {
        return odds_e;
    }

    public void setOdds_e(BasketballIndexEuropeBean odds_e) {
        this.odds_e = odds_e;
    }

    public BasketballIndexAsiaBean getOdds_y() {
        return odds_y;
    }

    public void setOdds_y(BasketballIndexAsiaBean odds_y) {
        this.odds_y = odds_y;
    }

    public BasketballIndexAsiaBean getOdds_d() {
        return odds_d;
    }

    public void setOdds_d(BasketballIndexAsiaBean odds_d) {
        this.odds_d = odds_d;
    }
}
