package com.selrivel.tiku.bean;

/**
 * One page of classes; the rows sit in data.records, in the same form as a page of courses.
 */
public class ClassMoreListBean extends CourseMoreListBean {
}
