/*
 * Plain model of one news category, with its id kept as a string and its display name; getters
 * only.
 */
package com.selrivel.tiku.bean;

/**
 * A news category of the learnsite host.
 */
public class NewsInformation {

    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
