// Stand-in for Google Play services (plus): the people API. No Google code; the current person is the
// Google account signed in through the GoogleApiClient stand-in.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

/**
 * Play services' People also loads lists of people, unlike here.
 */
public class People {

    /**
     * The signed-in person, or null when no account is signed in.
     */
    public Person getCurrentPerson(GoogleApiClient client) {
        String[] account = GoogleApiClient.getSignedInAccount();
        if (account == null) {
            return null;
        }
        return new Person(account[0], account[2], account[3], account[4]);
    }
}
