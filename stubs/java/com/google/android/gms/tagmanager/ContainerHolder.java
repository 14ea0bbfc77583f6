package com.google.android.gms.tagmanager;

// Stands in for Tag Manager's ContainerHolder; the app only passes it along.
public interface ContainerHolder {
}
