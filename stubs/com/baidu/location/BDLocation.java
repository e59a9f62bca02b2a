// Stand-in for Baidu location.
package com.baidu.location;

import android.location.Location;

public class BDLocation extends Location {
  BDLocation(Location fix) { super(fix); }
  /**
   * These address getters give null in this stub, unlike Baidu's SDK, which fills them when an
   * address is requested.
   */
  public String getAddrStr() { return null; }
  public String getCountry() { return null; }
  public String getCity() { return null; }
  public String getDistrict() { return null; }
  public String getStreet() { return null; }
}
