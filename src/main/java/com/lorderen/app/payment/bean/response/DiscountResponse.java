/*
 * Serializable holder for one discount activity (activityId, roundId, activityName and amount)
 * plus isSel and position. isSel and position change only through their setters.
 */
package com.lorderen.app.payment.bean.response;

import java.io.Serializable;

public class DiscountResponse implements Serializable {
    private String activityId;
    private String roundId;
    private String activityName;
    private long amount;
    /**
     * The JavaBeans accessors isSel() and setSel() name this property sel while the field is named
     * isSel. It starts false, the same as the primitive default.
     */
    private boolean isSel = false;
    private int position;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public long getAmount() {
        return amount;
    }

    public int getPosition() {
        return position;
    }

    public String getRoundId() {
        return roundId;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }
}
