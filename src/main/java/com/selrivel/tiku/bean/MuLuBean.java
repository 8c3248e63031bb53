/*
 * Plain holder of an int Img plus name, iconurl, int id and tip, filled by the five-argument
 * constructor or by public fields.
 */
package com.selrivel.tiku.bean;

public class MuLuBean {

    public int Img;
    public String name;
    public String iconurl;
    public int id;

    public MuLuBean(int img, String name, String iconurl, int id, String tip) {
        Img = img;
        this.name = name;
        this.iconurl = iconurl;
        this.id = id;
        this.tip = tip;
    }

    public MuLuBean() {
    }

    public String tip;
}
