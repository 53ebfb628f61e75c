// Stand-in for the vendor token-card service client; no such service on this device, so binding fails.
package com.fri.service;

import android.content.Context;

public class ZDTokenClientByInse {
    public ZDTokenClientByInse(Context context) {
    }

    public boolean bindTokenService() {
        return false;
    }

    public void unbindTokenService() {
    }
}
