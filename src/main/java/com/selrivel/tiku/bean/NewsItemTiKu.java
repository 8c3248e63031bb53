/*
 * Parsed reply for the home page article: a message and an optional data block with the title and
 * body. Callers must null-check getData() before reading the article, since the message may be all
 * there is.
 */
package com.selrivel.tiku.bean;

/**
 * Reply of the home page article request: the article in data, or only a message when there is none.
 */
public class NewsItemTiKu {

    public String message;
    public DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String title;
        public String body;

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
