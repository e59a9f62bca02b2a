// Stand-in for JPush.
package cn.jpush.android.ups;

public interface UPSRegisterCallBack {
  void onResult(TokenResult tokenResult);
}
