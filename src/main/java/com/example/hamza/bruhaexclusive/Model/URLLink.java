/*
 * Holds the live and development base addresses and which one is current, starting on the live
 * one.
 */
package com.example.hamza.bruhaexclusive.Model;

public class URLLink {
    String liveLink = "https://eventsite.example/";
    String devLink = "http://dev.eventsite.example/";
    /**
     * Copied from liveLink when the object is built, so a later setLiveLink call does not change
     * currentLink.
     */
    String currentLink = liveLink;


    public String getLiveLink() {
        return liveLink;
    }

    public void setLiveLink(String liveLink) {
        this.liveLink = liveLink;
    }

    public String getDevLink() {
        return devLink;
    }

    public void setDevLink(String devLink) {
        this.devLink = devLink;
    }

    public String getCurrentLink() {
        return currentLink;
    }

    public void setCurrentLink(String currentLink) {
        this.currentLink = currentLink;
    }
}
