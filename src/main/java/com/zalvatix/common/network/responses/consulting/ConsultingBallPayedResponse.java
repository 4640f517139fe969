/*
 * Wraps a single int radioIcon, which the constructor sets and the setter can later change.
 */
package com.zalvatix.common.network.responses.consulting;

public class ConsultingBallPayedResponse {
    // 头像
    int radioIcon;

    public ConsultingBallPayedResponse(int radioIcon) {
        this.radioIcon = radioIcon;
    }

    public int getRadioIcon() {
        return radioIcon;
    }

    public void setRadioIcon(int radioIcon) {
        this.radioIcon = radioIcon;
    }
}
