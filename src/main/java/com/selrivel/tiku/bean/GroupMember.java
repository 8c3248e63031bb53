/*
 * Mutable row model for one entry under a Group: an id, a name, several int figures, an is_end
 * flag, a video id, a try flag and a path. Getters and setters only assign and return, with no
 * range or null checks, so whatever the caller stores is what the adapter reads back.
 */
package com.selrivel.tiku.bean;

/**
 * A lesson or document row of the course catalogues. is_end is 1 for a finished lesson, istry marks
 * a lesson that can be watched before buying, path is a document's address.
 */
public class GroupMember {

    public int id;
    public String name;
    public int minute;
    public int planMin;
    public int per;
    /**
     * An int, not a boolean, so it is tested against 1; a new object holds 0.
     */
    public int is_end;
    /**
     * An empty or null vid makes FreeCourseDetailActivity.play return without playing.
     */
    public String vid;
    /**
     * A boolean here, while LessonsBean keeps the same mark as the int is_try, so copying one into
     * the other needs a conversion such as is_try == 1.
     */
    public boolean istry;
    public String path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getPlanMin() {
        return planMin;
    }

    public void setPlanMin(int planMin) {
        this.planMin = planMin;
    }

    public int getPer() {
        return per;
    }

    public void setPer(int per) {
        this.per = per;
    }

    public int getIs_end() {
        return is_end;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public boolean isIstry() {
        return istry;
    }

    public void setIstry(boolean istry) {
        this.istry = istry;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
