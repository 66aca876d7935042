/*
 * Turns one event's attendee JSON into User objects and forwards check-in and check-out requests,
 * all through ServerRequest, which blocks the calling thread until the reply arrives. Every call
 * carries the signed-in token as a form parameter.
 */
package com.example.hamza.bruhaexclusive.API;

import com.example.hamza.bruhaexclusive.Model.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An event's ticket holders, and checking them in and out at the door.
 */
public class CheckInAPI {

    /** One User per ticket, or an empty list when the server refuses or cannot be reached. */
    public ArrayList<User> getCheckInList(String eventId, String userToken) {
        ArrayList<User> users = new ArrayList<>();
        // An unreachable server yields "", and a refusal yields text that is not an array; both
        // make the JSONArray constructor throw, so the list comes back empty.
        String reply = ServerRequest.send("GET", "api/events/" + eventId + "/attendees",
                ServerRequest.params("token", userToken));
        try {
            JSONArray rows = new JSONArray(reply);
            for (int i = 0; i < rows.length(); i++) {
                // A row missing any of the five keys throws inside the loop and ends it, but the
                // users parsed before that row are still returned.
                JSONObject row = rows.getJSONObject(i);
                User user = new User();
                user.setFirstname(row.getString("firstname"));
                user.setLastname(row.getString("lastname"));
                user.setEmail(row.getString("email"));
                user.setUserTicketIdentifier(row.getString("ticketIdentifier"));
                user.setUserCheckedIn(row.getString("checkedIn"));
                users.add(user);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return users;
    }

    /** The server's reply: "1" when the ticket is now checked in. */
    public String checkInUser(String eventId, String ticketIdentifier, String userToken) {
        // The reply is returned unparsed; callers test it for "1", and "" means the server was not
        // reached.
        return ServerRequest.send("POST", "api/events/" + eventId + "/checkin",
                ServerRequest.params("ticket", ticketIdentifier, "token", userToken));
    }

    /** The server's reply: "1" when the ticket is now checked out. */
    public String uncheckinUser(String eventId, String ticketIdentifier, String userToken) {
        return ServerRequest.send("POST", "api/events/" + eventId + "/uncheckin",
                ServerRequest.params("ticket", ticketIdentifier, "token", userToken));
    }
}
