/*
 * Robolectric UI tests for substitute-teaching and leave requests. Each test signs in as a seeded
 * user through AppDriver, switches the main screen's centre fragment, and drives the real screens
 * by clicking views. It checks both what the lists and detail screens show and the rows that land
 * in AppDriver.store. Robolectric does not launch activities on its own, so open() takes each
 * started intent and builds the activity, and back() hands its result to the screen that started
 * it. Every picker helper therefore follows the same order: click the row, open the picker, act,
 * then call back.
 */
package com.belbefen.jxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belbefen.jxt.activity.AskForLeaveDetailActivity;
import com.belbefen.jxt.activity.ChooseTargetTeachersActivity;
import com.belbefen.jxt.activity.NewAskForLeaveActivity;
import com.belbefen.jxt.activity.NewSubstituteActivity;
import com.belbefen.jxt.activity.SelectCheckSuggestionActivity;
import com.belbefen.jxt.activity.SelectOptionsActivity;
import com.belbefen.jxt.activity.SelectTimePeriodActivity;
import com.belbefen.jxt.activity.SlidingActivity;
import com.belbefen.jxt.activity.SubstituteDetailActivity;
import com.belbefen.jxt.entity.TeacherEntity;
import com.belbefen.jxt.fragment.AskForLeaveListFragment;
import com.belbefen.jxt.fragment.BaseListFragment;
import com.belbefen.jxt.fragment.SubstituteFragment;
import com.belbefen.jxt.util.DateUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

	@Before
	public void setUp() throws Exception {
		// Tests insert and change rows in AppDriver.store and rely on its seeded sizes, such as
		// four substitutes and three vacations. Each test therefore starts from AppDriver.reset()
		// instead of the previous test's leftovers.
		AppDriver.reset();
	}

	// ---- substitute teaching

	@Test
	public void teacherSeesOwnSubstituteRequestsWithTheirStatus() {
		SubstituteFragment list = section(AppDriver.signIn("teacher"), R.id.btn_substitute, SubstituteFragment.class);
		// The list fills after a load the test cannot join, so the row count is polled rather than
		// read once. The seeded teacher owns two substitutes.
		AppDriver.waitFor(() -> rows(list).getCount() == 2);
		View pending = row(list, 0);
		assertEquals("待审核", text(pending, R.id.list_item_status));
		assertEquals("代课", text(pending, R.id.list_item_type));
		// Expected dates come from the stored millis through the same DateUtils formatter, so the
		// check does not depend on the time zone the test runs in.
		assertEquals(day(substitute(4), "startDate"), text(pending, R.id.list_item_date));
		assertEquals("第二节", text(pending, R.id.list_item_period));
		assertEquals("李老师", text(pending, R.id.list_item_teacher));
		assertEquals("周一去区里听课，请李老师代第二节语文课。", text(pending, R.id.list_item_content));
		View agreed = row(list, 1);
		assertEquals("已同意", text(agreed, R.id.list_item_status));
		assertEquals("固定调课", text(agreed, R.id.list_item_type));
		// A request spanning several days shows its start and end dates on two lines, joined by a
		// newline.
		assertEquals(day(substitute(1), "startDate") + "\n" + day(substitute(1), "endDate"), text(agreed, R.id.list_item_date));
	}

	@Test
	public void teacherAppliesForATwoDaySubstitute() {
		SlidingActivity main = AppDriver.signIn("teacher");
		SubstituteFragment list = section(main, R.id.btn_substitute, SubstituteFragment.class);
		AppDriver.waitFor(() -> rows(list).getCount() == 2);
		// The new-request button lives in the fragment's view, not the activity's, so it is found
		// through list.getView().
		list.getView().findViewById(R.id.btn_showNew).performClick();
		Opened<NewSubstituteActivity> form = open(main, NewSubstituteActivity.class);
		chooseOption(form, R.id.layout_type, 2);
		assertEquals("固定调课", AppDriver.text(form.activity, R.id.text_substitute_type));
		Calendar start = tomorrow();
		Calendar end = tomorrow();
		// The end is two days after the start: tomorrow at midnight plus two days.
		end.add(Calendar.DAY_OF_MONTH, 2);
		chooseDates(form, R.id.layout_date, start, end);
		assertEquals(DateUtils.formatDateOnly(start.getTime()) + "\n" + DateUtils.formatDateOnly(end.getTime()),
				AppDriver.text(form.activity, R.id.text_substitute_date_start));
		// Picker positions are zero-based. Position 3 is stored as period 4 at the check further
		// down, and position 2 becomes stype 2.
		chooseOption(form, R.id.layout_period, 3);
		assertEquals("第四节", AppDriver.text(form.activity, R.id.text_substitute_period));
		chooseTeachers(form, R.id.layout_teacher, "李老师");
		assertEquals("李老师", AppDriver.text(form.activity, R.id.text_substitute_teacher));
		((EditText) form.activity.findViewById(R.id.txt_content)).setText("下周外出学习，第四节和李老师对调。");
		form.activity.findViewById(R.id.btn_done).performClick();
		// The form finishes itself after a successful submit, and that is the signal that the
		// request was sent.
		AppDriver.waitFor(() -> form.activity.isFinishing());

		// The seed holds substitutes 1 to 4, so the new request is expected as id 5.
		JsonObject sent = substitute(5);
		assertEquals(2, sent.get("stype").getAsInt());
		assertEquals(4, sent.get("period").getAsInt());
		assertEquals(2, sent.get("supplyUserId").getAsInt());
		assertEquals(2, sent.get("checkUserId").getAsInt());
		assertEquals(DateUtils.formatDateOnly(start.getTime()), day(sent, "startDate"));
		assertEquals(DateUtils.formatDateOnly(end.getTime()), day(sent, "endDate"));
		// The finished form's result has to reach the main screen before the list reloads to three
		// rows with the new one first.
		back(main, form);
		AppDriver.waitFor(() -> rows(list).getCount() == 3);
		assertEquals("下周外出学习，第四节和李老师对调。", text(row(list, 0), R.id.list_item_content));
		assertEquals("待审核", text(row(list, 0), R.id.list_item_status));
	}

	@Test
	public void theSubstituteFormNamesWhatIsMissing() {
		// newSubstitute() does not wait for the list to load, because only the form is checked
		// here.
		Opened<NewSubstituteActivity> form = newSubstitute();
		Activity screen = form.activity;
		screen.findViewById(R.id.btn_done).performClick();
		// Submitting an untouched form is refused on the missing time first, as a toast rather
		// than a field hint.
		assertEquals("请设置时间", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.layout_date).performClick();
		// Opening the date picker before a type is chosen only sets a hint on the type field and
		// starts no picker.
		assertEquals("请先设置调课代课类型", hint(screen, R.id.text_substitute_type));
		chooseOption(form, R.id.layout_type, 0);
		// Type 0 is accepted with a start date alone, so no end date is picked.
		chooseDates(form, R.id.layout_date, tomorrow(), null);
		screen.findViewById(R.id.btn_done).performClick();
		assertEquals("请选择课时", hint(screen, R.id.text_substitute_period));
		chooseOption(form, R.id.layout_period, 0);
		screen.findViewById(R.id.btn_done).performClick();
		assertEquals("请选择代课老师", hint(screen, R.id.text_substitute_teacher));
		chooseTeachers(form, R.id.layout_teacher, "王老师");
		screen.findViewById(R.id.btn_done).performClick();
		assertEquals("请输入内容", hint(screen, R.id.txt_content));
		// the server refuses the teacher's own name
		((EditText) screen.findViewById(R.id.txt_content)).setText("自己代自己");
		screen.findViewById(R.id.btn_done).performClick();
		AppDriver.waitFor(() -> "不能选择自己代课".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		// The store still holds only its four seeded substitutes, so the refused submit stored
		// nothing.
		assertEquals(4, AppDriver.store.table("substitutes").size());
	}

	@Test
	public void teacherApprovesASubstituteRequestWithACommentAndCopies() {
		SlidingActivity main = AppDriver.signIn("teacher");
		SubstituteFragment list = section(main, R.id.btn_substitute, SubstituteFragment.class);
		AppDriver.waitFor(() -> rows(list).getCount() == 2);
		// The filter switches the list to the requests this teacher must check. That set has two
		// rows as well, so the count is polled again after the switch.
		filter(list, R.id.txt_substitute_selected_mycheck);
		AppDriver.waitFor(() -> rows(list).getCount() == 2);
		assertEquals("未同意", text(row(list, 1), R.id.list_item_status));
		View pending = row(list, 0);
		assertEquals("李老师", text(pending, R.id.list_item_name));
		assertEquals(View.VISIBLE, pending.findViewById(R.id.btn_check).getVisibility());
		pending.findViewById(R.id.btn_check).performClick();
		Opened<SubstituteDetailActivity> detail = open(main, SubstituteDetailActivity.class);
		Activity screen = detail.activity;
		AppDriver.waitFor(() -> AppDriver.text(screen, R.id.tv_apply_name).equals("李老师"));
		assertEquals("临时调课", AppDriver.text(screen, R.id.tv_apply_type));
		assertEquals("第五节", AppDriver.text(screen, R.id.tv_apply_period));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_check).getVisibility());

		screen.findViewById(R.id.btn_check).performClick();
		// Each submit attempt reports the first missing part in turn: first the suggestion, then
		// the comment.
		assertEquals("请选择审核意见", ShadowToast.getTextOfLatestToast());
		chooseSuggestion(detail, R.id.text_substitute_suggestion, R.id.select_suggestion_ok);
		assertEquals("同意", AppDriver.text(screen, R.id.text_substitute_suggestion));
		screen.findViewById(R.id.btn_check).performClick();
		assertEquals("请输入审核说明", ShadowToast.getTextOfLatestToast());
		chooseTeachers(detail, R.id.text_substitute_sendto, "李老师");
		assertEquals("李老师", AppDriver.text(screen, R.id.text_substitute_sendto));
		((EditText) screen.findViewById(R.id.txt_content)).setText("可以，周五第五节我来上。");
		screen.findViewById(R.id.btn_check).performClick();
		AppDriver.waitFor(() -> screen.isFinishing());

		JsonObject checked = substitute(3);
		// Agreeing stores status 1; the rejection in the leave test stores status 2.
		assertEquals(1, checked.get("status").getAsInt());
		assertEquals("可以，周五第五节我来上。", checked.get("checkContent").getAsString());
		// Choosing a copy recipient adds one substitutecc row for substitute 3, holding the user
		// id of the chosen teacher, 2.
		assertEquals(1, AppDriver.store.all("substitutecc", "substituteId", 3).size());
		assertEquals(2, AppDriver.store.all("substitutecc", "substituteId", 3).get(0).get("userId").getAsInt());
		// The list only shows the new status after the detail screen's result is delivered back to
		// the main screen.
		back(main, detail);
		AppDriver.waitFor(() -> text(row(list, 0), R.id.list_item_status).equals("已同意"));
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_check).getVisibility());
	}

	@Test
	public void teacherSeesSubstitutesCopiedToHimAndTheirReadOnlyDetail() {
		SlidingActivity main = AppDriver.signIn("teacher");
		SubstituteFragment list = section(main, R.id.btn_substitute, SubstituteFragment.class);
		AppDriver.waitFor(() -> rows(list).getCount() == 2);
		filter(list, R.id.txt_substitute_selected_sendtome);
		// Choosing the filter also changes the list's title to that filter's name.
		assertEquals("抄送给我的", ((TextView) list.getView().findViewById(R.id.listTargetTitle)).getText().toString());
		AppDriver.waitFor(() -> rows(list).getCount() == 1);
		assertEquals("已同意", text(row(list, 0), R.id.list_item_status));
		tap(list, 0);
		Opened<SubstituteDetailActivity> detail = open(main, SubstituteDetailActivity.class);
		Activity screen = detail.activity;
		AppDriver.waitFor(() -> AppDriver.text(screen, R.id.tv_apply_name).equals("王老师"));
		// The detail screen joins the two dates with a dash, while the list row puts them on
		// separate lines.
		assertEquals(day(substitute(1), "startDate") + "-" + day(substitute(1), "endDate"), AppDriver.text(screen, R.id.tv_apply_date));
		assertEquals("同意", AppDriver.text(screen, R.id.text_substitute_suggestion));
		assertEquals("同意，已通知学生。", AppDriver.text(screen, R.id.txt_content));
		// Copy recipients are shown as names each followed by a space, so a single recipient keeps
		// a trailing space.
		assertEquals("王老师 ", AppDriver.text(screen, R.id.text_substitute_sendto));
		assertEquals(View.GONE, screen.findViewById(R.id.btn_check).getVisibility());
		// For a request only copied to the viewer, the comment and suggestion fields are disabled
		// as well as the check button being hidden.
		assertFalse(screen.findViewById(R.id.txt_content).isEnabled());
		assertFalse(screen.findViewById(R.id.text_substitute_suggestion).isEnabled());
	}

	@Test
	public void ownPendingSubstituteOpensReadOnly() {
		SlidingActivity main = AppDriver.signIn("teacher");
		SubstituteFragment list = section(main, R.id.btn_substitute, SubstituteFragment.class);
		AppDriver.waitFor(() -> rows(list).getCount() == 2);
		tap(list, 0);
		Activity screen = open(main, SubstituteDetailActivity.class).activity;
		AppDriver.waitFor(() -> AppDriver.text(screen, R.id.tv_apply_content).equals("周一去区里听课，请李老师代第二节语文课。"));
		// A request that has not been checked yet shows an empty suggestion and no check button,
		// even to its author.
		assertEquals("", AppDriver.text(screen, R.id.text_substitute_suggestion));
		assertEquals(View.GONE, screen.findViewById(R.id.btn_check).getVisibility());
	}

	// ---- ask for leave

	@Test
	public void studentSeesOwnLeaveRequestsWithTheirStatus() {
		AskForLeaveListFragment list = section(AppDriver.signIn("student"), R.id.btn_askforleave, AskForLeaveListFragment.class);
		AppDriver.waitFor(() -> rows(list).getCount() == 2);
		View pending = row(list, 0);
		assertEquals("待审核", text(pending, R.id.list_item_status));
		assertEquals("病假", text(pending, R.id.list_item_type));
		// span() rebuilds the list's month-day-time range from the stored start and end millis.
		assertEquals(span(vacation(3)), text(pending, R.id.list_item_date));
		assertEquals("发烧，去医院看病。", text(pending, R.id.list_item_content));
		assertEquals("已同意", text(row(list, 1), R.id.list_item_status));
		assertEquals("事假", text(row(list, 1), R.id.list_item_type));
		assertEquals(View.VISIBLE, list.getView().findViewById(R.id.btn_showNew).getVisibility());
	}

	@Test
	public void studentAsksForLeaveAndItReachesTheTeacherAndTheParent() {
		SlidingActivity main = AppDriver.signIn("student");
		AskForLeaveListFragment list = section(main, R.id.btn_askforleave, AskForLeaveListFragment.class);
		AppDriver.waitFor(() -> rows(list).getCount() == 2);
		list.getView().findViewById(R.id.btn_showNew).performClick();
		Opened<NewAskForLeaveActivity> form = open(main, NewAskForLeaveActivity.class);
		chooseOption(form, R.id.leave_type, 1);
		assertEquals("病假", AppDriver.text(form.activity, R.id.text_askforleave_type));
		Calendar start = tomorrow();
		// Hours and minutes matter for leave, which is stored as full timestamps rather than
		// dates.
		start.set(Calendar.HOUR_OF_DAY, 8);
		Calendar end = tomorrow();
		end.set(Calendar.HOUR_OF_DAY, 17);
		end.set(Calendar.MINUTE, 30);
		chooseDates(form, R.id.leave_date, start, end);
		assertEquals(DateUtils.formatDateTime(start.getTime()) + "\n" + DateUtils.formatDateTime(end.getTime()),
				AppDriver.text(form.activity, R.id.text_askforleave_date_start_end));
		((EditText) form.activity.findViewById(R.id.txt_content)).setText("牙疼，去看牙医。");
		form.activity.findViewById(R.id.btn_done).performClick();
		AppDriver.waitFor(() -> form.activity.isFinishing());

		// The seed holds vacations 1 to 3, so the new request is expected as id 4.
		JsonObject sent = vacation(4);
		assertEquals(4, sent.get("userId").getAsInt());
		assertEquals(1, sent.get("vtype").getAsInt());
		// The stored millis match exactly only because tomorrow() zeroes seconds and milliseconds,
		// which the minute-resolution picker cannot set.
		assertEquals(start.getTimeInMillis(), sent.get("startTime").getAsLong());
		assertEquals(end.getTimeInMillis(), sent.get("endTime").getAsLong());
		assertEquals(1, sent.get("checkUserId").getAsInt());
		back(main, form);
		AppDriver.waitFor(() -> rows(list).getCount() == 3);
		assertEquals("牙疼，去看牙医。", text(row(list, 0), R.id.list_item_content));

		// Signing in again as another user builds a new main screen; the new request shows up in
		// that user's list too.
		AskForLeaveListFragment received = section(AppDriver.signIn("parent"), R.id.btn_askforleave, AskForLeaveListFragment.class);
		AppDriver.waitFor(() -> rows(received).getCount() == 3);
		assertEquals("牙疼，去看牙医。", text(row(received, 0), R.id.list_item_content));
		AskForLeaveListFragment toCheck = section(AppDriver.signIn("teacher"), R.id.btn_askforleave, AskForLeaveListFragment.class);
		// The teacher sees all three seeded vacations plus the new one, with the new one first.
		AppDriver.waitFor(() -> rows(toCheck).getCount() == 4);
		assertEquals("张小明", text(row(toCheck, 0), R.id.list_item_name));
	}

	@Test
	public void theLeaveFormNamesWhatIsMissing() {
		SlidingActivity main = AppDriver.signIn("student");
		AskForLeaveListFragment list = section(main, R.id.btn_askforleave, AskForLeaveListFragment.class);
		list.getView().findViewById(R.id.btn_showNew).performClick();
		Opened<NewAskForLeaveActivity> form = open(main, NewAskForLeaveActivity.class);
		Activity screen = form.activity;
		screen.findViewById(R.id.btn_done).performClick();
		assertEquals("请选择请假类型", hint(screen, R.id.text_askforleave_type));
		chooseOption(form, R.id.leave_type, 0);
		screen.findViewById(R.id.btn_done).performClick();
		// After the type is set, the next missing field is the time; each hint names only the
		// first field still missing.
		assertEquals("请填写时间", hint(screen, R.id.text_askforleave_date_start_end));
		Calendar start = tomorrow();
		start.set(Calendar.HOUR_OF_DAY, 8);
		// Start and end are the same instant here, and the form still moves on to ask only for the
		// content.
		chooseDates(form, R.id.leave_date, start, start);
		screen.findViewById(R.id.btn_done).performClick();
		assertEquals("请输入内容", hint(screen, R.id.txt_content));
		assertFalse(screen.isFinishing());
		// Only the three seeded vacations remain, so nothing was submitted.
		assertEquals(3, AppDriver.store.table("vacations").size());
	}

	@Test
	public void theDateRangePickerRefusesAMissingOrWrongRange() {
		SlidingActivity main = AppDriver.signIn("student");
		AskForLeaveListFragment list = section(main, R.id.btn_askforleave, AskForLeaveListFragment.class);
		list.getView().findViewById(R.id.btn_showNew).performClick();
		Opened<NewAskForLeaveActivity> form = open(main, NewAskForLeaveActivity.class);
		form.activity.findViewById(R.id.leave_date).performClick();
		// The picker is opened directly, so its own checks can be reached without going back to
		// the form.
		Activity picker = open(form.activity, SelectTimePeriodActivity.class).activity;
		picker.findViewById(R.id.btn_done).performClick();
		assertEquals("请设置时间", ShadowToast.getTextOfLatestToast());
		Calendar start = tomorrow();
		start.set(Calendar.HOUR_OF_DAY, 8);
		pickDate(picker, R.id.txt_start_time, start);
		assertEquals(DateUtils.formatDateTime(start.getTime()), AppDriver.text(picker, R.id.txt_start_time));
		picker.findViewById(R.id.btn_done).performClick();
		assertEquals("请设置结束时间", ShadowToast.getTextOfLatestToast());
		Calendar end = tomorrow();
		// The end is 07:00 and the start 08:00 on the same day, so the start lies after the end.
		end.set(Calendar.HOUR_OF_DAY, 7);
		pickDate(picker, R.id.txt_end_time, end);
		picker.findViewById(R.id.btn_done).performClick();
		assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
		// Two minutes before now, truncated to the minute by the picker, is still in the past. Its
		// end of tomorrow at 07:00 stays later, so only the not-before-now check can fire.
		Calendar earlier = Calendar.getInstance();
		earlier.add(Calendar.MINUTE, -2);
		pickDate(picker, R.id.txt_start_time, earlier);
		picker.findViewById(R.id.btn_done).performClick();
		assertEquals("开始时间不能小于当前日期", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());
	}

	@Test
	public void parentsReceiveTheirOwnChildrensLeave() {
		// This parent's child has a single leave request, so the list shows exactly one row.
		AskForLeaveListFragment list = section(AppDriver.signIn("parent2"), R.id.btn_askforleave, AskForLeaveListFragment.class);
		AppDriver.waitFor(() -> rows(list).getCount() == 1);
		assertEquals("参加市里的钢琴比赛。", text(row(list, 0), R.id.list_item_content));
		assertEquals("未同意", text(row(list, 0), R.id.list_item_status));
		assertEquals(View.GONE, list.getView().findViewById(R.id.btn_showNew).getVisibility());
	}

	@Test
	public void teacherRejectsALeaveRequestAndTheCopiedTeacherSeesIt() {
		SlidingActivity main = AppDriver.signIn("teacher");
		AskForLeaveListFragment list = section(main, R.id.btn_askforleave, AskForLeaveListFragment.class);
		AppDriver.waitFor(() -> rows(list).getCount() == 3);
		View pending = row(list, 0);
		assertEquals("张小明", text(pending, R.id.list_item_name));
		pending.findViewById(R.id.btn_check).performClick();
		Opened<AskForLeaveDetailActivity> detail = open(main, AskForLeaveDetailActivity.class);
		Activity screen = detail.activity;
		AppDriver.waitFor(() -> AppDriver.text(screen, R.id.tv_askforleave_apply_name).equals("张小明"));
		assertEquals("2020级1班", AppDriver.text(screen, R.id.tv_askforleave_apply_class));
		assertEquals("病假", AppDriver.text(screen, R.id.tv_askforleave_apply_type));
		assertEquals(span(vacation(3)), AppDriver.text(screen, R.id.tv_askforleave_apply_date));
		screen.findViewById(R.id.btn_check).performClick();
		assertEquals("请选择审核意见", ShadowToast.getTextOfLatestToast());
		// Choosing the negative option stores status 2 in place of the 1 an approval gives.
		chooseSuggestion(detail, R.id.text_askforleave_suggestion, R.id.select_suggestion_no);
		assertEquals("不同意", AppDriver.text(screen, R.id.text_askforleave_suggestion));
		screen.findViewById(R.id.btn_check).performClick();
		assertEquals("请输入审核说明", ShadowToast.getTextOfLatestToast());
		chooseTeachers(detail, R.id.text_askforleave__sendto, "李老师");
		((EditText) screen.findViewById(R.id.txt_content)).setText("请家长来电说明情况。");
		screen.findViewById(R.id.btn_check).performClick();
		AppDriver.waitFor(() -> screen.isFinishing());

		JsonObject checked = vacation(3);
		assertEquals(2, checked.get("status").getAsInt());
		assertEquals("请家长来电说明情况。", checked.get("checkContent").getAsString());
		back(main, detail);
		AppDriver.waitFor(() -> text(row(list, 0), R.id.list_item_status).equals("未同意"));

		AskForLeaveListFragment copied = section(AppDriver.signIn("teacher2"), R.id.btn_askforleave, AskForLeaveListFragment.class);
		// The copied teacher's default list must be empty. The test lets pending work run and
		// checks for zero rows, because waiting for a count of zero would pass before any load.
		AppDriver.idle();
		assertEquals(0, rows(copied).getCount());
		filter(copied, R.id.txt_askforleave_selected_sendtome);
		// Under the copied-to-me filter, the copied teacher sees the newly rejected request and
		// one seeded request.
		AppDriver.waitFor(() -> rows(copied).getCount() == 2);
		assertEquals("发烧，去医院看病。", text(row(copied, 0), R.id.list_item_content));
		assertEquals("未同意", text(row(copied, 0), R.id.list_item_status));
		assertEquals(View.GONE, row(copied, 0).findViewById(R.id.btn_check).getVisibility());
	}

	@Test
	public void everyoneSeesALeaveDetailWithItsStatusAndComment() {
		for (String login : Arrays.asList("student", "parent", "teacher2")) {
			SlidingActivity main = AppDriver.signIn(login);
			AskForLeaveListFragment list = section(main, R.id.btn_askforleave, AskForLeaveListFragment.class);
			// teacher2's default list is empty, as the rejection test shows, so only the
			// copied-to-me filter reaches this request.
			if (login.equals("teacher2")) {
				filter(list, R.id.txt_askforleave_selected_sendtome);
			}
			// The last row is the request with this content in every one of the three users'
			// lists, so the wait checks its content as well as a non-empty list.
			AppDriver.waitFor(() -> rows(list).getCount() > 0
					&& text(row(list, rows(list).getCount() - 1), R.id.list_item_content).equals("随家人回老家办事。"));
			tap(list, rows(list).getCount() - 1);
			Activity screen = open(main, AskForLeaveDetailActivity.class).activity;
			AppDriver.waitFor(() -> AppDriver.text(screen, R.id.tv_askforleave_apply_name).equals("张小明"));
			// The login is the assertion message, so a failure names the user whose view differs.
			assertEquals(login, "同意", AppDriver.text(screen, R.id.text_askforleave_suggestion));
			assertEquals("同意，注意安全。", AppDriver.text(screen, R.id.txt_content));
			assertEquals("李老师 ", AppDriver.text(screen, R.id.text_askforleave__sendto));
			assertEquals(View.GONE, screen.findViewById(R.id.btn_check).getVisibility());
			assertFalse(screen.findViewById(R.id.txt_content).isEnabled());
		}
	}

	@Test
	public void theLeaveListLoadsTheNextPageOnPullUp() {
		for (int i = 0; i < 10; i++) {
			// Each copy starts from vacation 1 and gets its own content, giving 13 vacations in
			// all.
			JsonObject more = AppDriver.store.find("vacations", "id", 1).deepCopy();
			more.addProperty("content", "第" + i + "次");
			AppDriver.store.insert("vacations", more);
		}
		AskForLeaveListFragment list = section(AppDriver.signIn("teacher"), R.id.btn_askforleave, AskForLeaveListFragment.class);
		// The first page shows 10 rows, and pulling up loads the remaining 3.
		AppDriver.waitFor(() -> rows(list).getCount() == 10);
		list.onPullUpToRefresh(list.listView);
		AppDriver.waitFor(() -> rows(list).getCount() == 13);
		// Row 12, the last of the 13, holds the content seeded for vacation 1 rather than one of
		// the numbered copies.
		assertEquals("随家人回老家办事。", text(row(list, 12), R.id.list_item_content));
	}

	@Test
	public void aRecycledRowKeepsNoNameTeacherOrPeriodThatItsRequestLacks() {
		// a leave and a substitute from a user the school no longer has, the latter with no period
		JsonObject leave = vacation(3).deepCopy();
		// The copy keeps vacation 3's fields but points at user 99, whose name the list cannot
		// fill.
		leave.addProperty("userId", 99);
		AppDriver.store.insert("vacations", leave);
		JsonObject lesson = substitute(3).deepCopy();
		lesson.addProperty("userId", 99);
		lesson.addProperty("supplyUserId", 99);
		// Removing the period lets the test check that a recycled row does not keep a period from
		// an earlier request.
		lesson.remove("period");
		AppDriver.store.insert("substitutes", lesson);
		SlidingActivity main = AppDriver.signIn("teacher");
		AskForLeaveListFragment leaves = section(main, R.id.btn_askforleave, AskForLeaveListFragment.class);
		AppDriver.waitFor(() -> rows(leaves).getCount() == 4);
		// Row 1 is the seeded request and gets a name; the inserted one sorts first, at position
		// 0.
		View row = row(leaves, 1);
		assertEquals("张小明", text(row, R.id.list_item_name));
		// Binding position 0 into row 1's view, as ListView recycling does, must clear the name
		// the view already shows.
		assertEquals("", text(rows(leaves).getView(0, row, leaves.listView.getRefreshableView()), R.id.list_item_name));
		SubstituteFragment lessons = section(main, R.id.btn_substitute, SubstituteFragment.class);
		filter(lessons, R.id.txt_substitute_selected_mycheck);
		// The copied substitute adds one row to the teacher's two to-check rows, making three.
		AppDriver.waitFor(() -> rows(lessons).getCount() == 3);
		row = row(lessons, 1);
		assertEquals("第五节", text(row, R.id.list_item_period));
		// The view that showed substitute 3's period is rebound to the copy that has no period,
		// user or supplier.
		rows(lessons).getView(0, row, lessons.listView.getRefreshableView());
		assertEquals("", text(row, R.id.list_item_name));
		assertEquals("", text(row, R.id.list_item_teacher));
		assertEquals("", text(row, R.id.list_item_period));
	}

	// ---- helpers

	/** An activity a screen started, made on a copy of the intent as the system would. */
	private static final class Opened<T extends Activity> {
		/**
		 * Kept so that back() can report the result against the intent the screen actually
		 * started, not the copy the activity was built from.
		 */
		final Intent intent;
		final T activity;

		Opened(Intent intent, T activity) {
			this.intent = intent;
			this.activity = activity;
		}
	}

	private static <T extends Activity> Opened<T> open(Activity from, Class<T> type) {
		Intent[] started = new Intent[1];
		// The lambda cannot assign a local variable, so the one-element array carries out the
		// intent it found. getNextStartedActivity also removes that intent from the shadow's
		// queue, so each started activity is taken only once.
		AppDriver.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		// The activity gets a copy of the intent, and setup() carries it through create, start and
		// resume, as a launch would.
		return new Opened<T>(started[0], Robolectric.buildActivity(type, new Intent(started[0])).setup().get());
	}

	/** Hands the finished activity's result back to the screen that started it. */
	private static void back(Activity from, Opened<?> opened) {
		// Only a finished activity has a result worth passing back, so calling back() earlier is a
		// test mistake.
		assertTrue(opened.activity.isFinishing());
		ShadowActivity child = shadowOf(opened.activity);
		// The result intent is copied, if there is one, so the receiving screen does not share the
		// instance held by the finished activity.
		Intent data = child.getResultIntent() == null ? null : new Intent(child.getResultIntent());
		// The started intent is handed back so the shadow can match the result to the request the
		// screen made with it.
		shadowOf(from).receiveResult(opened.intent, child.getResultCode(), data);
		AppDriver.waitFor(() -> true);
	}

	private static <T> T section(SlidingActivity main, int menuButton, Class<T> type) {
		main.findViewById(menuButton).performClick();
		// The fragment swap into center_frame may happen after the click, so the test waits until
		// the fragment of the expected type is there.
		AppDriver.waitFor(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.center_frame)));
		return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.center_frame));
	}

	/** Opens the title's filter layer and takes one of its entries. */
	private static void filter(BaseListFragment list, int entry) {
		list.getView().findViewById(R.id.layout_title).performClick();
		// The filter entries only take clicks once the title click has shown the filter layer.
		assertEquals(View.VISIBLE, list.getView().findViewById(R.id.layout_filter).getVisibility());
		list.getView().findViewById(entry).performClick();
		AppDriver.waitFor(() -> true);
	}

	private static ListAdapter rows(BaseListFragment list) {
		ListAdapter adapter = list.listView.getRefreshableView().getAdapter();
		// The pull-to-refresh list wraps its adapter when it has header or footer views, and
		// unwrapping it keeps positions free of those views.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static View row(BaseListFragment list, int position) {
		// Passing no view to recycle makes the adapter build and bind a fresh row, independent of
		// what is on screen.
		return rows(list).getView(position, null, list.listView.getRefreshableView());
	}

	private static void tap(BaseListFragment list, int position) {
		ListView view = list.listView.getRefreshableView();
		// ListView click positions count header views, so the header count is added to the adapter
		// position.
		view.performItemClick(null, view.getHeaderViewsCount() + position, 0);
	}

	/** Picks the option at the position in the option picker the row opens. */
	private static void chooseOption(Opened<?> form, int row, int position) {
		form.activity.findViewById(row).performClick();
		Opened<SelectOptionsActivity> picker = open(form.activity, SelectOptionsActivity.class);
		((ListView) picker.activity.findViewById(R.id.listview)).performItemClick(null, position, 0);
		picker.activity.findViewById(R.id.btn_check).performClick();
		back(form.activity, picker);
	}

	/** Sets the start (and end, if given) date in the date-range picker the row opens. */
	private static void chooseDates(Opened<?> form, int row, Calendar start, Calendar end) {
		form.activity.findViewById(row).performClick();
		Opened<SelectTimePeriodActivity> picker = open(form.activity, SelectTimePeriodActivity.class);
		pickDate(picker.activity, R.id.txt_start_time, start);
		if (end != null) {
			pickDate(picker.activity, R.id.txt_end_time, end);
		}
		picker.activity.findViewById(R.id.btn_done).performClick();
		back(form.activity, picker);
	}

	/**
	 * Fills every field of the latest date-time dialog and confirms it; the assertion checks that
	 * confirming closed the dialog.
	 */
	private static void pickDate(Activity picker, int field, Calendar when) {
		picker.findViewById(field).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((NumberPicker) dialog.findViewById(R.id.year)).setValue(when.get(Calendar.YEAR));
		((NumberPicker) dialog.findViewById(R.id.month)).setValue(when.get(Calendar.MONTH) + 1);
		((NumberPicker) dialog.findViewById(R.id.day)).setValue(when.get(Calendar.DAY_OF_MONTH));
		((NumberPicker) dialog.findViewById(R.id.hour)).setValue(when.get(Calendar.HOUR_OF_DAY));
		((NumberPicker) dialog.findViewById(R.id.min)).setValue(when.get(Calendar.MINUTE));
		dialog.findViewById(R.id.set).performClick();
		assertFalse(dialog.isShowing());
	}

	private static void chooseSuggestion(Opened<?> detail, int row, int option) {
		detail.activity.findViewById(row).performClick();
		Opened<SelectCheckSuggestionActivity> picker = open(detail.activity, SelectCheckSuggestionActivity.class);
		picker.activity.findViewById(option).performClick();
		picker.activity.findViewById(R.id.btn_check).performClick();
		back(detail.activity, picker);
	}

	/** Ticks the named teachers (once each) in the teacher picker the row opens. */
	private static void chooseTeachers(Opened<?> form, int row, String... names) {
		form.activity.findViewById(row).performClick();
		Opened<ChooseTargetTeachersActivity> picker = open(form.activity, ChooseTargetTeachersActivity.class);
		ExpandableListView groups = (ExpandableListView) picker.activity.findViewById(R.id.list_classes);
		ExpandableListAdapter adapter = groups.getExpandableListAdapter();
		// The teacher groups fill in after the picker opens, so the test waits until at least one
		// group exists before reading them.
		AppDriver.waitFor(() -> adapter.getGroupCount() > 0);
		List<String> wanted = new ArrayList<String>(Arrays.asList(names));
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			// Each group is expanded as a user would, before its children are read and ticked.
			groups.expandGroup(g);
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				// remove() drops only the first match, so a name listed once is ticked once even
				// if that teacher appears in several groups.
				if (wanted.remove(((TeacherEntity) adapter.getChild(g, c)).getName())) {
					// The row comes from a freshly built child view, whose checkbox click goes
					// through the adapter's own handling.
					adapter.getChildView(g, c, false, null, groups).findViewById(R.id.chk_select_child).performClick();
				}
			}
		}
		// Any name left was never found in any group, and the assertion message lists those names.
		assertTrue(wanted.toString(), wanted.isEmpty());
		picker.activity.findViewById(R.id.btn_done).performClick();
		back(form.activity, picker);
	}

	private static Opened<NewSubstituteActivity> newSubstitute() {
		SlidingActivity main = AppDriver.signIn("teacher");
		SubstituteFragment list = section(main, R.id.btn_substitute, SubstituteFragment.class);
		list.getView().findViewById(R.id.btn_showNew).performClick();
		return open(main, NewSubstituteActivity.class);
	}

	/**
	 * Midnight tomorrow is always later than the current time, and zeroing seconds and
	 * milliseconds makes its millis equal what a minute-resolution picker gives back.
	 */
	private static Calendar tomorrow() {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 1);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day;
	}

	private static JsonObject substitute(int id) {
		// Looks up the stored row whose id field equals the given value, so tests read what the
		// app actually saved.
		return AppDriver.store.find("substitutes", "id", id);
	}

	private static JsonObject vacation(int id) {
		return AppDriver.store.find("vacations", "id", id);
	}

	/** A stored date as the lists show it. */
	private static String day(JsonObject row, String field) {
		// Stored dates are epoch millis, so they are read as a long and formatted date-only to
		// match the list text.
		return DateUtils.formatDateOnly(new Date(row.get(field).getAsLong()));
	}

	/**
	 * Leave rows show start and end as month-day-time joined by two dashes, and this rebuilds that
	 * text from the stored millis.
	 */
	private static String span(JsonObject vacation) {
		return DateUtils.formatMonthDayTime(new Date(vacation.get("startTime").getAsLong())) + "--"
				+ DateUtils.formatMonthDayTime(new Date(vacation.get("endTime").getAsLong()));
	}

	/**
	 * Reads a field's current text from a list row or any other view.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String hint(Activity screen, int id) {
		// String.valueOf turns a missing hint into the text "null" rather than throwing, so an
		// absent hint fails the assertion with a readable value.
		return String.valueOf(((TextView) screen.findViewById(id)).getHint());
	}
}
