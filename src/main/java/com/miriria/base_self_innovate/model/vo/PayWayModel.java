/*
 * Serializable holder for one payment option. It keeps a title, two icon strings, an integer pay
 * type, a fast-payment state and a selection flag. Each value is a public field and also has a
 * getter/setter pair.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;

public class PayWayModel implements Serializable {
    public String title;
    public String homeIcon, regIcon;
    public int payType;
    /**
     * Starts false, so a new option is unselected until setCheck(true) runs. isCheck() and
     * setCheck read and write this one field.
     */
    public boolean isCheck = false;
    public int fastPaymentState;

    public int getFastPaymentState() {
        return fastPaymentState;
    }

    public void setFastPaymentState(int fastPaymentState) {
        this.fastPaymentState = fastPaymentState;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setHomeIcon(String homeIcon) {
        this.homeIcon = homeIcon;
    }

    public String getHomeIcon() {
        return homeIcon;
    }

    public String getRegIcon() {
        return regIcon;
    }

    public void setRegIcon(String regIcon) {
        this.regIcon = regIcon;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
