// Stand-in for Tencent's TencentLocationManager (native SDK, no JVM build): one fix from Android's LocationManager, error 0 / "OK"; returns 1 when no provider is enabled.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

public class TencentLocationManager {
    private final LocationManager locationManager;

    private TencentLocationManager(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static TencentLocationManager getInstance(Context context) {
        return new TencentLocationManager(context);
    }

    /**
     * The request argument is ignored here, while the SDK reads its location options from it.
     */
    @SuppressWarnings("MissingPermission")
    public int requestSingleFreshLocation(Object request, TencentLocationListener listener, Looper looper) {
        String provider = locationManager.getBestProvider(new Criteria(), true);
        if (provider == null) return 1;
        locationManager.requestSingleUpdate(provider, (Location l) -> listener.onLocationChanged(new TencentLocation() {
            @Override
            public double getLatitude() {
                return l.getLatitude();
            }

            @Override
            public double getLongitude() {
                return l.getLongitude();
            }
        }, 0, "OK"), looper);
        return 0;
    }
}
