package com.zalvatix.common.model;

import com.zalvatix.common.network.responses.SuperLeagueBean;

import java.io.Serializable;

/**
 * League, season and groups of one standings page. Java getters, because the page passes the
 * values on to presenters that take non-null strings.
 */
public class SuperInfoScoreListModel implements Serializable {
    private final String unionId;
    private final String years;
    private final String league_type;
    private final SuperLeagueBean[] group;

    public SuperInfoScoreListModel(String unionId, String years, String league_type, SuperLeagueBean[] group) {
        this.unionId = unionId;
        this.years = years;
        this.league_type = league_type;
        this.group = group;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getYears() {
        return years;
    }

    public String getLeague_type() {
        return league_type;
    }

    public SuperLeagueBean[] getGroup() {
        return group;
    }
}
