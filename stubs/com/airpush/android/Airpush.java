// Stand-in for the Airpush ad SDK, which no registry serves: the smart wall shows nothing and only
// counts its calls.
package com.airpush.android;

import android.content.Context;

public class Airpush {
    public int smartWallCalls;

    public Airpush(Context context) {
    }

    public void startSmartWallAd() {
        smartWallCalls++;
    }
}
