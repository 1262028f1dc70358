/*
 * Built by ApiClient from the response JSON's status field; LoginFragmentTest shows other statuses
 * as a toast.
 */
package com.garnobex.iptv.models.login;

/**
 * The provider's answer to a login: its status, "ACTIVE" when the account may watch.
 */
public class Login {
    private final String status;

    public Login(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
