// Stand-in for Google Play services (plus): Plus, the people and account APIs of a Google sign-in. No
// Google code; a client built with Plus.API signs in the account of the system property
// stub.google.account when it connects (see GoogleApiClient).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;

/**
 * MomentsApi and the scope constants are absent here.
 */
public final class Plus {
    public static final Api API = new Api(true);

    public static final People PeopleApi = new People();

    public static final Account AccountApi = new Account();
}
