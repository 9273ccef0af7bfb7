/*
 * Holds a praise flag and count. Unlike CourseWare.getPraiseAmount, this getPraiseAmount returns
 * the stored string, including null or empty.
 */
package com.elleza.android.module.courseware.service.model;

public class Praise {

    private int praise;

    private String praiseAmount;

    public int getPraise() {

        return praise;
    }

    public String getPraiseAmount() {

        return praiseAmount;
    }

    public void setPraise(final int praise) {

        this.praise = praise;
    }

    public void setPraiseAmount(final String praiseAmount) {

        this.praiseAmount = praiseAmount;
    }
}
