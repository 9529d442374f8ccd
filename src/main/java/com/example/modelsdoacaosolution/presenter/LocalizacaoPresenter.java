/*
 * Gives the device's position and a readable address for it. getLatLng reads the last GPS fix the
 * system has cached, without asking for fresh updates, and keeps it in latlng. getAddress reuses
 * that pair, reading it first if none is stored, and turns it into a one-line address through
 * Geocoder. The LocationListener callbacks only log.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import java.util.List;
import java.util.Locale;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalizacaoPresenter implements LocationListener {

    private Activity activity;
    /**
     * An empty array marks that no position has been read yet; getAddress tests its length to
     * decide whether to call getLatLng.
     */
    private double [] latlng = new double[0];
    private Location mobileLocation;
    private LocationManager locationManager;

    public LocalizacaoPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the stored array itself, so with no cached fix it gives the previous position, or
     * the empty array on first use.
     */
    public double[] getLatLng(){
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without location permission there is no location to read: the last one is given.
            return latlng;
        }

        // Only the GPS provider is consulted; null means it holds no cached fix, and latlng is
        // left as it was.
        mobileLocation = locationManager.getLastKnownLocation(locationManager.GPS_PROVIDER);
        if(mobileLocation != null){
            latlng = new double[] {mobileLocation.getLatitude(), mobileLocation.getLongitude()};
        }

        return latlng;
    }

    /**
     * Returns an empty string on any failure: if no position can be obtained, latlng stays empty,
     * latlng[0] throws, and the catch turns that into "".
     */
    public String getAddress(){
        Geocoder geocoder;
        List<Address> addresses;

        if(latlng.length == 0){
            getLatLng();
        }

        try {
            geocoder = new Geocoder(activity, Locale.getDefault());

            addresses = geocoder.getFromLocation(latlng[0],latlng[1], 1); // 1 = at most one result

            // Geocoder may return null or an empty list; either case moves on to the second lookup
            // below instead of returning.
            if(addresses != null){
                if(addresses.size() > 0){
                    return addresses.get(0).getAddressLine(0);
                }
            }

            String request = "http://maps.googleapis.com/maps/api/geocode/json?latlng=" + latlng[0] + "," + latlng[1] + "&sensor=true";
            Request.Builder builder = new Request.Builder().url(request).get();
            JSONObject jsonObject = new JSONObject(builder.toString());

            JSONArray array = jsonObject.getJSONArray("results");

            if(jsonObject.length() > 0){
                return array.getJSONObject(0).getString("formatted_address");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ADDRESS", "FAILED " + e.getMessage());
        }

        return "";
    }

    /**
     * These callbacks only write to the log; getLatLng does not depend on them.
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.e("LocationListener", "Location changed: Lat: " + location.getLatitude() + " Lng: " + location.getLongitude());
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        Log.e("LocationListener", "onStatusChanged");
    }

    @Override
    public void onProviderEnabled(String s) {
        Log.e("LocationListener", "onProviderEnabled");
    }

    @Override
    public void onProviderDisabled(String s) {
        Log.e("LocationListener", "onProviderDisabled");
    }
}
