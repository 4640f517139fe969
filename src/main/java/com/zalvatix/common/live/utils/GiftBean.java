/*
 * Serializable gift model: a plain holder of a gift's identifying, display and numeric fields plus
 * a send count and a selection flag, each read and written through a getter and setter that does
 * no checking.
 */
package com.zalvatix.common.live.utils;

import java.io.Serializable;

 public class GiftBean implements Serializable {

    /**
     * Defaults to 1, so a gift never given a count is sent singly; setNum overwrites it with any
     * int, zero or negative included.
     */
    private int num = 1;//赠送的数量
    private String id;
    private String name;
    private String img_sl;
    private int ball_coin;
    private int experience;
    private String svg_file;
    private String spec_zt;
    /**
     * Not transient, so the selection flag travels with the object whenever it is serialized.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_sl() {
        return img_sl;
    }

    public void setImg_sl(String img_sl) {
        this.img_sl = img_sl;
    }

    public int getBall_coin() {
        return ball_coin;
    }

    public void setBall_coin(int ball_coin) {
        this.ball_coin = ball_coin;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public String getSvg_file() {
        return svg_file;
    }

    public void setSvg_file(String svg_file) {
        this.svg_file = svg_file;
    }

    public String getSpec_zt() {
        return spec_zt;
    }

    public void setSpec_zt(String spec_zt) {
        this.spec_zt = spec_zt;
    }
}
