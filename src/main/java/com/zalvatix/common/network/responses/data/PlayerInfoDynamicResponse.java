package com.zalvatix.common.network.responses.data;

/**
 * Holds one dynamic entry for player info: a title, an int user icon, a user name, a ball sort
 * label, a date string named data and an int seeNum. It mirrors ConsultingNewsResponse field for
 * field but shares no supertype with it. One cannot be passed where the other is expected, so
 * edits must be made in both.
 */
public class PlayerInfoDynamicResponse {
    // 新闻标题
    String newsTitlte;
    // 头像
    int userIcon;
    // 昵称
    String userName;
    // 竞彩球
    String ballSort;
    // 日期
    String data;
    // 阅读数量
    int seeNum;

    /**
     * Fills all six fields in declaration order with no validation, so null strings are stored as
     * given.
     */
    public PlayerInfoDynamicResponse(String newsTitlte, int userIcon, String userName, String ballSort, String data, int seeNum) {
        this.newsTitlte = newsTitlte;
        this.userIcon = userIcon;
        this.userName = userName;
        this.ballSort = ballSort;
        this.data = data;
        this.seeNum = seeNum;
    }

    public String getNewsTitlte() {
        return newsTitlte;
    }

    public void setNewsTitlte(String newsTitlte) {
        this.newsTitlte = newsTitlte;
    }

    public int getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(int userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBallSort() {
        return ballSort;
    }

    public void setBallSort(String ballSort) {
        this.ballSort = ballSort;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getSeeNum() {
        return seeNum;
    }

    public void setSeeNum(int seeNum) {
        this.seeNum = seeNum;
    }
}
