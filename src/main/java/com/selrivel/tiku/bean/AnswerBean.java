/*
 * Serializable, so a set of answers can be carried in an Intent or Bundle between screens. All
 * members are plain getters and setters except setAnswer, which takes the list of indexes and
 * stores it already encoded by fastjson.
 */
package com.selrivel.tiku.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * The user's answer to one question of the running exam. isTrue is 1 for right and 2 for wrong;
 * answer holds the chosen option indexes as a JSON array, e.g. "[0,2]".
 */
public class AnswerBean implements Serializable {

    public int id;
    public int type;
    public int position;
    /**
     * isdo marks the question as answered; isTrue keeps Java's default of 0 until a setter judges
     * it.
     */
    public boolean isdo;
    public int isTrue;
    public String answer;
    public double score;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isIsdo() {
        return isdo;
    }

    public void setIsdo(boolean isdo) {
        this.isdo = isdo;
    }

    public int getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(int isTrue) {
        this.isTrue = isTrue;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * No setter takes a String, and getAnswer returns the JSON text rather than a list; for
     * example, [1, 3] is stored as "[1,3]".
     */
    public void setAnswer(List<Integer> answer) {
        this.answer = JSON.toJSONString(answer);
    }

    public void setScore(double score) {
        this.score = score;
    }
}
