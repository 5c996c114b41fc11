/*
 * Holds two login values set once in the constructor; there are no getters or setters to change or
 * read them.
 */
package com.vellerex.ngpillai.RequestClasses;

/**
 * Login request body. Without annotations a field-based serializer such as Gson writes the field
 * names, username and password, as keys.
 */
public class LoginRequest {

    private String username;
    private String password;

    public LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }

}
