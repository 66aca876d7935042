/*
 * A plain holder that two paths fill. UserProfile.getUserAbout sets only name and profilePicture.
 * CheckInAPI.getCheckInList sets the other five. Fields that the filling path does not set stay
 * null, so code that shows a ticket holder must read firstname and lastname, not name.
 */
package com.example.hamza.bruhaexclusive.Model;

/**
 * Either the signed-in user (name and picture) or one ticket holder on an event's check-in list
 * (names, email, ticket identifier and the checked-in flag, "1" when checked in).
 */
public class User {
    private String name;
    private String profilePicture;
    private String firstname;
    private String lastname;
    private String email;
    private String userTicketIdentifier;
    /**
     * Kept as the server's text, not a boolean, so testing it means comparing strings; a User from
     * getUserAbout has it null.
     */
    private String userCheckedIn;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserTicketIdentifier() {
        return userTicketIdentifier;
    }

    public void setUserTicketIdentifier(String userTicketIdentifier) {
        this.userTicketIdentifier = userTicketIdentifier;
    }

    public String getUserCheckedIn() {
        return userCheckedIn;
    }

    public void setUserCheckedIn(String userCheckedIn) {
        this.userCheckedIn = userCheckedIn;
    }
}
