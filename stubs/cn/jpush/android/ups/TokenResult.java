// Stand-in for JPush.
package cn.jpush.android.ups;

public interface TokenResult {
  int getReturnCode();
}
