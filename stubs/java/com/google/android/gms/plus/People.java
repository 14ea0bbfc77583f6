// Stands in for Google+ People (Plus.PeopleApi): the signed-in person; load answers with that
// person whatever id it is given, and fails when the client is not connected.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

public class People {

    public Person getCurrentPerson(GoogleApiClient client) {
        return client.isConnected() ? new Person(client.getAccount()) : null;
    }

    public PendingResult<LoadPeopleResult> load(GoogleApiClient client, String personId) {
        Person person = getCurrentPerson(client);
        return new PendingResult<>(new LoadPeopleResult(new Status(person != null),
                person != null ? new PersonBuffer(person) : null));
    }

    public static class LoadPeopleResult {

        private final Status mStatus;
        private final PersonBuffer mPersonBuffer;

        public LoadPeopleResult(Status status, PersonBuffer personBuffer) {
            mStatus = status;
            mPersonBuffer = personBuffer;
        }

        public Status getStatus() {
            return mStatus;
        }

        public PersonBuffer getPersonBuffer() {
            return mPersonBuffer;
        }
    }
}
