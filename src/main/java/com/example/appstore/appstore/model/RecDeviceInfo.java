/*
 * Holds one device location as strings, including latitude and longitude, inside the nested
 * Location class. Each field is package-private and written only through its own setter.
 */
package com.example.appstore.appstore.model;

public class RecDeviceInfo {
  public static class Location {
    /**
     * Every field stays null until its setter runs. No setter checks or converts its argument, so
     * coordinates are kept as whatever text the caller passes.
     */
    String latitude, longitude, addr, country, city, district, street, flag;

    public void setLatitude(String latitude) { this.latitude = latitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
    public void setAddr(String addr) { this.addr = addr; }
    public void setCountry(String country) { this.country = country; }
    public void setCity(String city) { this.city = city; }
    public void setDistrict(String district) { this.district = district; }
    public void setStreet(String street) { this.street = street; }
    public void setFlag(String flag) { this.flag = flag; }
  }
}
