/*
 * Carries one game: an id, home and away team images and names, a game stamp, a hide flag, a buy
 * count, money, a union name and colour, and a nested AiSpfBean holding win, flat and negative
 * strings. No constructor is declared, so instances start with zero ints and null references and
 * are filled through setters. Team and union names are lists of strings. getUnion_simple_name
 * reduces the union list to its first element.
 */
package com.zalvatix.common.network.responses.recommend;

import java.util.List;

public class RecommendBigDataAiBean {

    private int game_id;
    private String away_team_img;
    private String game_stamp;
    private AiSpfBean ai_spf;
    private String home_team_img;
    /**
     * Stored as an int rather than a boolean, and this class gives no meaning to particular
     * values.
     */
    private int is_hide;
    private int buy_count;
    private String money;
    private String union_color;
    /**
     * May be null or empty; getUnion_simple_name handles both cases.
     */
    private List<String> union_name;
    private List<String> home_team_name;
    private List<String> away_team_name;

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public String getUnion_color() {
        return union_color;
    }

    public void setUnion_color(String union_color) {
        this.union_color = union_color;
    }

    public String getHome_team_img() {
        return home_team_img;
    }

    public void setHome_team_img(String home_team_img) {
        this.home_team_img = home_team_img;
    }

    public String getAway_team_img() {
        return away_team_img;
    }

    public void setAway_team_img(String away_team_img) {
        this.away_team_img = away_team_img;
    }

    public String getGame_stamp() {
        return game_stamp;
    }

    public void setGame_stamp(String game_stamp) {
        this.game_stamp = game_stamp;
    }

    public AiSpfBean getAi_spf() {
        return ai_spf;
    }

    public void setAi_spf(AiSpfBean ai_spf) {
        this.ai_spf = ai_spf;
    }

    public int getIs_hide() {
        return is_hide;
    }

    public void setIs_hide(int is_hide) {
        this.is_hide = is_hide;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference are seen by
     * this bean.
     */
    public List<String> getUnion_name() {
        return union_name;
    }
    /**
     * Returns the first union name, or an empty string when the list is null or has no elements.
     * For example, a list of two names yields the first and a null list yields an empty string. A
     * list whose first element is null still returns null.
     */
    public String getUnion_simple_name() {
        if (union_name == null || union_name.size() == 0)
            return "";
        return union_name.get(0);
    }

    public void setUnion_name(List<String> union_name) {
        this.union_name = union_name;
    }

    public List<String> getHome_team_name() {
        return home_team_name;
    }

    public void setHome_team_name(List<String> home_team_name) {
        this.home_team_name = home_team_name;
    }

    public List<String> getAway_team_name() {
        return away_team_name;
    }

    public void setAway_team_name(List<String> away_team_name) {
        this.away_team_name = away_team_name;
    }

    /**
     * Static nested type, so it can be created without an outer instance. Its three values stay as
     * unparsed strings.
     */
    public static class AiSpfBean {

        private String win;
        private String flat;
        private String negative;

        public String getWin() {
            return win;
        }

        public void setWin(String win) {
            this.win = win;
        }

        public String getFlat() {
            return flat;
        }

        public void setFlat(String flat) {
            this.flat = flat;
        }

        public String getNegative() {
            return negative;
        }

        public void setNegative(String negative) {
            this.negative = negative;
        }
    }
}
