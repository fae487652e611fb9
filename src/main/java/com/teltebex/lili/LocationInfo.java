/*
 * Finds the city of the device's last known position, trying the network provider and then GPS,
 * and reverse geocodes it with a Chinese locale.
 */
package com.teltebex.lili;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;
import java.util.Locale;

/**
 * Where the device last was, as the city it is in.
 */
public class LocationInfo {

    private final Context context;

    public LocationInfo(Context context) {
        this.context = context;
    }

    /**
     * The city of the last known location, or "" when there is none.
     */
    public String getCity() {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Uses only cached fixes and makes no new location request, so a device with no fix
            // from either provider yields "".
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location != null) {
                // One result is enough; its locality is taken as the city.
                List<Address> addresses = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                    return addresses.get(0).getLocality();
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing location permission or a geocoder I/O error, ends in
            // the empty string below.
            e.printStackTrace();
        }
        return "";
    }
}
