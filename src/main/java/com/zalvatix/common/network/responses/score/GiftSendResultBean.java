/*
 * Carries the result of sending a gift as one int and six strings, each read and written through a
 * plain getter and setter pair with no checks or conversion, so any value given is stored exactly
 * as passed.
 */
package com.zalvatix.common.network.responses.score;

public class GiftSendResultBean {

    private String alevel;
    private String zlevel;
    private String bg_img;
    private String img_sl;
    private String ymoney;
    private String name;
    /**
     * Unlike the String fields, which stay null until set, this int reads as 0 when no value was
     * ever stored.
     */
    private int sj_zt;


    public int getSj_zt() {
        return sj_zt;
    }

    public void setSj_zt(int sj_zt) {
        this.sj_zt = sj_zt;
    }

    public String getAlevel() {
        return alevel;
    }

    public void setAlevel(String alevel) {
        this.alevel = alevel;
    }

    public String getZlevel() {
        return zlevel;
    }

    public void setZlevel(String zlevel) {
        this.zlevel = zlevel;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public String getImg_sl() {
        return img_sl;
    }

    public void setImg_sl(String img_sl) {
        this.img_sl = img_sl;
    }

    public String getYmoney() {
        return ymoney;
    }

    public void setYmoney(String ymoney) {
        this.ymoney = ymoney;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
