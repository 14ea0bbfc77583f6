/*
 * Keeps the last ContainerHolder handed to it, replacing any earlier one. The field is
 * package-private, so only code in za.co.velnelin.gtm can read it.
 */
package za.co.velnelin.gtm;

import com.google.android.gms.tagmanager.ContainerHolder;

import za.co.velnelin.event.ContainerHolderListener;

/**
 * Google Tag Manager class holding the GTM container.
 * 
 */
public class ContainerHolderSingleton implements ContainerHolderListener {

    ContainerHolder mContainerHolder;

    @Override
    public void setContainerHolder(ContainerHolder container) {
        this.mContainerHolder = container;
    }

}
