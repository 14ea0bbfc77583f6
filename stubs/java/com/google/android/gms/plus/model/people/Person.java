// Stands in for Google+ Person: id, name, photo and cover of a StandInAccount; no cover when its
// cover URL is null.
package com.google.android.gms.plus.model.people;

import com.google.android.gms.StandInAccount;

/**
 * A class built from an account, whereas the library's Person is an interface whose objects come
 * from the people API.
 */
public class Person {

    private final StandInAccount mAccount;

    public Person(StandInAccount account) {
        mAccount = account;
    }

    public String getId() {
        return mAccount.id;
    }

    public Name getName() {
        return new Name();
    }

    public Image getImage() {
        return new Image();
    }

    public Cover getCover() {
        return mAccount.coverUrl != null ? new Cover() : null;
    }

    public class Name {
        public String getGivenName() {
            return mAccount.givenName;
        }

        public String getFamilyName() {
            return mAccount.familyName;
        }
    }

    public class Image {
        public String getUrl() {
            return mAccount.photoUrl;
        }
    }

    public class Cover {
        public CoverPhoto getCoverPhoto() {
            return new CoverPhoto();
        }

        public class CoverPhoto {
            public String getUrl() {
                return mAccount.coverUrl;
            }
        }
    }
}
