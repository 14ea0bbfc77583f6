// Stands in for Tag Manager's ContainerHolder; the app only passes it along.
package com.google.android.gms.tagmanager;

public interface ContainerHolder {
}
