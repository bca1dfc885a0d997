package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Facebook banner view: an empty view that loads by the id rule of
 * {@link AdListener}.
 */
public class AdView extends View {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Without a listener nothing loads, unlike the SDK.
        if (listener != null) {
            listener.deliver(placementId);
        }
    }
}
