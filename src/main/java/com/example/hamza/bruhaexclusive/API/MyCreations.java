/*
 * Turns the server's JSON array of one user's events into Event objects. The request carries the
 * user's token and goes through ServerRequest, which blocks until the reply arrives. Any reply
 * that is not a JSON array, including "" from an unreachable server, gives an empty list.
 */
package com.example.hamza.bruhaexclusive.API;

import com.example.hamza.bruhaexclusive.Model.Event;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the events that the signed-in user created.
 */
public class MyCreations {

    /** The user's events, or an empty list when the server refuses or cannot be reached. */
    public ArrayList<Event> getMyEvents(String userId, String userToken) {
        ArrayList<Event> events = new ArrayList<>();
        String reply = ServerRequest.send("GET", "api/users/" + userId + "/events",
                ServerRequest.params("token", userToken));
        try {
            JSONArray rows = new JSONArray(reply);
            for (int i = 0; i < rows.length(); i++) {
                // A row missing a key, or with a price that is not a number, throws and ends the
                // loop; events parsed before it stay in the list.
                JSONObject row = rows.getJSONObject(i);
                Event event = new Event();
                event.setEventId(row.getString("id"));
                event.setEventName(row.getString("name"));
                event.setEventDate(row.getString("date"));
                event.setEventPicture(row.getString("picture"));
                event.setEventPrice(row.getDouble("price"));
                events.add(event);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return events;
    }
}
