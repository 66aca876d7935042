/*
 * Plain data holder for per-event ticket and donation statistics: an event's identity and display
 * fields, one ticket type's price and counts, and the sale, tax and donation totals. Every field
 * is a String with a matching getter and setter, so callers fill it field by field and read it
 * back unchanged; no value is parsed, checked or derived here.
 */
package com.example.hamza.bruhaexclusive.Model;

/**
 * All fields start null until their setter runs, so a getter for an unset field returns null
 * rather than an empty string or zero.
 */
public class TicketStats {
    /**
     * Counts and money amounts are kept as text exactly as given, so any sum or comparison needs
     * the caller to parse them first; "10" and "10.00" stay different strings.
     */
    private String totalPayout;
    private String eventName;
    private String eventDate;
    private String eventStartTime;
    private String eventId;
    private String eventPicture;
    private String eventTicketType;
    private String eventTicketPrice;
    /**
     * Remaining, sold and total counts are stored independently, and nothing here keeps remaining
     * plus sold equal to total.
     */
    private String eventTicketRemaining;
    private String eventTicketSold;
    private String eventTicketTotal;
    private String eventTicketTotalSold;
    /**
     * ticketSaleTotalsalegrand and ticketSaleTotalGrand differ only in letter case and are two
     * separate fields with their own accessors, so setting one leaves the other untouched.
     */
    private String ticketSaleTotalsalegrand;
    private String ticketSaleTotalHST;
    private String ticketSaleTotalGrand;
    /**
     * The three donation fields are also independent, so donationTotalGrand is whatever the caller
     * sets, not a sum of the other two.
     */
    private String donationTotal;
    private String donationFeeTotal;
    private String donationTotalGrand;


    public String getTotalPayout() {
        return totalPayout;
    }

    public void setTotalPayout(String totalPayout) {
        this.totalPayout = totalPayout;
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

    public String getEventStartTime() {
        return eventStartTime;
    }

    public void setEventStartTime(String eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventPicture() {
        return eventPicture;
    }

    public void setEventPicture(String eventPicture) {
        this.eventPicture = eventPicture;
    }

    public String getEventTicketType() {
        return eventTicketType;
    }

    public void setEventTicketType(String eventTicketType) {
        this.eventTicketType = eventTicketType;
    }

    public String getEventTicketPrice() {
        return eventTicketPrice;
    }

    public void setEventTicketPrice(String eventTicketPrice) {
        this.eventTicketPrice = eventTicketPrice;
    }

    public String getEventTicketRemaining() {
        return eventTicketRemaining;
    }

    public void setEventTicketRemaining(String eventTicketRemaining) {
        this.eventTicketRemaining = eventTicketRemaining;
    }

    public String getEventTicketSold() {
        return eventTicketSold;
    }

    public void setEventTicketSold(String eventTicketSold) {
        this.eventTicketSold = eventTicketSold;
    }

    public String getEventTicketTotal() {
        return eventTicketTotal;
    }

    public void setEventTicketTotal(String eventTicketTotal) {
        this.eventTicketTotal = eventTicketTotal;
    }

    public String getEventTicketTotalSold() {
        return eventTicketTotalSold;
    }

    public void setEventTicketTotalSold(String eventTicketTotalSold) {
        this.eventTicketTotalSold = eventTicketTotalSold;
    }

    /**
     * Reads the field with the lower-case "s"; getTicketSaleTotalGrand reads the other one.
     */
    public String getTicketSaleTotalsalegrand() {
        return ticketSaleTotalsalegrand;
    }

    public void setTicketSaleTotalsalegrand(String ticketSaleTotalsalegrand) {
        this.ticketSaleTotalsalegrand = ticketSaleTotalsalegrand;
    }

    public String getTicketSaleTotalHST() {
        return ticketSaleTotalHST;
    }

    public void setTicketSaleTotalHST(String ticketSaleTotalHST) {
        this.ticketSaleTotalHST = ticketSaleTotalHST;
    }

    public String getTicketSaleTotalGrand() {
        return ticketSaleTotalGrand;
    }

    public void setTicketSaleTotalGrand(String ticketSaleTotalGrand) {
        this.ticketSaleTotalGrand = ticketSaleTotalGrand;
    }

    public String getDonationTotal() {
        return donationTotal;
    }

    public void setDonationTotal(String donationTotal) {
        this.donationTotal = donationTotal;
    }

    public String getDonationFeeTotal() {
        return donationFeeTotal;
    }

    public void setDonationFeeTotal(String donationFeeTotal) {
        this.donationFeeTotal = donationFeeTotal;
    }

    public String getDonationTotalGrand() {
        return donationTotalGrand;
    }

    public void setDonationTotalGrand(String donationTotalGrand) {
        this.donationTotalGrand = donationTotalGrand;
    }
}
