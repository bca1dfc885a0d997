/*
 * Callback for three ad outcomes: shown, app installed, or failed.
 */
package org.gs.customlist.module.listener;

public interface AdEventListener {
    void AdShowed();
    void AppInsatlled();
    void Failed();
}
