/*
 * Serves as the sign-up and log-in request body, the user reply and the saved user, all through
 * Gson, which reads and writes the private fields directly. The token and email-verified flag have
 * no setters, so only parsed JSON fills them.
 */
package com.cyretia.arniko;

/**
 * The user as the school API sends it. statusCode and errorItem are filled in by LoginViewModel
 * and are neither sent nor saved.
 */
public class LoginResponse {
    private String fullName;
    private String phoneNumber;
    private String username;
    private String email;
    private String password;
    private String token;
    private boolean isEmailVerified;

    /**
     * Gson skips transient fields both ways, so no JSON key can set them; statusCode reads 0 and
     * errorItem reads null until they are assigned.
     */
    transient int statusCode;
    transient ErrorItem errorItem;

    public static class ErrorItem {
        String errorMessage;

        ErrorItem(String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }

    /**
     * Every sign-up field is filled.
     */
    public boolean isValid() {
        // Requires all four fields to be non-null, since isEmpty is called on each; username is
        // not checked.
        return !fullName.isEmpty() && !phoneNumber.isEmpty() && !email.isEmpty() && !password.isEmpty();
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public boolean isIsEmailVerified() {
        return isEmailVerified;
    }
}
