// Stands in for Play services' Status: whether a call succeeded.
package com.google.android.gms.common.api;

public class Status {

    private final boolean mSuccess;

    public Status(boolean success) {
        mSuccess = success;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    @Override
    public String toString() {
        return "Status{success=" + mSuccess + "}";
    }
}
