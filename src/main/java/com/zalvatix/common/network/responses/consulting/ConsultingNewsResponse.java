package com.zalvatix.common.network.responses.consulting;

/**
 * Models one news list entry with a title, an int user icon, a user name, a ball sort label, a
 * date string held in data, and an int seeNum. The constructor fixes all six fields, but they
 * remain mutable through setters. The layout matches PlayerInfoDynamicResponse exactly, yet the
 * two types are unrelated, so a change to one does not reach the other.
 */
public class ConsultingNewsResponse {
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
     * The ints sit at positions two and six among Strings, so the compiler can catch only
     * misplaced arguments at those two positions.
     */
    public ConsultingNewsResponse(String newsTitlte, int userIcon, String userName, String ballSort, String data, int seeNum) {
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
