package com.app.base.util;

/**
 * The id of the logged-in user (0 when nobody is logged in).
 */
public class UserIdHolder {

    /**
     * volatile, so a set on one thread is seen by readers on others.
     */
    private static volatile long userId;

    public static void setUserId(long id) {
        userId = id;
    }

    public static long getUserId() {
        return userId;
    }

    public static void clear() {
        userId = 0;
    }
}
