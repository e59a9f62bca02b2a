package com.example.appstore.appstore.activity;

import android.os.Bundle;
import android.widget.*;
import app.emiyalee.Activity.Activity;
import com.example.appstore.appstore.R;
import com.example.appstore.appstore.utils.SpUtils;

public class SetIPActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.set_ip);
    EditText etIp = (EditText) findViewById(R.id.et_ip);
    etIp.setText(SpUtils.getString(this, "ip"));
    findViewById(R.id.btn_save).setOnClickListener(v -> {
      String ip = etIp.getText().toString().trim();
      if (ip.isEmpty()) {
        Toast.makeText(this, "Enter the server address", Toast.LENGTH_SHORT).show();
      } else {
        SpUtils.putString(this, "ip", ip);
        finish();
      }
    });
  }
}
