// Stand-in for JPush: code 0 for a key.
package cn.jpush.android.ups;

import android.content.Context;
import android.text.TextUtils;

public class JPushUPSManager {
  public static void registerToken(Context context, String appKey, String appId, String token, UPSRegisterCallBack callBack) {
    int code = TextUtils.isEmpty(appKey) ? 1 : 0;
    callBack.onResult(() -> code);
  }
}
