/*
 * Describes one recommendation entry: an int icon plus six strings for name, shooting, read count,
 * race ball and return-rate figures. Unlike the other consulting responses it also has an empty
 * constructor, so an instance can be built first and filled through setters. The fields are
 * package-private, so classes in the same package can read them directly as well as through
 * getters.
 */
package com.zalvatix.common.network.responses.consulting;

public class ConsultingBallRecommendResponse {
    // 头像
    int radioIcon;
    // 昵称
    String radioName;
    // 连赢
    String shooting;

    // 阅读数量
    String readNum;
    // 竞彩球
    String raceBall;
    // 回报率
    String rateReturn;
    // 回报率的数量
    String rateReturnNum;

    /**
     * Leaves radioIcon at 0 and every string field null until a setter runs.
     */
    public ConsultingBallRecommendResponse() {
    }

    /**
     * Takes values in field declaration order. All but the first are Strings, so swapping two of
     * them at a call site still compiles.
     */
    public ConsultingBallRecommendResponse(int radioIcon, String radioName, String shooting, String readNum, String raceBall, String rateReturn, String rateReturnNum) {
        this.radioIcon = radioIcon;
        this.radioName = radioName;
        this.shooting = shooting;
        this.readNum = readNum;
        this.raceBall = raceBall;
        this.rateReturn = rateReturn;
        this.rateReturnNum = rateReturnNum;
    }

    public int getRadioIcon() {
        return radioIcon;
    }

    public void setRadioIcon(int radioIcon) {
        this.radioIcon = radioIcon;
    }

    public String getRadioName() {
        return radioName;
    }

    public void setRadioName(String radioName) {
        this.radioName = radioName;
    }

    public String getShooting() {
        return shooting;
    }

    public void setShooting(String shooting) {
        this.shooting = shooting;
    }

    public String getReadNum() {
        return readNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public String getRaceBall() {
        return raceBall;
    }

    public void setRaceBall(String raceBall) {
        this.raceBall = raceBall;
    }

    public String getRateReturn() {
        return rateReturn;
    }

    public void setRateReturn(String rateReturn) {
        this.rateReturn = rateReturn;
    }

    public String getRateReturnNum() {
        return rateReturnNum;
    }

    public void setRateReturnNum(String rateReturnNum) {
        this.rateReturnNum = rateReturnNum;
    }
}
