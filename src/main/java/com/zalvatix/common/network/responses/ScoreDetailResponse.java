/*
 * Holds one row of score detail: a ranking, a team icon and name, counts for session, victory,
 * flat and negative, a getORlose string and a score. The single constructor sets every field. Each
 * field has a plain getter and setter, so the object stays mutable and does no checks or
 * derivations.
 */
package com.zalvatix.common.network.responses;

public class ScoreDetailResponse {
    private int ranking;
    private int teamIcon;
    private String teamName;
    private int session;
    private int victory;
    private int flat;
    private int negative;
    private String getORlose;
    /**
     * Capitalised unlike its siblings. The constructor and setScore assign it without this.
     * because their parameter is the lower-case score, so the names never clash.
     */
    private int Score;

    /**
     * Arguments follow field declaration order. Seven of the nine are ints, so swapping victory,
     * flat and negative at a call site still compiles.
     */
    public ScoreDetailResponse(int ranking, int teamIcon, String teamName, int session, int victory, int flat, int negative, String getORlose, int score) {
        this.ranking = ranking;
        this.teamIcon = teamIcon;
        this.teamName = teamName;
        this.session = session;
        this.victory = victory;
        this.flat = flat;
        this.negative = negative;
        this.getORlose = getORlose;
        Score = score;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getTeamIcon() {
        return teamIcon;
    }

    public void setTeamIcon(int teamIcon) {
        this.teamIcon = teamIcon;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getSession() {
        return session;
    }

    public void setSession(int session) {
        this.session = session;
    }

    public int getVictory() {
        return victory;
    }

    public void setVictory(int victory) {
        this.victory = victory;
    }

    public int getFlat() {
        return flat;
    }

    public void setFlat(int flat) {
        this.flat = flat;
    }

    public int getNegative() {
        return negative;
    }

    public void setNegative(int negative) {
        this.negative = negative;
    }

    public String getGetORlose() {
        return getORlose;
    }

    public void setGetORlose(String getORlose) {
        this.getORlose = getORlose;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }
}
