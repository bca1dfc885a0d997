/*
 * Single callback signalling only that an ad was shown.
 */
package org.gs.customlist.module.listener;

public interface AdShowedListener {
    void AdShowed();
}
