package com.zalvatix.common.network.responses.consulting;

/**
 * Describes one hot item: race name and date, the fingting string, race ball, a purchase amount
 * and its return, a sort ball, a read count and readData. The nine-argument constructor fills
 * every field, each field has a getter and setter, and no field is derived from another. money is
 * the only int, while returnMoney and readNum stay strings, so any arithmetic between amount and
 * return needs parsing first.
 */
public class ConsultingNewsHotResponse {
    // 赛事
    String raceName;
    // 时间
    String raceDate;
    // 比分
    String fingting;
    // 竞彩球
    String raceBall;
    // 购买金额
    int money;
    // 购买收益
    String returnMoney;
    // 排序——竞彩球
    String sortBall;
    // 阅读数量
    String readNum;
    // 读取数据
    String readData;

    /**
     * Eight of the nine parameters are Strings in field order, so a swapped pair at a call site
     * compiles without error. Only money, the fifth argument, is distinguished by type.
     */
    public ConsultingNewsHotResponse(String raceName, String raceDate, String fingting, String raceBall, int money, String returnMoney, String sortBall, String readNum, String readData) {
        this.raceName = raceName;
        this.raceDate = raceDate;
        this.fingting = fingting;
        this.raceBall = raceBall;
        this.money = money;
        this.returnMoney = returnMoney;
        this.sortBall = sortBall;
        this.readNum = readNum;
        this.readData = readData;
    }

    public String getRaceName() {
        return raceName;
    }

    public void setRaceName(String raceName) {
        this.raceName = raceName;
    }

    public String getRaceDate() {
        return raceDate;
    }

    public void setRaceDate(String raceDate) {
        this.raceDate = raceDate;
    }

    public String getFingting() {
        return fingting;
    }

    public void setFingting(String fingting) {
        this.fingting = fingting;
    }

    public String getRaceBall() {
        return raceBall;
    }

    public void setRaceBall(String raceBall) {
        this.raceBall = raceBall;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getReturnMoney() {
        return returnMoney;
    }

    public void setReturnMoney(String returnMoney) {
        this.returnMoney = returnMoney;
    }

    public String getSortBall() {
        return sortBall;
    }

    public void setSortBall(String sortBall) {
        this.sortBall = sortBall;
    }

    public String getReadNum() {
        return readNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public String getReadData() {
        return readData;
    }

    public void setReadData(String readData) {
        this.readData = readData;
    }
}
