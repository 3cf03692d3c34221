package com.quamelor.eda.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quamelor.eda.R;
import com.quamelor.eda.util.PrefsUtil;

/**
 * The herd-security terms. Agreeing turns herd security on (IS_HERD_TOGGLE_ON), cancel leaves it
 * off; when opened from MainActivity's herd button (extra "isFromCreateHtab") it answers with
 * result 2, which makes MainActivity go on with the herd tap.
 */
public class AgreeHerdActivity extends AppCompatActivity {

    public static final int RESULT_AGREED = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_herd);
        final boolean isFromCreateHtab = getIntent().getBooleanExtra("isFromCreateHtab", false);

        findViewById(R.id.agreeBut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsUtil.setPref(AgreeHerdActivity.this, "IS_HERD_TOGGLE_ON", true);
                if (isFromCreateHtab)
                    setResult(RESULT_AGREED);
                finish();
            }
        });
        findViewById(R.id.cancelBut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsUtil.setPref(AgreeHerdActivity.this, "IS_HERD_TOGGLE_ON", false);
                finish();
            }
        });
    }
}
