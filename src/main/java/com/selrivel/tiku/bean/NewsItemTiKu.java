package com.selrivel.tiku.bean;

/**
 * Reply of the home page article request. No screen reads its content.
 */
public class NewsItemTiKu {
}
