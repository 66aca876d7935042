/*
 * Wraps two ServerRequest calls, each of whose replies is parsed as one JSON object. The first is
 * a POST that trades an email and password for a user id and token. The second is a GET, sent with
 * that token, for the profile.
 */
package com.example.hamza.bruhaexclusive.API;

import com.example.hamza.bruhaexclusive.Model.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the user in and fetches the signed-in user's profile from the event site's server.
 */
public class UserProfile {

    /**
     * Checks the email and password with the server. Returns the user id and a fresh token, in
     * that order, or null when the server refuses the pair or cannot be reached.
     */
    public String[] login(String email, String password) {
        String reply = ServerRequest.send("POST", "api/login",
                ServerRequest.params("email", email, "password", password));
        try {
            JSONObject session = new JSONObject(reply);
            // Any reply that lacks either key, including "" when the server was not reached,
            // throws here, so a refusal and a network failure look the same to the caller.
            return new String[]{session.getString("userId"), session.getString("token")};
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The user's name and picture. A refused or failed call gives an empty User, whose null name
     * HomePageActivity shows as a blank title.
     */
    public User getUserAbout(String userId, String userToken) {
        User user = new User();
        String reply = ServerRequest.send("GET", "api/users/" + userId,
                ServerRequest.params("token", userToken));
        try {
            JSONObject about = new JSONObject(reply);
            // If the name is present but the picture is missing, the name stays set and the
            // picture stays null.
            user.setName(about.getString("name"));
            user.setProfilePicture(about.getString("picture"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }
}
