// Stands in for Google+ Plus (Play services plus): its API, scopes, and the people and account
// calls, answered from the client's signed-in StandInAccount.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public class Plus {

    public static final String API = "Plus.API";
    public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";
    public static final String SCOPE_PLUS_PROFILE = "https://www.googleapis.com/auth/plus.me";

    public static final People PeopleApi = new People();
    public static final Account AccountApi = new Account();

    public static class Account {
        public String getAccountName(GoogleApiClient client) {
            return client.isConnected() ? client.getAccount().email : null;
        }
    }
}
