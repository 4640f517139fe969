/*
 * Holds one league tab entry as three strings: league, league_name and league_img. Only the
 * default constructor exists, so all three start null until their setters are called.
 */
package com.zalvatix.common.network.responses.recommend;

public class RecommendBigDataWaveTabBean {

    private String league;
    private String league_name;
    private String league_img;

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getLeague_name() {
        return league_name;
    }

    public void setLeague_name(String league_name) {
        this.league_name = league_name;
    }

    public String getLeague_img() {
        return league_img;
    }

    public void setLeague_img(String league_img) {
        this.league_img = league_img;
    }
}
