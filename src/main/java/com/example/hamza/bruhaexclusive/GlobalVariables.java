/*
 * Android keeps one Application object for the whole process, so screens reach the same instance
 * by casting getApplicationContext(). Its fields last only as long as the process; LoginActivity
 * also keeps the id and token in SharedPreferences.
 */
package com.example.hamza.bruhaexclusive;

import android.app.Application;

/**
 * The application: holds the signed-in user's id, token and name for every screen. LoginActivity
 * sets the id and token, HomePageActivity the name, and its logout blanks them.
 */
public class GlobalVariables extends Application {

    /**
     * The fields start as "" rather than null, so a getter called before sign-in returns an empty
     * string.
     */
    private String userId = "";
    private String userToken = "";
    private String userName = "";

    /** Not getUserId: Context already has a getUserId that returns an int. */
    public String getSignedInUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
