// Stand-in for Baidu location.
package com.baidu.location;

public class LocationClientOption {
  public enum LocationMode { Hight_Accuracy }

  /**
   * Every setter here ignores its argument, unlike Baidu's option class, which stores it.
   */
  public void setLocationMode(LocationMode mode) { }
  public void setCoorType(String coorType) { }
  public void setScanSpan(int scanSpan) { }
  public void setIsNeedAddress(boolean needAddress) { }
  public void setNeedDeviceDirect(boolean needDirection) { }
  public void setOpenGps(boolean openGps) { }
  public void setLocationNotify(boolean notify) { }
}
