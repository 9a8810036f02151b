/*
 * Carries an order review to be sent: which goods, the text and a grade, all Strings set through
 * setters only, with no getters.
 */
package com.selrovex.xiche.mvp.model.entity;

/**
 * @Description: 订单评价内容
 * @ClassName: ReviewJson
 */
public class ReviewJson {

    private String goods;
    private String content;
    private String grade; // 1..5

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
