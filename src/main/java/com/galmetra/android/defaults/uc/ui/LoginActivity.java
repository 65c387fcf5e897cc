/*
 * Sign-in screen built in code, with a corp code field, an account field and a button in that
 * child order. Blank input shows a toast; otherwise the screen saves the user as JSON, the corp
 * code and a fresh random session id to shared preferences, then replaces the whole task with
 * IndexActivity.
 */
package com.galmetra.android.defaults.uc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.index.ui.IndexActivity;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * 登录页的替身：登录服务不在本项目中，这里记下输入并生成新的会话 id。
 */
public class LoginActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText corpCodeEt = new EditText(this);
        corpCodeEt.setHint(R.string.login_corp_code);
        layout.addView(corpCodeEt);
        final EditText accountEt = new EditText(this);
        accountEt.setHint(R.string.login_account);
        layout.addView(accountEt);
        Button loginBtn = new Button(this);
        loginBtn.setText(R.string.login);
        layout.addView(loginBtn);
        setContentView(layout);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String corpCode = corpCodeEt.getText().toString();
                String account = accountEt.getText().toString();
                // isBlank treats null, empty and whitespace-only input as missing, but accepted
                // values are saved untrimmed.
                if (StringUtils.isBlank(corpCode) || StringUtils.isBlank(account)) {
                    Toast.makeText(LoginActivity.this, R.string.login_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Gson's JsonObject escapes quotes in the input, so the saved text stays valid
                // JSON.
                JsonObject user = new JsonObject();
                user.addProperty("corpCode", corpCode);
                user.addProperty("account", account);
                TbcSharedpreferences.save("CURRENTUSER", user.toString());
                TbcSharedpreferences.save(MainApplication.CORP_CODE, corpCode);
                // A new random UUID is created at every sign-in; getSessionId returns it from then
                // on, and LinkUtil adds it to web links.
                TbcSharedpreferences.save(MainApplication.SESSION_ID, UUID.randomUUID().toString());
                // All saves come before startActivity, and apply updates the in-memory preferences
                // at once, so IndexActivity can read them before the disk write finishes.
                Intent intent = new Intent(LoginActivity.this, IndexActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task, so the back key
                // cannot return to the login screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}
