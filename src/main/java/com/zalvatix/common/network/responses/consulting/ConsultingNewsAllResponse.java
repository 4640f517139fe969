/*
 * Holds one news item with an int icon, an author name, a date and content, all supplied through
 * the four-argument constructor. The date is kept as text, so any formatting or sorting by date
 * happens outside this class.
 */
package com.zalvatix.common.network.responses.consulting;

public class ConsultingNewsAllResponse {
    // 头像
    int radioIcon;
    // 作者
    String radioName;
    // 日期
    String date;
    // 内容
    String content;

    /**
     * Stores each argument as given with no null checks. The package-private fields let
     * same-package code bypass the setters.
     */
    public ConsultingNewsAllResponse(int radioIcon, String radioName, String date, String content) {
        this.radioIcon = radioIcon;
        this.radioName = radioName;
        this.date = date;
        this.content = content;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
