/*
 * Requests a device location from the Baidu location SDK and stores the result as JSON in
 * preferences under "LastLocation". getLocation(Context) must run first: it sets the API key read
 * from preferences, creates the client kept in the static field and attaches the listener, then
 * calls the no-argument overload, which configures and starts that client. The listener saves one
 * result and stops the client, so despite the 5-second scan interval a single fix is normally
 * stored per start.
 */
package com.example.appstore.appstore.utils;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.example.appstore.appstore.activity.AppStoreApplication;
import com.example.appstore.appstore.model.RecDeviceInfo;
import com.google.gson.Gson;

public class LocationUtils2 {
    /**
     * Shared by both overloads and the listener; each call of getLocation(Context) replaces it
     * with a new client.
     */
    public static LocationClient mLocationClient;

    public static void getLocation(final Context context) {

        String mapKey = SpUtils.getString(context, "BaiduMapKEY");
        Log.e("2222:", "mapKey=" + mapKey);
        SDKInitializer.setApiKey(mapKey);
        mLocationClient = new LocationClient(context);
        BDLocationListener myBDLocationListener = new MyBDLocationListener();
        mLocationClient.registerLocationListener(myBDLocationListener);
        getLocation();
    }

    /**
     * Depends on mLocationClient having been set by the Context overload; called alone first, the
     * field is still null.
     */
    public static void getLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备

        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;

        // Repeat interval in milliseconds; the listener stops the client after its first callback,
        // so repeats rarely happen.
        int span = 5000;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的

        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要

        option.setNeedDeviceDirect(true);//可选，设置是否需要设备方向结果

        option.setOpenGps(true);//可选，默认false,设置是否使用gps

        option.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S1次频率输出GPS结果

        mLocationClient.setLocOption(option);

        mLocationClient.start();

    }

    private static class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                double latitude = bdLocation.getLatitude();
                double longitude = bdLocation.getLongitude();
                String address = bdLocation.getAddrStr();
                RecDeviceInfo.Location location=new RecDeviceInfo.Location();
                location.setLatitude(String.valueOf(bdLocation.getLatitude()));
                location.setLongitude(String.valueOf( bdLocation.getLongitude()));
                location.setAddr( bdLocation.getAddrStr());
                location.setCountry(bdLocation.getCountry());
                location.setCity(bdLocation.getCity());
                location.setDistrict(bdLocation.getDistrict());
                location.setStreet( bdLocation.getStreet());
                // Flag "0" marks a real fix; the null branch below writes an empty flag, letting
                // readers of "LastLocation" tell the two apart.
                location.setFlag("0");
                String loc = new Gson().toJson(location);
                SpUtils.putString(AppStoreApplication.getContext(), "LastLocation", loc);

                Log.e("2222", "address:" + address + " latitude:" + latitude + " longitude:" + longitude + "---");
                if (mLocationClient.isStarted()) {
                    mLocationClient.stop();
                }

            } else {
                // A null result still overwrites any earlier saved location, with every field set
                // to an empty string.
                RecDeviceInfo.Location  loc=new RecDeviceInfo.Location();
                loc.setLatitude("");
                loc.setLongitude("");
                loc.setAddr( "");
                loc.setCountry("");
                loc.setCity("");
                loc.setDistrict("");
                loc.setStreet( "");
                loc.setFlag("");
                String locStr = new Gson().toJson(loc);
                SpUtils.putString(AppStoreApplication.getContext(), "LastLocation", locStr);

                if (mLocationClient.isStarted()) {
                    mLocationClient.stop();
                }

            }

        }

    }
}
