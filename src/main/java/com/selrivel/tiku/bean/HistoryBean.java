/*
 * Read-only model of one practice-history entry. Fields are public and there are no setters, so
 * values come from the parser or from direct assignment. Nothing here bounds didCount by
 * questionNum.
 */
package com.selrivel.tiku.bean;

/**
 * One entry of the practice history: the paper done, its question count and how many were done.
 */
public class HistoryBean {

    public int id;
    public String name;
    public int questionNum;
    public int didCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getDidCount() {
        return didCount;
    }
}
