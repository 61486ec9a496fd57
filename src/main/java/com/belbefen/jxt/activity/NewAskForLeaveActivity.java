/*
 * Lets the user compose a leave request from three inputs: a leave type from a picker of parallel
 * string arrays, a start/end period from a time-period screen, and free text with a word counter.
 * onClick launches the two pickers with request codes 1 and 2. onActivityResult copies their
 * answers into the labels and into leaveTypeValue, startDateText and endDateText. The done button
 * runs submitLeave, which validates the three inputs before starting an AsyncTask. initViews must
 * run after setContentView, as onCreate does, because it looks up every view by id.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.util.WordCountWatcher;

import java.util.Date;

public class NewAskForLeaveActivity extends BaseActivity implements
        View.OnClickListener {

    EditText contentEdit;
    private AskForLeaveTask submitTask;
    private TextView leaveTypeText;
    private TextView leaveDateText;
    /**
     * Code of the chosen leave type, sent to the picker as the preselected option; it is "0" until
     * the picker returns.
     */
    String leaveTypeValue = "0";
    /**
     * Start and end of the chosen period as formatted text, empty until the period picker returns;
     * onClick parses them back to seed that picker.
     */
    String startDateText = "";
    String endDateText = "";

    private void submitLeave() {
        // Only one submission runs at a time. An AsyncTask instance can be executed only once, so
        // a new task is built only when none exists or the last one has finished.
        if (submitTask == null
                || submitTask.getStatus() == AsyncTask.Status.FINISHED) {

            String leaveTypeStr = leaveTypeText.getText().toString().trim();
            String leaveDateStr = leaveDateText.getText().toString().trim();
            String contentStr = contentEdit.getText().toString().trim();

            // Fields are checked in the order type, date, content. Only the first empty one gets a
            // hint and nothing is submitted; the hint is visible because that field is empty at
            // that moment.
            if (leaveTypeStr.equals("")) {
                leaveTypeText.setHint("请选择请假类型");
            } else if (leaveDateStr.equals("")) {
                leaveDateText.setHint("请填写时间");
            } else if (contentStr.equals("")) {
                contentEdit.setHint("请输入内容");
            } else {
                submitTask = new AskForLeaveTask(this);
                submitTask.execute();
            }
        }
    }

    public String[] loadStringArray(int id) {
        return getResources().getStringArray(id);
    }

    public void initViews() {
        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.txt_content);
        TextView wordLimit = (TextView) findViewById(R.id.word_limit);
        // The counter label is kept up to date by the watcher, using the limit from
        // R.integer.item_text_length.
        contentEdit.addTextChangedListener(new WordCountWatcher(wordLimit,
                contentEdit, this, getResources().getInteger(
                        R.integer.item_text_length)));

        Button btnDone = (Button) findViewById(R.id.btn_done);
        btnDone.setVisibility(View.VISIBLE);
        btnDone.setOnClickListener(this);

        leaveTypeText = (TextView) findViewById(R.id.text_askforleave_type);
        leaveDateText = (TextView) findViewById(R.id.text_askforleave_date_start_end);

        View leaveTypeButton = findViewById(R.id.leave_type);
        View leaveDateButton = findViewById(R.id.leave_date);

        leaveTypeButton.setOnClickListener(this);
        leaveDateButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // Request 1 is the leave-type picker: the label gets the display name and leaveTypeValue
        // gets the matching code.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            leaveTypeText.setText(dataIntent.getStringExtra("optionName"));
            leaveTypeValue = dataIntent.getStringExtra("optionValue");
        }
        // Request 2 is the period picker. Both dates are formatted and kept so a later tap reopens
        // the picker on them, and they are shown one per line.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            Date startDate = (Date) dataIntent
                    .getSerializableExtra("startDate");
            Date endDate = (Date) dataIntent.getSerializableExtra("endDate");
            this.startDateText = DateUtils.formatDateTime(startDate);
            this.endDateText = DateUtils.formatDateTime(endDate);
            leaveDateText.setText(this.startDateText + "\n" + this.endDateText);
        }
    }

    @Override
    public void onClick(View view) {

        // Reuses the intent that started this activity and retargets it with setClass, so any
        // extras it already carries are forwarded to the pickers too.
        Intent intent = getIntent();
        switch (view.getId()) {
        case R.id.btn_back:
            finish();
            break;
        case R.id.btn_done:
            submitLeave();
            break;
        case R.id.leave_type:
            intent.setClass(this, SelectOptionsActivity.class);
            intent.putExtra("pageTitle", R.string.askforleave_type);
            // Names and values come from two parallel string arrays, and the picker returns the
            // pair found at the same position in each.
            intent.putExtra("optionNameList",
                    loadStringArray(R.array.newaskforleave_type));
            intent.putExtra("optionValueList",
                    loadStringArray(R.array.newaskforleave_type_value));
            intent.putExtra("optionValue", leaveTypeValue);
            this.startActivityForResult(intent, 1);
            break;
        case R.id.leave_date:
            // The stored texts are turned back into dates with this pattern so the picker opens on
            // the period already chosen.
            Date startDate = DateUtils.parseDate(this.startDateText,
                    "yyyy.MM.dd HH:mm");
            Date endDate = DateUtils.parseDate(this.endDateText,
                    "yyyy.MM.dd HH:mm");
            intent.setClass(this, SelectTimePeriodActivity.class);
            intent.putExtra("startDate", startDate);
            intent.putExtra("endDate", endDate);
            intent.putExtra("is2Time", true);
            intent.putExtra("isShowAll", true);
            intent.putExtra("pageTitle", R.string.newaskforleave_date);
            this.startActivityForResult(intent, 2);
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_askforleave_layout);
        this.initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
