// Part of the Play services stand-in (no such class in the library): the Google account that
// GoogleApiClient.connect signs in. Set by the start or a test; none means SIGN_IN_REQUIRED.
package com.google.android.gms;

public final class StandInAccount {

    /** Action of the Intent that a SIGN_IN_REQUIRED result's resolution starts. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.StandInAccount.SIGN_IN";

    private static StandInAccount sAccount;

    public final String email, givenName, familyName, id, photoUrl, coverUrl;

    private StandInAccount(String email, String givenName, String familyName, String id,
                           String photoUrl, String coverUrl) {
        this.email = email;
        this.givenName = givenName;
        this.familyName = familyName;
        this.id = id;
        this.photoUrl = photoUrl;
        this.coverUrl = coverUrl;
    }

    public static void set(String email, String givenName, String familyName, String id,
                           String photoUrl, String coverUrl) {
        sAccount = new StandInAccount(email, givenName, familyName, id, photoUrl, coverUrl);
    }

    public static void clear() {
        sAccount = null;
    }

    public static StandInAccount get() {
        return sAccount;
    }
}
