/*
 * Shows a list of four language choices in code and saves the picked locale code under the
 * "language" preference. It then brings back SettingActivity and closes itself.
 */
package com.example.appstore.appstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.*;
import app.emiyalee.Activity.Activity;
import com.example.appstore.appstore.R;
import com.example.appstore.appstore.model.GlobalConstants;
import com.example.appstore.appstore.utils.SpUtils;

public class LanguageActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ListView listView = new ListView(this);
    listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
        new String[]{getString(R.string.follow_system), "中文(简体)", "中文(繁體)", "English"}));
    listView.setOnItemClickListener((parent, view, position, id) -> {
      // The list position indexes a parallel array. Position 3 ("English") stores
      // GlobalConstants.English, i.e. "en". Position 0, the follow-system row, stores an empty
      // string. Both arrays must keep the same order and length.
      SpUtils.putString(this, "language", new String[]{"", GlobalConstants.Simplified, GlobalConstants.Traditional, GlobalConstants.English}[position]);
      // CLEAR_TOP without SINGLE_TOP finishes the SettingActivity already on the stack and
      // recreates it, so the new screen reads the language just saved.
      startActivity(new Intent(this, SettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
      finish();
    });
    setContentView(listView);
  }
}
