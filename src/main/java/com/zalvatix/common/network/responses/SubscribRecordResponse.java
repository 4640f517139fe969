/*
 * Carries one subscription record as three strings: vipTitle, vipTime and stopTime. All are set
 * through the constructor and exposed through getters and setters. The times stay as text, so
 * nothing here parses them or checks that vipTime comes before stopTime.
 */
package com.zalvatix.common.network.responses;

public class SubscribRecordResponse {
    private String vipTitle;
    private String vipTime;
    private String stopTime;

    public SubscribRecordResponse(String vipTitle, String vipTime, String stopTime) {
        this.vipTitle = vipTitle;
        this.vipTime = vipTime;
        this.stopTime = stopTime;
    }

    public String getVipTitle() {
        return vipTitle;
    }

    public void setVipTitle(String vipTitle) {
        this.vipTitle = vipTitle;
    }

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }
}
