/*
 * Callback contract for handing a Tag Manager ContainerHolder to its keeper.
 */
package za.co.velnelin.event;

import com.google.android.gms.tagmanager.ContainerHolder;

/**
 * Receives the GTM container holder.
 * 
 */

public interface ContainerHolderListener {
  void setContainerHolder(ContainerHolder container);
}
