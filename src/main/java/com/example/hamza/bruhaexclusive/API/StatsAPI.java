/*
 * Turns the server's stats array into TicketStats objects, one per JSON row, through a
 * ServerRequest GET that carries the token and blocks until the reply arrives. Every row goes
 * through every setter, and the keys a row holds decide whether it reads as the event summary or
 * as a ticket type. A reply that is not a JSON array, including "" from an unreachable server,
 * yields an empty list.
 */
package com.example.hamza.bruhaexclusive.API;

import com.example.hamza.bruhaexclusive.Model.TicketStats;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An event's ticket and donation figures, computed by the server.
 */
public class StatsAPI {

    /**
     * The event summary first (name, date, picture and totals), then one entry per ticket type;
     * an empty list when the server refuses or cannot be reached.
     */
    public ArrayList<TicketStats> getStats(String eventId, String userToken) {
        ArrayList<TicketStats> stats = new ArrayList<>();
        String reply = ServerRequest.send("GET", "api/events/" + eventId + "/stats",
                ServerRequest.params("token", userToken));
        try {
            JSONArray rows = new JSONArray(reply);
            for (int i = 0; i < rows.length(); i++) {
                // getJSONObject still throws when an element is not an object; that ends the loop,
                // and the rows parsed so far are returned.
                JSONObject row = rows.getJSONObject(i);
                TicketStats stat = new TicketStats();
                // optString with a null fallback turns a missing key into null instead of
                // throwing, so summary rows and ticket-type rows can share one loop; a row that
                // holds only ticket-type keys gets null for every event field.
                stat.setEventName(row.optString("eventName", null));
                stat.setEventDate(row.optString("eventDate", null));
                stat.setEventPicture(row.optString("eventPicture", null));
                stat.setEventTicketTotalSold(row.optString("eventTicketTotalSold", null));
                stat.setTicketSaleTotalsalegrand(row.optString("ticketSaleTotalsalegrand", null));
                stat.setTicketSaleTotalHST(row.optString("ticketSaleTotalHST", null));
                stat.setTicketSaleTotalGrand(row.optString("ticketSaleTotalGrand", null));
                stat.setDonationTotalGrand(row.optString("donationTotalGrand", null));
                stat.setDonationFeeTotal(row.optString("donationFeeTotal", null));
                stat.setDonationTotal(row.optString("donationTotal", null));
                stat.setTotalPayout(row.optString("totalPayout", null));
                stat.setEventTicketType(row.optString("eventTicketType", null));
                stat.setEventTicketPrice(row.optString("eventTicketPrice", null));
                stat.setEventTicketSold(row.optString("eventTicketSold", null));
                stat.setEventTicketRemaining(row.optString("eventTicketRemaining", null));
                stat.setEventTicketTotal(row.optString("eventTicketTotal", null));
                stats.add(stat);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stats;
    }
}
