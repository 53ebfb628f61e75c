/*
 * Plain holder of four strings and one int, all public and mutable, filled in constructor order
 * with no validation.
 */
package com.pelnemex.model.bean;

public class MagessListEntity {
    public String userIcon;
    public String userName;
    public String userMagess;
    public String magessTime;
    public int weiDuNum;

    public MagessListEntity(String userIcon, String userName, String userMagess, String magessTime, int weiDuNum) {
        this.userIcon = userIcon;
        this.userName = userName;
        this.userMagess = userMagess;
        this.magessTime = magessTime;
        this.weiDuNum = weiDuNum;
    }
}
