/*
 * Settings screen that wires each row of the layout to an action: opening the IP, memory-cleaner
 * and language screens, installing a bundled APK on a pool thread, clearing the log and download
 * cache, and fetching server parameters. The cache row first resets per-file preference counters
 * derived from the log file names, then deletes the files and recomputes the size label through
 * updateCachesize. The parameter row shows a blocking progress dialog until NetService reports
 * back, and the returned status decides whether the MQTT service is started or JPush is
 * registered.
 */
package com.example.appstore.appstore.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.emiyalee.Activity.Activity;
import app.emiyalee.Downloader.DownLoader;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSRegisterCallBack;

import com.blankj.utilcode.utils.FileUtils;
import com.example.appstore.appstore.R;
import com.example.appstore.appstore.model.GlobalConstants;
import com.example.appstore.appstore.service.MyMqttService;
import com.example.appstore.appstore.service.NetService;
import com.example.appstore.appstore.utils.FileUtil;
import com.example.appstore.appstore.utils.SilentInstallApk;
import com.example.appstore.appstore.utils.SpUtils;
import com.example.appstore.appstore.utils.ThreadPoolFactory;
import com.example.appstore.appstore.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends Activity {
    private LinearLayout cache, mem,check,aboutus,setip,parameter,resetpassword,language;
    private TextView cachetext,tvLanguage,tvBbh;
    /**
     * Read once when the activity object is built; used later as the JPush alias after a
     * successful token registration.
     */
    private String sn = Utils.getSerialNumber();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        cache = findViewById(R.id.cacheclean);
        mem = findViewById(R.id.memclean);
        aboutus= findViewById(R.id.aboutus);
        aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The install runs on a pool thread so the click handler returns at once; the APK
                // is expected in the app's private files directory, and the second argument is
                // passed as null.
                ThreadPoolFactory.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        SilentInstallApk.silentInstallApk(getFilesDir() + "/targt_pay_2.34.00.sign.apk", null);
                    }
                });
            }
        });
        setip= findViewById(R.id.setip);
        setip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, SetIPActivity.class);
                startActivity(intent);
            }
        });
        cachetext= findViewById(R.id.cachetext);
        parameter= findViewById(R.id.parameter);
        language= findViewById(R.id.language);
        tvLanguage = findViewById(R.id.tv_language);
        tvBbh = findViewById(R.id.tv_bbh);
        initLanguageText();


        mem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, MemCleanerActivity.class);
                startActivity(intent);
            }
        });
        // Fills the size label before any click, so it shows the current log folder size on entry.
        updateCachesize();
        cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each log file name maps to a preference key whose long value is reset to 0
                // before the files are deleted; if listing returns null, size() throws and the
                // catch skips straight to deletion.
                List<File> files = FileUtils.listFilesInDir("/sdcard/log/");
                try {
                    if (files.size() > 0) {
                        for (int i = 0; i < files.size(); i++) {
                            String mFileName = files.get(i).getName();
                            Log.e("GHL", "SettingActivity mFileName: " + mFileName);
                            String key = mFileName.substring(0, mFileName.length() - 1);
                            Log.e("GHL", "SettingActivity mFileName: " + key);
                            String lastChar = mFileName.substring(mFileName.length() - 1, mFileName.length());
                            // A trailing "1" is dropped from the key, so "abc1" resets "abc",
                            // while "abc2" resets "abc2" unchanged.
                            if (lastChar.equals("1")) {
                                Log.e("GHL", "SettingActivity  .equals(1)");
                                key = mFileName.substring(0, mFileName.length() - 1);
                                SpUtils.putLong(SettingActivity.this, key, 0);
                            } else {
                                Log.e("GHL", "SettingActivity  no 1");
                                key = mFileName;
                                SpUtils.putLong(SettingActivity.this, key, 0);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Deletion comes after the keys are reset, since the names are needed to build
                // them; the size label is then recomputed from the emptied folder.
                DownLoader.getInstance().deleteAll(true);
                FileUtil.getInstance().delAllFile("/sdcard/log/");
                updateCachesize();
                Toast.makeText(SettingActivity.this, getString(R.string.cache_cleaned), Toast.LENGTH_SHORT).show();
                // The "Refresh" event is posted only when the flag preference is set and the list
                // taken before deletion had at least one file, so clearing an empty folder posts
                // nothing.
                if (SpUtils.getBoolean(AppStoreApplication.getContext(), "isbijlipay")) {
                    if (files != null && files.size() > 0) {
                        EventBus.getDefault().post("Refresh");
                    }
                }

            }
        });
        language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, LanguageActivity.class);
                startActivity(intent);
            }
        });

        try {
            // If the package lookup fails, the label keeps whatever text the layout gave it.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvBbh.setText("V"+versionName);
        } catch (Exception e) {
        }

        parameter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(SettingActivity.this, "Click", Toast.LENGTH_SHORT).show();
                final ProgressDialog pd = new ProgressDialog(SettingActivity.this);
                pd.setTitle(R.string.parameter);
                pd.setMessage(getString(R.string.downloading));
                pd.setCancelable(false);
                // Not cancelable, so the dialog stays until one of the callbacks below dismisses
                // it.
                pd.show();
               NetService.getParameter(new NetService.ParameterCallback() {
                   @Override
                   public void onSuccess(String status) {
                       pd.dismiss();
                       Toast.makeText(SettingActivity.this, R.string.download_completes, Toast.LENGTH_SHORT).show();

                       // Status "1" or "3" starts the MQTT service; "0" registers with JPush
                       // instead; any other status only dismisses the dialog and shows the
                       // completion toast.
                       if (TextUtils.equals("3", status)||TextUtils.equals("1", status)) {

                           Intent intent=new Intent(SettingActivity.this, MyMqttService.class);
                           startService(intent);
                       }
                       if (TextUtils.equals("0", status)) {
                           String registrationID = SpUtils.getString(AppStoreApplication.getContext(), "JPushKEY");
                           // Uses the registration ID saved under "JPushKEY"; only a return code
                           // of 0 sets the alias to the device serial with sequence 0.
                           JPushUPSManager.registerToken(AppStoreApplication.getContext(), registrationID, null, "", new UPSRegisterCallBack() {
                               @Override
                               public void onResult(TokenResult tokenResult) {
                                   int code = tokenResult.getReturnCode();
                                   Log.e("code==",""+code);
                                   if (code == 0) {
                                       JPushInterface.setAlias(AppStoreApplication.getContext(),0, sn);
                                   }
                               }
                           });
                           JPushInterface.setDebugMode(true);

                       }
                       }
                   @Override
                   public void onFailure() {
                       // Failure dismisses the dialog too, so the screen is not left blocked after
                       // a reply.
                       pd.dismiss();
                       Toast.makeText(SettingActivity.this, R.string.download_failed, Toast.LENGTH_SHORT).show();
                   }
               });
            }
        });
    }

    /**
     * Maps the stored "language" preference to a label; a missing value or any value other than
     * the three constants shows the follow-system string.
     */
    private void initLanguageText(){
        //显示当前的语言
        TextView textView = findViewById(R.id.tv_language);
        String languages =  SpUtils.getString(this,"language");
        if (TextUtils.equals(languages,GlobalConstants.Simplified)){
            textView.setText("中文(简体)");
        } else if(TextUtils.equals(languages,GlobalConstants.Traditional)){
            textView.setText("中文(繁體)");
        } else if(TextUtils.equals(languages,GlobalConstants.English)){
            textView.setText("English");
        }else{
            textView.setText(R.string.follow_system);
        }
    }
    /**
     * Converts the folder's byte total to megabytes with at most one decimal, e.g. 1572864 bytes
     * gives 1.5 and "1.5M", and 0 bytes gives "0M".
     */
    private void updateCachesize() {
        Log.e("GHL","SettinActivity updateCachesize");
        File logDir = new File("/sdcard/log");
        double fileSize = FileUtil.getInstance().getTotalSizeOfFilesInDir(logDir) / 1024.0 / 1024;
        DecimalFormat df = new DecimalFormat("#.#");
        cachetext.setText(df.format(fileSize)+"M");
    }
}
