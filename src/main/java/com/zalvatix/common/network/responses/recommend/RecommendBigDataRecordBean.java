/*
 * Holds one match record: tournament name, home and away team names and images, an open time,
 * rate, victory and index strings, a match id, a team id, an unlock amount, and two int flags,
 * is_guest and is_pay. No constructor is declared, so the default one leaves ints at 0 and strings
 * null until setters run. Every value is stored exactly as set, with no conversion, parsing or
 * cross-field checking.
 */
package com.zalvatix.common.network.responses.recommend;

public class RecommendBigDataRecordBean {

    /**
     * Capitalised unlike the other fields. Its getter and setter use TournamentName in camel case
     * while the rest keep snake case.
     */
    private String TournamentName;
    private String home_team_name;
    private String open_time;
    private String rate;
    private String victory;
    private String index;
    /**
     * An int flag. Nothing here maps its values to meanings, so any value is stored as is.
     */
    private int is_guest;
    private String home_team_img;
    private String away_team_img;
    private String away_team_name;
    /**
     * Kept as a String, as is team_id, so leading zeros or non-digit ids survive without
     * conversion.
     */
    private String match_id;
    private int is_pay;
    /**
     * Stored as text rather than a number, so any arithmetic on the amount needs parsing outside
     * this class.
     */
    private String unlock_money;
    private String team_id;

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public String getUnlock_money() {
        return unlock_money;
    }

    public void setUnlock_money(String unlock_money) {
        this.unlock_money = unlock_money;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getTournamentName() {
        return TournamentName;
    }

    public void setTournamentName(String TournamentName) {
        this.TournamentName = TournamentName;
    }

    public String getHome_team_name() {
        return home_team_name;
    }

    public void setHome_team_name(String home_team_name) {
        this.home_team_name = home_team_name;
    }

    public String getAway_team_name() {
        return away_team_name;
    }

    public void setAway_team_name(String away_team_name) {
        this.away_team_name = away_team_name;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getVictory() {
        return victory;
    }

    public void setVictory(String victory) {
        this.victory = victory;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public int getIs_guest() {
        return is_guest;
    }

    public void setIs_guest(int is_guest) {
        this.is_guest = is_guest;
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

}
