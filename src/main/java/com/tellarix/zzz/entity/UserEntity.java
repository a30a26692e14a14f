/*
 * Holds the logged-in user's profile as plain fields. DbManager.saveUser builds one from a UserVo
 * with a null id and inserts it. UserEntityDao fills and reads it in constructor order.
 */
package com.tellarix.zzz.entity;

/**
 * The logged-in user's local profile row (table USER_ENTITY), written at login.
 */
public class UserEntity {

    /**
     * Null until inserted; UserEntityDao.updateKeyAfterInsert writes the new row id here, and
     * hasKey treats null as having no key yet.
     */
    private Long id;
    private long userId;
    private String userName;
    /**
     * Stored in a NOT NULL column, so an unset age is written as 0 rather than NULL.
     */
    private int age;
    private String constellation;
    private String userIcon;

    public UserEntity(Long id, long userId, String userName, int age, String constellation, String userIcon) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.age = age;
        this.constellation = constellation;
        this.userIcon = userIcon;
    }

    public UserEntity() {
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

    public int getAge() {
        return this.age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getConstellation() {
        return this.constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getUserIcon() {
        return this.userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

}
