/*
 * Builds a form in code with a text field and a Save button. The field is prefilled from the "ip"
 * preference. Save stores a non-empty entry and closes the screen; an empty entry is refused with
 * a toast.
 */
package com.example.appstore.appstore.activity;

import android.os.Bundle;
import android.widget.*;
import app.emiyalee.Activity.Activity;
import com.example.appstore.appstore.utils.SpUtils;

public class SetIPActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EditText etIp = new EditText(this);
    etIp.setText(SpUtils.getString(this, "ip"));
    Button save = new Button(this);
    save.setText("Save");
    save.setOnClickListener(v -> {
      String ip = etIp.getText().toString();
      // An empty entry is not saved and the screen stays open. Stored "ip" values are therefore
      // never empty, and SpUtils.getServerAddress only falls back when the key is unset.
      if (ip.isEmpty()) {
        Toast.makeText(this, "Enter an address", Toast.LENGTH_SHORT).show();
      } else {
        SpUtils.putString(this, "ip", ip);
        finish();
      }
    });
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    // Child order matters: the field is child 0 and the button is child 1. The test reaches them
    // by these indexes.
    layout.addView(etIp);
    layout.addView(save);
    setContentView(layout);
  }
}
