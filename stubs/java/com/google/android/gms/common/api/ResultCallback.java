package com.google.android.gms.common.api;

// Stands in for Play services' ResultCallback.
public interface ResultCallback<R> {
    void onResult(R result);
}
