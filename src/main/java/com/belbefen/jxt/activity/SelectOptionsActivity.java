/*
 * Generic single-choice screen. Callers pass option names and values as string arrays, the
 * currently chosen value, and a title resource id, and SingleChoiceAdapter shows the options with
 * that value selected. Confirm returns the adapter's selected value and name as "optionValue" and
 * "optionName" with RESULT_OK; back returns RESULT_CANCELED.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.SingleChoiceAdapter;

import java.util.Arrays;

public class SelectOptionsActivity extends FragmentActivity implements View.OnClickListener {
	 SingleChoiceAdapter optionAdapter; //列表适配器
	 private ImageButton backButton;
	 private TextView titleText; //头部标题
	 private Button checkButton;
	 private ListView listView;
	 @Override
	protected void onCreate(final Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	     setContentView(R.layout.select_option_list_layout);
	     //返回按钮
	     backButton = (ImageButton)findViewById(R.id.btn_back);
	     backButton.setOnClickListener(this);
	     //标题
	     titleText = (TextView) this.findViewById(R.id.listTitle);
	     //选中按钮
	     checkButton = (Button)findViewById(R.id.btn_check);
	     checkButton.setOnClickListener(this);
	     //选项列表
	     listView = (ListView)findViewById(R.id.listview);
	     // initViews must follow the lookups above, as it fills titleText and listView.
	     initViews();
	 }

	private void initViews() {
		Intent intent = getIntent();
		// The title falls back to title_select when the caller passes no pageTitle.
		titleText.setText(intent.getIntExtra("pageTitle", R.string.title_select));
		String[] nameArray = intent.getStringArrayExtra("optionNameList");
		String[] valueArray = intent.getStringArrayExtra("optionValueList");
		String value = intent.getStringExtra("optionValue");
		// The name and value arrays are required, since Arrays.asList throws on a null array.
		optionAdapter = new SingleChoiceAdapter(this, Arrays.asList(nameArray), Arrays.asList(valueArray));
        optionAdapter.setSelectedValue(value);
        listView.setAdapter(optionAdapter);
        listView.setOnItemClickListener(new SelectOptionsItemClickListener(this));
	}
	
	@Override
	public void onClick(final View v) {
		// The launching intent is reused as the result, so the extras sent in, the option lists
		// and the old value, go back along with any new ones.
		Intent intent = getIntent();
		
        switch (v.getId()) {
        case R.id.btn_back:
            setResult(RESULT_CANCELED, intent);
            finish();
            break;
        case R.id.btn_check:
        	intent.putExtra("optionValue", optionAdapter.getSelectedValue());
        	intent.putExtra("optionName", optionAdapter.getSelectedItem());
            setResult(RESULT_OK, intent);
            finish();
            break;
        }
    }
}
