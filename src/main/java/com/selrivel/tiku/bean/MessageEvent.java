/*
 * Event object with three constructors that fill value alone, value and object, or all three; any
 * field not passed stays null or 0. FreeCourseDetailActivity reads videoid from "changevideo"
 * events, so a sender must use the three-argument constructor there, or the lesson id read back is
 * 0.
 */
package com.selrivel.tiku.bean;

/**
 * Event passed between screens on the EventBus: value names the event, object and videoid carry
 * its data (a page, a video id, a lesson id).
 */
public class MessageEvent {

    public String value;
    public Object object;
    public int videoid;

    public MessageEvent(String value) {
        this.value = value;
    }

    public MessageEvent(String value, Object object) {
        this.value = value;
        this.object = object;
    }

    public MessageEvent(String value, Object object, int videoid) {
        this.value = value;
        this.object = object;
        this.videoid = videoid;
    }

    public String getValue() {
        return value;
    }

    public Object getObject() {
        return object;
    }

    public int getVideoid() {
        return videoid;
    }
}
