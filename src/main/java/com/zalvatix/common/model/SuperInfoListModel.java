package com.zalvatix.common.model;

import java.io.Serializable;

/**
 * League and season shown by the league page tabs. Java getters, because the tabs pass the values
 * on to presenters that take non-null strings.
 */
public class SuperInfoListModel implements Serializable {
    private final String unionId;
    private final String years;
    private final String league_type;

    public SuperInfoListModel(String unionId, String years, String league_type) {
        this.unionId = unionId;
        this.years = years;
        this.league_type = league_type;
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
}
