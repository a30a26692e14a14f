/*
 * Holds one followed user's data as plain fields, with a full constructor, a no-argument
 * constructor, and a getter and setter for each field. Nothing here reads or checks the values.
 * The id is a boxed Long, so an object can carry no key at all. The other numbers and the flag are
 * primitives, so they fall back to 0 or false when left unset.
 */
package com.tellarix.zzz.entity;

/**
 * A followed user kept locally (table FOCUS_ENTITY).
 */
public class FocusEntity {

    /**
     * Boxed so it can be null, unlike userId, which defaults to 0 when unset.
     */
    private Long id;
    private long userId;
    private String userName;
    /**
     * Kept as text here, while UserEntity stores age as an int.
     */
    private String age;
    private boolean focus;
    private String sign;
    private String constellation;
    private String icon;

    public FocusEntity(Long id, long userId, String userName, String age, boolean focus, String sign, String constellation, String icon) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.age = age;
        this.focus = focus;
        this.sign = sign;
        this.constellation = constellation;
        this.icon = icon;
    }

    public FocusEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAge() {
        return this.age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * The getter for this boolean is named getFocus rather than isFocus.
     */
    public boolean getFocus() {
        return this.focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public String getSign() {
        return this.sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getConstellation() {
        return this.constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
