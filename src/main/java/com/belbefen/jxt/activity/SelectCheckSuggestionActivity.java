/*
 * Two-option picker for a check suggestion. The "status" extra (1 or 2, default 0) decides which
 * check icon is shown first. Taps on the two options change status and the icons. The check button
 * returns status in the launching intent with RESULT_FIRST_USER; back closes without setting a
 * result.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.belbefen.jxt.R;

public class SelectCheckSuggestionActivity extends FragmentActivity implements View.OnClickListener {
    private Button checkButton;
    private Integer status;
    private View okOption;
    private View noOption;
    private ImageView okIcon;
    private ImageView noIcon;
    private Button backButton;
    private void initViews() {
        okOption = findViewById(R.id.select_suggestion_ok);
        noOption = findViewById(R.id.select_suggestion_no);
        okOption.setOnClickListener(this);
        noOption.setOnClickListener(this);
        okIcon = (ImageView)findViewById(R.id.iv_selected_ok);
        noIcon = (ImageView)findViewById(R.id.iv_selected_no);
        backButton = (Button)findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        checkButton = (Button)findViewById(R.id.btn_check);
        checkButton.setOnClickListener(this);
        // 按当前状态显示选中
        okIcon.setVisibility(View.GONE);
        noIcon.setVisibility(View.GONE);
        // Status 0, or any value other than 1 or 2, leaves both icons hidden, so nothing is
        // preselected.
        if (status.intValue() == 1) {
            okIcon.setVisibility(View.VISIBLE);
        } else if (status.intValue() == 2) {
            noIcon.setVisibility(View.VISIBLE);
        }
    }
    private void close() {
        finish();
    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_suggestion_layout);
        // Status must be set before initViews, which reads it to pick the icon; a missing extra
        // gives 0.
        status = getIntent().getIntExtra("status", 0);
        initViews();
    }
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
        case R.id.select_suggestion_ok:
            status = 1;
            okIcon.setVisibility(View.VISIBLE);
            noIcon.setVisibility(View.GONE);
            break;
        case R.id.select_suggestion_no:
            status = 2;
            okIcon.setVisibility(View.GONE);
            noIcon.setVisibility(View.VISIBLE);
            break;
        case R.id.btn_check:
            Intent intent = getIntent();
            // The launching intent is reused as the result, so its other extras go back too.
            // Status is still the value passed in if no option was tapped.
            intent.putExtra("status", status);
            // RESULT_FIRST_USER, not RESULT_OK, marks a confirmed choice, so the caller has to
            // compare against that code.
            setResult(RESULT_FIRST_USER, intent);
            close();
            break;
        case R.id.btn_back:
            close();
            break;
        }
    }
}
