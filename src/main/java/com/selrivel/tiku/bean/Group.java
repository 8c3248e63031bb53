/*
 * Mutable row model for one chapter in the expandable catalogue lists: a name, three int chapter
 * figures, an expanded flag and the GroupMember rows beneath it. Every field has a plain getter
 * and setter with no checks, so an adapter can fill it and flip expanded freely.
 */
package com.selrivel.tiku.bean;

import java.util.List;

/**
 * A chapter row of the course catalogues, with its lessons or documents as members.
 */
public class Group {

    public String name;
    public int chapterMin;
    public int chapterPre;
    public int chapterPlanMin;
    /**
     * Defaults to false, so a new group reads as not expanded until setExpanded(true) is called.
     */
    public boolean expanded;
    /**
     * Null until setMemberList is called. The setter stores the caller's list itself, so later
     * changes to that list show through here.
     */
    public List<GroupMember> memberList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChapterMin() {
        return chapterMin;
    }

    public void setChapterMin(int chapterMin) {
        this.chapterMin = chapterMin;
    }

    public int getChapterPre() {
        return chapterPre;
    }

    public void setChapterPre(int chapterPre) {
        this.chapterPre = chapterPre;
    }

    public int getChapterPlanMin() {
        return chapterPlanMin;
    }

    public void setChapterPlanMin(int chapterPlanMin) {
        this.chapterPlanMin = chapterPlanMin;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<GroupMember> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<GroupMember> memberList) {
        this.memberList = memberList;
    }
}
