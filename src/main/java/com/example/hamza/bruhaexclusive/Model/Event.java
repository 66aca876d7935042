/*
 * Holds one event row from MyCreations.getMyEvents. Each field is set once from the JSON and read
 * back through a plain getter; a field that is never set stays null, or 0 for the price.
 */
package com.example.hamza.bruhaexclusive.Model;

/**
 * An event that the user created. The date is the server's "MM/DD/YYYY HH:MM" text; a price of 0
 * means a free event.
 */
public class Event {
    /**
     * The id is kept as text, as getMyEvents reads it with getString.
     */
    private String eventId;
    private String eventName;
    private String eventDate;
    private String eventPicture;
    /**
     * The price is the only number here, read with getDouble where the other fields are read with
     * getString.
     */
    private double eventPrice;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getEventPicture() {
        return eventPicture;
    }

    public void setEventPicture(String eventPicture) {
        this.eventPicture = eventPicture;
    }

    public double getEventPrice() {
        return eventPrice;
    }

    public void setEventPrice(double eventPrice) {
        this.eventPrice = eventPrice;
    }
}
