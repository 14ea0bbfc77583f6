// Stands in for Google+ PersonBuffer: the people a load gave; they stay usable after release.
package com.google.android.gms.plus.model.people;

public class PersonBuffer {

    private final Person[] mPeople;

    public PersonBuffer(Person... people) {
        mPeople = people;
    }

    public int getCount() {
        return mPeople.length;
    }

    public Person get(int position) {
        return mPeople[position];
    }

    public void release() {
    }
}
