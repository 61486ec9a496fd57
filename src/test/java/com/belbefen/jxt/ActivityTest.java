/*
 * Drives the activities feature end to end under Robolectric. Each test signs in as a parent,
 * student or teacher, opens the activity list, and then creates votes and collections, votes,
 * submits works or posts comments through the real views. The results of finished screens are
 * passed back by hand with returnTo. Checks read either the adapters' rows or the JSON rows held
 * in AppDriver.store. AppDriver.waitFor covers the asynchronous loads, and the fixed counts
 * asserted here assume the data present after AppDriver.reset() runs before every test.
 */
package com.belbefen.jxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belbefen.jxt.activity.ActivityPinglunActivity;
import com.belbefen.jxt.activity.ActivityPxImageActivity;
import com.belbefen.jxt.activity.ActivityPxActivity;
import com.belbefen.jxt.activity.ActivityTypeListActivity;
import com.belbefen.jxt.activity.ActivityZjActivity;
import com.belbefen.jxt.activity.ActivityZjWorksActivity;
import com.belbefen.jxt.activity.NewPxActivityActivity;
import com.belbefen.jxt.activity.NewPxActivityPreviewActivity;
import com.belbefen.jxt.activity.NewZjActivityActivity;
import com.belbefen.jxt.activity.NewZjActivityPreviewActivity;
import com.belbefen.jxt.activity.SelectOptionsActivity;
import com.belbefen.jxt.activity.SelectTimePeriodActivity;
import com.belbefen.jxt.activity.SlidingActivity;
import com.belbefen.jxt.adapter.BaseListAdapter;
import com.belbefen.jxt.entity.ActivityResult;
import com.belbefen.jxt.fragment.ActivityListFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest {
	/**
	 * Set by openList and used by open and startNew as the screen that started the others.
	 */
	private SlidingActivity main;
	/**
	 * The kind chooser from the latest startNew; a form reports back to it before the chooser
	 * reports to main.
	 */
	private ActivityTypeListActivity kinds;

	@Before
	public void setUp() throws Exception {
		AppDriver.reset();
	}

	/** Signs in, opens the activities from the menu and waits for the list's first page. */
	private ActivityListFragment openList(String login) {
		// Calling openList again, as the teacher test does, signs in anew and replaces main.
		main = AppDriver.signIn(login);
		main.findViewById(R.id.btn_activity).performClick();
		// The click swaps fragments asynchronously, so the fragment is looked up only after the
		// wait.
		AppDriver.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.center_frame) instanceof ActivityListFragment);
		ActivityListFragment list = (ActivityListFragment) main.getSupportFragmentManager().findFragmentById(R.id.center_frame);
		// Needs at least one activity in the starting data, or this wait condition never holds.
		AppDriver.waitFor(() -> list.adapter.getItems() != null && list.adapter.getCount() > 0);
		return list;
	}

	/** The row's view as the list's adapter draws it. */
	private static View row(Adapter adapter, int position) {
		// A null convertView builds a fresh row on each call, so a row fetched before a change
		// shows the old state, and the tests fetch rows again after acting.
		return adapter.getView(position, null, null);
	}

	/**
	 * Casts to TextView, so the id must name a text view inside that row.
	 */
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Each list row: name, dates, status. */
	private static List<String> rows(ActivityListFragment list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.adapter.getCount(); i++) {
			View row = row(list.adapter, i);
			// For example, the first row reads the name, the date range and the status, joined by
			// single spaces.
			rows.add(text(row, R.id.list_item_name) + " " + text(row, R.id.list_item_date) + " " + text(row, R.id.list_item_status));
		}
		return rows;
	}

	/** Taps the list row of the activity with the name and returns the screen it opens. */
	private <T extends Activity> T open(ActivityListFragment list, String name, Class<T> type) {
		ListView listView = list.listView.getRefreshableView();
		for (int i = 0; i < list.adapter.getCount(); i++) {
			if (list.adapter.getItem(i).getName().equals(name)) {
				// ListView positions count header views but the adapter index i does not; with one
				// header, item 2 is clicked at position 3.
				listView.performItemClick(row(list.adapter, i), i + listView.getHeaderViewsCount(), i);
				return AppDriver.next(main, type);
			}
		}
		// When no row has that name, the test fails with the name as its message.
		throw new AssertionError(name);
	}

	/** Hands the finished screen's result to the screen that started it. */
	private static void returnTo(Activity caller, Activity done) {
		// Only a screen that has finished itself has a result to pass on.
		assertTrue(done.isFinishing());
		// The finished screen's own intent identifies the earlier request, so the caller receives
		// the result much as the system would deliver it.
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	private static void toast(String message) {
		AppDriver.waitFor(() -> ShadowToast.showedToast(message));
	}

	/** In the list picker the caller opened: taps the named row, confirms, returns to the caller. */
	private static void pick(Activity caller, String name) {
		// The caller must have just started the picker, by tapping the field first.
		SelectOptionsActivity picker = AppDriver.next(caller, SelectOptionsActivity.class);
		ListView options = (ListView) picker.findViewById(R.id.listview);
		// Every row equal to the name is clicked, not just the first, and positions are passed
		// without any header shift.
		for (int i = 0; i < options.getAdapter().getCount(); i++) {
			if (options.getAdapter().getItem(i).equals(name)) {
				options.performItemClick(row(options.getAdapter(), i), i, i);
			}
		}
		// Confirming with btn_check is what finishes the picker with its choice, which returnTo
		// then asserts.
		picker.findViewById(R.id.btn_check).performClick();
		returnTo(caller, picker);
	}

	/** In the date-range picker the caller opened: today as start and end. */
	private static void pickToday(Activity caller) {
		SelectTimePeriodActivity picker = AppDriver.next(caller, SelectTimePeriodActivity.class);
		// Both fields go through the same date dialog; its set button is pressed without touching
		// the pickers, so their preset date is kept.
		for (int field : new int[] { R.id.txt_start_time, R.id.txt_end_time }) {
			picker.findViewById(field).performClick();
			// Assumes the click showed its dialog at once, because only the latest dialog is
			// taken.
			Dialog dialog = ShadowDialog.getLatestDialog();
			dialog.findViewById(R.id.set).performClick();
		}
		// btn_done finishes the picker, and its result carries both dates back to the caller.
		picker.findViewById(R.id.btn_done).performClick();
		returnTo(caller, picker);
	}

	/** Opens the kind chooser from the list's new button and picks the kind. */
	private <T extends Activity> T startNew(ActivityListFragment list, int kind, Class<T> type) {
		// The new button is visible only to a teacher, so startNew is used only with teacher
		// sign-ins.
		main.findViewById(R.id.btn_showNew).performClick();
		// Kept in the field so that tests can route the form's result to it and then on to main.
		kinds = AppDriver.next(main, ActivityTypeListActivity.class);
		ListView listView = (ListView) kinds.findViewById(R.id.listview);
		// Kind 0 opens the vote form and kind 1 opens the collection form, as the teacher test
		// checks.
		listView.performItemClick(row(listView.getAdapter(), kind), kind, kind);
		return AppDriver.next(kinds, type);
	}

	/** Fills the vote form's head: name, today, the whole school, a description, the kinds. */
	private static void fillPxHead(NewPxActivityActivity form, String optionType, String voteType) {
		((EditText) form.findViewById(R.id.txt_activity_name)).setText("最喜欢的季节");
		// Each field tap opens a picker whose result is passed back before the next field is
		// touched.
		form.findViewById(R.id.txt_activity_time).performClick();
		pickToday(form);
		form.findViewById(R.id.txt_activity_requirement).performClick();
		// The scope 全校 is stored as since "0", while 2021级 becomes "2021".
		pick(form, "全校");
		((EditText) form.findViewById(R.id.txt_activity_desc)).setText("选一个你最喜欢的季节。");
		form.findViewById(R.id.txt_option_type).performClick();
		pick(form, optionType);
		form.findViewById(R.id.txt_vote_type).performClick();
		pick(form, voteType);
	}

	/** Adds text options through the form's add button and types them into their rows. */
	private static void addTextOptions(NewPxActivityActivity form, String... options) {
		ListView listView = (ListView) form.findViewById(R.id.listview);
		for (String option : options) {
			form.findViewById(R.id.btn_add_options).performClick();
			// The count includes header, option and footer rows, so subtracting the footers and
			// one gives the newest option row: with one header, three options and one footer the
			// count is 5 and last is 3.
			int last = listView.getAdapter().getCount() - listView.getFooterViewsCount() - 1;
			// Typing into this fresh view has to reach the form's data; the publish tests confirm
			// this by counting the stored options.
			View row = listView.getAdapter().getView(last, null, listView);
			((EditText) row.findViewById(R.id.list_item_content)).setText(option);
		}
	}

	private static JsonObject latest(String table) {
		List<JsonObject> rows = AppDriver.store.table(table);
		// The newest inserted row is the last one; an empty table fails here.
		return rows.get(rows.size() - 1);
	}

	@Test
	public void listShowsNameDatesAndStatusNewestFirst() {
		ActivityListFragment list = openList("parent");
		List<String> rows = rows(list);
		// The first page shows 5 rows; the sixth stored activity arrives only with the next page.
		assertEquals(5, rows.size());
		assertEquals("我画的校园 09月01日-12月31日 进行中", rows.get(0));
		assertEquals("春游地点投票 03月01日-03月31日 未开始", rows.get(2));
	}

	@Test
	public void pullingUpAddsTheNextPageAndPullingDownReloads() {
		ActivityListFragment list = openList("parent");
		// the calls PullToRefresh makes at the end of the gestures
		list.onPullUpToRefresh(list.listView);
		AppDriver.waitFor(() -> list.adapter.getCount() == 6);
		assertEquals("运动会吉祥物 09月01日-09月30日 已结束", rows(list).get(5));
		// Removing activity 6 from the store shows that pulling down refetches the first page
		// instead of keeping the rows already loaded.
		AppDriver.store.table("activities").remove(AppDriver.store.find("activities", "id", 6));
		list.onPullDownToRefresh(list.listView);
		AppDriver.waitFor(() -> list.adapter.getCount() == 5);
		assertTrue(rows(list).get(0).startsWith("我的寒假计划"));
	}

	@Test
	public void filterShowsOnlyActivitiesOfTheChosenStatus() {
		ActivityListFragment list = openList("student");
		// Tapping the title toggles the filter panel; choosing a status hides the panel and
		// renames the title.
		main.findViewById(R.id.layout_title).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_filter).getVisibility());
		main.findViewById(R.id.txt_activity_Yet_to_begin).performClick();
		assertEquals(View.GONE, main.findViewById(R.id.layout_filter).getVisibility());
		assertEquals("未开始", AppDriver.text(main, R.id.listTargetTitle));
		AppDriver.waitFor(() -> list.adapter.getCount() == 1);
		assertEquals("春游地点投票 03月01日-03月31日 未开始", rows(list).get(0));
		main.findViewById(R.id.layout_title).performClick();
		main.findViewById(R.id.txt_activity_ongoing).performClick();
		AppDriver.waitFor(() -> list.adapter.getCount() == 4);
		for (String row : rows(list)) {
			assertTrue(row, row.endsWith("进行中"));
		}
		// nothing ended: the empty view says so
		AppDriver.store.table("activities").remove(AppDriver.store.find("activities", "id", 1));
		main.findViewById(R.id.layout_title).performClick();
		main.findViewById(R.id.txt_activity_end).performClick();
		AppDriver.waitFor(() -> list.adapter.getCount() == 0);
		// The empty view belongs to the inner ListView, and its text names the chosen status.
		assertEquals("没有已结束的活动", text(list.listView.getRefreshableView().getEmptyView(), R.id.txt_nodata));
		main.findViewById(R.id.layout_title).performClick();
		main.findViewById(R.id.txt_activity_all).performClick();
		// The 5 rows under the all filter are the 1 activity not yet started and the 4 ongoing
		// ones, since activity 1 was removed above.
		AppDriver.waitFor(() -> list.adapter.getCount() == 5);
		assertEquals("全部活动", AppDriver.text(main, R.id.listTargetTitle));
	}

	@Test
	public void onlyATeacherCanStartANewActivityAndChooseItsKind() {
		openList("parent");
		assertEquals(View.GONE, main.findViewById(R.id.btn_showNew).getVisibility());
		ActivityListFragment list = openList("teacher");
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_showNew).getVisibility());
		NewPxActivityActivity px = startNew(list, 0, NewPxActivityActivity.class);
		assertNotNull(px.findViewById(R.id.txt_vote_type));
		NewZjActivityActivity zj = startNew(list, 1, NewZjActivityActivity.class);
		assertNotNull(zj.findViewById(R.id.txt_option_type));
	}

	@Test
	public void teacherPublishesATextVoteFromTheFormAndTheListShowsIt() {
		ActivityListFragment list = openList("teacher");
		NewPxActivityActivity form = startNew(list, 0, NewPxActivityActivity.class);
		fillPxHead(form, "文字", "多选");
		assertEquals("全校", AppDriver.text(form, R.id.txt_activity_requirement));
		assertEquals("多选", AppDriver.text(form, R.id.txt_vote_type));
		addTextOptions(form, "春天", "夏天", "秋天");
		form.findViewById(R.id.btn_done).performClick();
		// The form finishes only after publishing succeeds, so the store is read after this wait.
		AppDriver.waitFor(form::isFinishing);
		JsonObject stored = latest("activities");
		assertEquals("最喜欢的季节", stored.get("name").getAsString());
		// The multiple-choice option 多选 is stored as voteType 2.
		assertEquals(2, stored.get("voteType").getAsInt());
		// All three typed options are stored under the new activity's id.
		assertEquals(3, AppDriver.store.all("activityoptions", "activityId", stored.get("id")).size());
		// The form's result goes to the kind chooser first and then the chooser's result goes to
		// main, after which the list shows the new activity on top.
		returnTo(kinds, form);
		returnTo(main, kinds);
		AppDriver.waitFor(() -> list.adapter.getCount() > 0 && list.adapter.getItem(0).getName().equals("最喜欢的季节"));
		// Its dates are today, so it is listed as ongoing.
		assertTrue(rows(list).get(0).endsWith("进行中"));
	}

	@Test
	public void eachCheckOfTheVoteFormShowsItsMessage() {
		NewPxActivityActivity form = startNew(openList("teacher"), 0, NewPxActivityActivity.class);
		View done = form.findViewById(R.id.btn_done);
		// Each click stops at the next check that fails, so the toasts below give the order of
		// validation: name, time, scope, description, description length, option type, vote type,
		// option count, option content, commas.
		done.performClick();
		toast("请输入活动名称");
		((EditText) form.findViewById(R.id.txt_activity_name)).setText("最喜欢的季节");
		done.performClick();
		toast("请选择活动时间");
		form.findViewById(R.id.txt_activity_time).performClick();
		pickToday(form);
		done.performClick();
		toast("请选择活动范围");
		form.findViewById(R.id.txt_activity_requirement).performClick();
		pick(form, "2020级");
		done.performClick();
		toast("请输入活动描述");
		EditText desc = (EditText) form.findViewById(R.id.txt_activity_desc);
		// A string of 2001 copies of one character, one over the 2000 limit.
		desc.setText(new String(new char[2001]).replace('\0', '字'));
		done.performClick();
		toast("活动描述不能超过2000个字");
		desc.setText("选一个季节。");
		done.performClick();
		toast("请选择选项类型");
		form.findViewById(R.id.txt_option_type).performClick();
		pick(form, "文字");
		done.performClick();
		toast("请选择投票方式");
		form.findViewById(R.id.txt_vote_type).performClick();
		pick(form, "单选");
		addTextOptions(form, "春天");
		done.performClick();
		toast("至少需要两个选项");
		addTextOptions(form, "");
		done.performClick();
		toast("请输入选项内容");
		// One option containing a comma, so once the empty option is removed the form still has
		// two options and reaches the comma check.
		addTextOptions(form, "夏天,秋天");
		ListView listView = (ListView) form.findViewById(R.id.listview);
		// the empty second row is deleted with its button
		listView.getAdapter().getView(2, null, listView).findViewById(R.id.list_item_button).performClick();
		done.performClick();
		toast("选项内容不能含有逗号");
		assertFalse(form.isFinishing());
		// Still the 6 starting activities, because no failed check stored anything.
		assertEquals(6, AppDriver.store.table("activities").size());
	}

	@Test
	public void listPickerMarksTheCurrentChoiceAndBackKeepsIt() {
		NewPxActivityActivity form = startNew(openList("teacher"), 0, NewPxActivityActivity.class);
		form.findViewById(R.id.txt_vote_type).performClick();
		pick(form, "多选");
		form.findViewById(R.id.txt_vote_type).performClick();
		SelectOptionsActivity picker = AppDriver.next(form, SelectOptionsActivity.class);
		// The picker's title names the field being chosen.
		assertEquals("选择投票方式", AppDriver.text(picker, R.id.listTitle));
		ListView options = (ListView) picker.findViewById(R.id.listview);
		// Row 1 is 多选, chosen earlier, so its selected mark is visible when the picker reopens.
		assertTrue(((View) row(options.getAdapter(), 1).findViewById(R.id.select_option_selected)).getVisibility() == View.VISIBLE);
		// Back also finishes the picker, and the form keeps its earlier choice.
		picker.findViewById(R.id.btn_back).performClick();
		returnTo(form, picker);
		assertEquals("多选", AppDriver.text(form, R.id.txt_vote_type));
	}

	@Test
	public void teacherPreviewsATextVoteAndPublishesItFromThePreview() {
		NewPxActivityActivity form = startNew(openList("teacher"), 0, NewPxActivityActivity.class);
		fillPxHead(form, "文字", "单选");
		addTextOptions(form, "春天", "冬天");
		form.findViewById(R.id.btn_preview).performClick();
		NewPxActivityPreviewActivity preview = AppDriver.next(form, NewPxActivityPreviewActivity.class);
		assertEquals("最喜欢的季节", AppDriver.text(preview, R.id.detail_name));
		ListView listView = (ListView) preview.findViewById(R.id.listview);
		// Row 0 of the preview list is the header with the description and the mode; options start
		// at row 1, so 冬天 is row 2.
		View header = listView.getAdapter().getView(0, null, listView);
		assertEquals("选一个你最喜欢的季节。", text(header, R.id.detail_content));
		assertEquals("（单选）", text(header, R.id.word_select_mode));
		assertEquals("冬天", text(listView.getAdapter().getView(2, null, listView), R.id.list_item_content));
		// Publishing from the preview stores the activity and its options just as the form's own
		// done button does.
		preview.findViewById(R.id.btn_done).performClick();
		AppDriver.waitFor(preview::isFinishing);
		JsonObject stored = latest("activities");
		assertEquals("最喜欢的季节", stored.get("name").getAsString());
		assertEquals("0", stored.get("since").getAsString());
		assertEquals("冬天", latest("activityoptions").get("content").getAsString());
		returnTo(form, preview);
		// Receiving the preview's result after publishing makes the form finish with RESULT_OK as
		// well.
		assertTrue(form.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
	}

	/** Fills the collection form: name, today, 2021级, a description, the option type. */
	private static void fillZj(NewZjActivityActivity form, String optionType) {
		((EditText) form.findViewById(R.id.txt_activity_name)).setText("我的小制作");
		form.findViewById(R.id.txt_activity_time).performClick();
		pickToday(form);
		form.findViewById(R.id.txt_activity_requirement).performClick();
		pick(form, "2021级");
		((EditText) form.findViewById(R.id.txt_activity_desc)).setText("拍下你的小制作。");
		form.findViewById(R.id.txt_option_type).performClick();
		pick(form, optionType);
	}

	@Test
	public void teacherPreviewsACollectionAndPublishesItFromThePreview() {
		NewZjActivityActivity form = startNew(openList("teacher"), 1, NewZjActivityActivity.class);
		fillZj(form, "图片");
		form.findViewById(R.id.btn_preview).performClick();
		NewZjActivityPreviewActivity preview = AppDriver.next(form, NewZjActivityPreviewActivity.class);
		assertEquals("预览", AppDriver.text(preview, R.id.listTitle));
		assertEquals("我的小制作", AppDriver.text(preview, R.id.detail_name));
		preview.findViewById(R.id.btn_done).performClick();
		AppDriver.waitFor(preview::isFinishing);
		JsonObject stored = latest("activities");
		assertEquals("我的小制作", stored.get("name").getAsString());
		// A collection is stored with activityType 2, and picture options are stored with
		// selectType 2.
		assertEquals(2, stored.get("activityType").getAsInt());
		assertEquals(2, stored.get("selectType").getAsInt());
		assertEquals("2021", stored.get("since").getAsString());
		returnTo(form, preview);
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
	}

	@Test
	public void teacherPublishesACollectionFromTheFormAndTheListShowsIt() {
		ActivityListFragment list = openList("teacher");
		NewZjActivityActivity form = startNew(list, 1, NewZjActivityActivity.class);
		fillZj(form, "文字");
		form.findViewById(R.id.btn_done).performClick();
		AppDriver.waitFor(form::isFinishing);
		// The description is stored in the remark column.
		assertEquals("拍下你的小制作。", latest("activities").get("remark").getAsString());
		returnTo(kinds, form);
		returnTo(main, kinds);
		AppDriver.waitFor(() -> list.adapter.getItem(0).getName().equals("我的小制作"));
	}

	@Test
	public void singleChoiceTextVoteShowsTheResultsAndTheUsersVoteAfterwards() {
		// The student opens an existing single-choice text vote whose 3 options load after the
		// screen opens.
		ActivityPxActivity px = open(openList("student"), "最喜欢的课外读物", ActivityPxActivity.class);
		AppDriver.waitFor(() -> px.adapter.getCount() == 3);
		View header = px.listView.getAdapter().getView(0, null, px.listView);
		assertEquals("（单选）", text(header, R.id.word_select_mode));
		assertEquals("选出你最喜欢的一本书。", text(header, R.id.detail_content));
		Button vote = (Button) px.findViewById(R.id.btn_vote);
		assertTrue(vote.isEnabled());
		vote.performClick();
		// Voting with nothing ticked only shows this toast.
		toast("请选择投票对象");
		// Clicking a checkbox in a fresh row view changes the adapter's ticks, which rows fetched
		// again then show.
		row(px.adapter, 0).findViewById(R.id.list_item_chkbox).performClick();
		row(px.adapter, 2).findViewById(R.id.list_item_chkbox).performClick();
		// In single choice, ticking row 2 unticks row 0.
		assertFalse(((CheckBox) row(px.adapter, 0).findViewById(R.id.list_item_chkbox)).isChecked());
		vote.performClick();
		// getDovote turns 1 once the vote is accepted, and the vote button is then disabled.
		AppDriver.waitFor(() -> px.voteEntity.getDovote() == 1);
		assertFalse(vote.isEnabled());
		View voted = row(px.adapter, 2);
		// The counts and shares come back with the results: 1 of 3 votes shows as 33%.
		assertEquals("十万个为什么（1票，33%）", text(voted, R.id.list_item_content));
		assertTrue(((CheckBox) voted.findViewById(R.id.list_item_chkbox)).isChecked());
		// The user's own choice stays ticked but is locked after voting.
		assertFalse(voted.findViewById(R.id.list_item_chkbox).isEnabled());
		assertEquals("西游记（1票，33%）", text(row(px.adapter, 0), R.id.list_item_content));
		JsonObject stored = latest("activityvotes");
		// User 4 is the student who is signed in, and option 3 is the third row that was ticked.
		assertEquals(4, stored.get("userId").getAsInt());
		assertEquals(3, stored.get("optionId").getAsInt());
	}

	@Test
	public void multipleChoicePictureVoteCountsEachChosenPicture() {
		ActivityPxActivity px = open(openList("parent"), "校园风景照评选", ActivityPxActivity.class);
		AppDriver.waitFor(() -> px.adapter.getCount() == 3);
		assertEquals("操场", text(row(px.adapter, 0), R.id.list_item_content));
		row(px.adapter, 0).findViewById(R.id.list_item_chkbox).performClick();
		row(px.adapter, 1).findViewById(R.id.list_item_chkbox).performClick();
		px.findViewById(R.id.btn_vote).performClick();
		AppDriver.waitFor(() -> px.voteEntity.getDovote() == 1);
		// Each ticked picture gained one vote: 2 of 4 shows as 50% and 1 of 4 shows as 25%.
		assertEquals("操场（2票，50%）", text(row(px.adapter, 0), R.id.list_item_content));
		assertEquals("花坛（1票，25%）", text(row(px.adapter, 1), R.id.list_item_content));
		assertTrue(((CheckBox) row(px.adapter, 1).findViewById(R.id.list_item_chkbox)).isChecked());
		assertFalse(((CheckBox) row(px.adapter, 2).findViewById(R.id.list_item_chkbox)).isChecked());
		// Two votes were already stored, and each of the 2 ticked pictures added one, making 4.
		assertEquals(4, AppDriver.store.all("activityvotes", "activityId", 3).size());
	}

	@Test
	public void aVoteTheServerRefusesShowsItsMessageAndCanBeTriedAgain() {
		ActivityPxActivity px = open(openList("student"), "春游地点投票", ActivityPxActivity.class);
		AppDriver.waitFor(() -> px.adapter.getCount() == 2);
		row(px.adapter, 1).findViewById(R.id.list_item_chkbox).performClick();
		px.findViewById(R.id.btn_vote).performClick();
		// The server's refusal text is shown as it was given.
		toast("活动尚未开始");
		// The button stays enabled and no vote is stored, so the user can vote again later.
		assertTrue(px.findViewById(R.id.btn_vote).isEnabled());
		assertTrue(AppDriver.store.all("activityvotes", "activityId", 4).isEmpty());
	}

	/** The works list's adapter (its class is the activity package's own). */
	@SuppressWarnings("unchecked")
	private static BaseListAdapter<ActivityResult> works(ActivityZjActivity zj) {
		// Casting through Object accepts whatever static type the field has; the cast is
		// unchecked, so items that are not ActivityResult fail only when read.
		return (BaseListAdapter<ActivityResult>) (Object) zj.adapter;
	}

	@Test
	public void collectionShowsItsWorksAndAVoteForAWorkIsCounted() {
		ActivityZjActivity zj = open(openList("teacher"), "我的寒假计划", ActivityZjActivity.class);
		AppDriver.waitFor(() -> works(zj).getCount() == 2);
		// Works are listed newest first.
		View newest = row(works(zj), 0);
		assertEquals("张妈妈", text(newest, R.id.list_item_name));
		assertEquals("和孩子去看海。", text(newest, R.id.list_item_content));
		// A vote count shows only for works this user has already voted for.
		assertEquals(View.GONE, newest.findViewById(R.id.list_item_vote).getVisibility());
		// the teacher voted for the older one already: its count shows
		assertEquals("1票", text(row(works(zj), 1), R.id.list_item_vote));
		newest.findViewById(R.id.list_item_vote_button).performClick();
		// getIsvote turns 1 once the server accepts the vote; the button then hides and the count
		// shows.
		AppDriver.waitFor(() -> works(zj).getItem(0).getIsvote() == 1);
		View voted = row(works(zj), 0);
		assertEquals(View.GONE, voted.findViewById(R.id.list_item_vote_button).getVisibility());
		assertEquals("1票", text(voted, R.id.list_item_vote));
		// The newest work is result 2 in the store.
		assertEquals(1, AppDriver.store.all("workvotes", "resultId", 2).size());
	}

	@Test
	public void submittingATextWorkAddsItAndMarksTheUser() {
		ActivityZjActivity zj = open(openList("student"), "我的寒假计划", ActivityZjActivity.class);
		AppDriver.waitFor(() -> works(zj).getCount() == 2);
		Button submit = (Button) zj.findViewById(R.id.btn_vote);
		// The student has not submitted yet, so the submit button is enabled.
		assertTrue(submit.isEnabled());
		submit.performClick();
		ActivityZjWorksActivity works = AppDriver.next(zj, ActivityZjWorksActivity.class);
		// A text collection hides the picture chooser.
		assertEquals(View.GONE, works.findViewById(R.id.txt_image_select).getVisibility());
		((EditText) works.findViewById(R.id.txt_select_name)).setText("学游泳");
		EditText content = (EditText) works.findViewById(R.id.txt_select_content);
		// 501 copies of one character, one over the 500 limit for a work's content.
		content.setText(new String(new char[501]).replace('\0', '字'));
		works.findViewById(R.id.btn_done).performClick();
		toast("内容不能超过500个字");
		content.setText("寒假去学游泳。");
		works.findViewById(R.id.btn_done).performClick();
		// The screen finishes only after the server stores the work.
		AppDriver.waitFor(works::isFinishing);
		JsonObject stored = latest("activityworks");
		assertEquals("学游泳", stored.get("selectName").getAsString());
		assertEquals(4, stored.get("userId").getAsInt());
		returnTo(zj, works);
		// After a submission the submit button stays disabled, and the activity records the user's
		// entry through getDovote.
		assertFalse(submit.isEnabled());
		// Returning the result reloads the works, with the new one on top.
		AppDriver.waitFor(() -> works(zj).getCount() == 3);
		assertEquals("寒假去学游泳。", text(row(works(zj), 0), R.id.list_item_content));
		assertEquals(1, (int) zj.activityEntity.getDovote());
	}

	@Test
	public void aRefusedWorkShowsTheServersReasonAndStays() {
		ActivityZjActivity zj = open(openList("student"), "我的寒假计划", ActivityZjActivity.class);
		AppDriver.waitFor(() -> works(zj).getCount() == 2);
		zj.findViewById(R.id.btn_vote).performClick();
		ActivityZjWorksActivity works = AppDriver.next(zj, ActivityZjWorksActivity.class);
		// meanwhile he handed in a work from another phone
		JsonObject other = new JsonObject();
		// Activity 5 with user 4 matches the open collection and the student, so the server finds
		// a work already handed in.
		other.addProperty("activityId", 5);
		other.addProperty("userId", 4);
		AppDriver.store.insert("activityworks", other);
		((EditText) works.findViewById(R.id.txt_select_name)).setText("学游泳");
		works.findViewById(R.id.btn_done).performClick();
		toast("您已经提交过作品了");
		// The refused screen stays open for another try.
		assertFalse(works.isFinishing());
	}

	@Test
	public void commentsShowAndAPostedOneComesFirst() {
		ActivityPxActivity px = open(openList("parent"), "最喜欢的课外读物", ActivityPxActivity.class);
		// The comment button sits in the detail header, which is row 0 of the list.
		px.listView.getAdapter().getView(0, null, px.listView).findViewById(R.id.btn_activity_comment).performClick();
		ActivityPinglunActivity comments = AppDriver.next(px, ActivityPinglunActivity.class);
		// Two comments exist before posting, listed newest first.
		AppDriver.waitFor(() -> comments.adapter.getCount() == 2);
		assertEquals("大家踊跃投票。", text(row(comments.adapter, 0), R.id.list_item_content));
		assertEquals("李老师", text(row(comments.adapter, 0), R.id.list_item_name));
		comments.findViewById(R.id.btn_send).performClick();
		// An empty input is refused with a toast and nothing is sent.
		toast("请输入内容");
		EditText input = (EditText) comments.findViewById(R.id.txt_sendmessage);
		input.setText("孩子投了西游记。");
		comments.findViewById(R.id.btn_send).performClick();
		// The new comment goes on top, signed with the parent's name.
		AppDriver.waitFor(() -> comments.adapter.getCount() == 3);
		assertEquals("孩子投了西游记。", text(row(comments.adapter, 0), R.id.list_item_content));
		assertEquals("张妈妈", text(row(comments.adapter, 0), R.id.list_item_name));
		assertEquals("", input.getText().toString());
		assertEquals("孩子投了西游记。", latest("activitycomments").get("content").getAsString());
	}

	/**
	 * Taps the screen's picture button and the picker's gallery item, then hands the screen a
	 * picture as the gallery would (no gallery app under Robolectric).
	 */
	private static void choosePicture(Activity screen, int button) throws Exception {
		screen.findViewById(button).performClick();
		// The picture source is chosen from a dialog, which may show after the click returns.
		AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowAlertDialog picker = shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog());
		picker.clickOnItem(1);
		// The intent the screen started for the gallery is reused as the request when the result
		// comes back.
		Intent gallery = shadowOf(screen).getNextStartedActivity();
		File picture = File.createTempFile("picture", ".png");
		// Needs /avatar.png on the test classpath; a missing resource gives a null stream and
		// fails here.
		try (InputStream in = ActivityTest.class.getResourceAsStream("/avatar.png")) {
			Files.write(picture.toPath(), in.readAllBytes());
		}
		// The result carries the temp file's Uri as its data, under RESULT_OK.
		shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
	}

	/** Adds one picture option with its title through the picture editor; returns the editor. */
	private static ActivityPxImageActivity addPicture(Activity form, String title, int button) throws Exception {
		// The caller must already have opened the editor, either through the form's add button or
		// through the previous editor's add-and-continue.
		ActivityPxImageActivity editor = AppDriver.next(form, ActivityPxImageActivity.class);
		choosePicture(editor, R.id.btn_add_image);
		((TextView) editor.findViewById(R.id.txt_content)).setText(title);
		// Once it has a picture and a title, add-and-continue is enabled.
		assertTrue(editor.findViewById(R.id.btn_add_continue).isEnabled());
		editor.findViewById(button).performClick();
		// The editor's result goes back to the form, which adds or updates the picture row.
		returnTo(form, editor);
		return editor;
	}

	private static View pictureRow(NewPxActivityActivity form, int position) {
		ListView listView = (ListView) form.findViewById(R.id.listview);
		// Shifts by the header count so that position 0 is the first picture.
		return listView.getAdapter().getView(position + listView.getHeaderViewsCount(), null, listView);
	}

	@Test
	public void teacherPublishesAPictureVoteAfterAddingEditingAndDeletingPictures() throws Exception {
		ActivityListFragment list = openList("teacher");
		NewPxActivityActivity form = startNew(list, 0, NewPxActivityActivity.class);
		fillPxHead(form, "图片", "多选");
		// With option type 图片, the form's add button opens the picture editor.
		form.findViewById(R.id.btn_add_options).performClick();
		// "add and continue" opens the editor again for the next one
		addPicture(form, "春", R.id.btn_add_continue);
		addPicture(form, "夏", R.id.btn_done);
		form.findViewById(R.id.btn_add_options).performClick();
		addPicture(form, "秋", R.id.btn_done);
		// There are now three pictures: 春, 夏 and 秋.
		assertEquals("秋", text(pictureRow(form, 2), R.id.list_item_content));
		// Editing row 0 reopens the editor filled with that picture's title.
		pictureRow(form, 0).findViewById(R.id.list_item_edit_button).performClick();
		ActivityPxImageActivity editor = AppDriver.next(form, ActivityPxImageActivity.class);
		TextView title = (TextView) editor.findViewById(R.id.txt_content);
		assertEquals("春", title.getText().toString());
		title.setText("春天");
		editor.findViewById(R.id.btn_done).performClick();
		returnTo(form, editor);
		// Deleting row 1 removes 夏, so 秋 moves up to row 1.
		pictureRow(form, 1).findViewById(R.id.list_item_delete_button).performClick();
		assertEquals("秋", text(pictureRow(form, 1), R.id.list_item_content));
		form.findViewById(R.id.btn_done).performClick();
		AppDriver.waitFor(form::isFinishing);
		JsonObject stored = latest("activities");
		assertEquals(2, stored.get("selectType").getAsInt());
		List<JsonObject> pictures = AppDriver.store.all("activitypictures", "activityId", stored.get("id"));
		assertEquals(2, pictures.size());
		// Pictures are stored in list order, with titles in attachmentDis and uploaded files under
		// upload/.
		assertEquals("春天", pictures.get(0).get("attachmentDis").getAsString());
		assertEquals("秋", pictures.get(1).get("attachmentDis").getAsString());
		assertTrue(pictures.get(0).get("url").getAsString().startsWith("upload/"));
		returnTo(kinds, form);
		returnTo(main, kinds);
		AppDriver.waitFor(() -> list.adapter.getItem(0).getName().equals("最喜欢的季节"));
	}

	@Test
	public void teacherPreviewsAPictureVoteAndPublishesItFromThePreview() throws Exception {
		NewPxActivityActivity form = startNew(openList("teacher"), 0, NewPxActivityActivity.class);
		fillPxHead(form, "图片", "单选");
		form.findViewById(R.id.btn_add_options).performClick();
		addPicture(form, "春", R.id.btn_add_continue);
		// 冬 is added with done, so no further editor opens.
		addPicture(form, "冬", R.id.btn_done);
		form.findViewById(R.id.btn_preview).performClick();
		NewPxActivityPreviewActivity preview = AppDriver.next(form, NewPxActivityPreviewActivity.class);
		ListView listView = (ListView) preview.findViewById(R.id.listview);
		// The count is one header plus two pictures.
		assertEquals(3, listView.getAdapter().getCount());
		assertEquals("冬", text(listView.getAdapter().getView(2, null, listView), R.id.list_item_content));
		preview.findViewById(R.id.btn_done).performClick();
		AppDriver.waitFor(preview::isFinishing);
		assertEquals("冬", latest("activitypictures").get("attachmentDis").getAsString());
		assertEquals(2, AppDriver.store.all("activitypictures", "activityId", latest("activities").get("id")).size());
	}

	@Test
	public void submittingAPictureWorkUploadsItAndShowsItInTheWorks() throws Exception {
		// This collection takes pictures and has one work so far.
		ActivityZjActivity zj = open(openList("student"), "我画的校园", ActivityZjActivity.class);
		AppDriver.waitFor(() -> works(zj).getCount() == 1);
		zj.findViewById(R.id.btn_vote).performClick();
		ActivityZjWorksActivity works = AppDriver.next(zj, ActivityZjWorksActivity.class);
		// A picture collection hides the text field instead.
		assertEquals(View.GONE, works.findViewById(R.id.txt_text_select).getVisibility());
		((EditText) works.findViewById(R.id.txt_select_name)).setText("操场");
		works.findViewById(R.id.btn_done).performClick();
		// A picture collection needs a chosen picture before it submits.
		toast("请选择图片");
		choosePicture(works, R.id.btn_upload_works);
		works.findViewById(R.id.btn_done).performClick();
		AppDriver.waitFor(works::isFinishing);
		JsonObject stored = latest("activityworks");
		assertEquals("操场", stored.get("selectName").getAsString());
		assertTrue(stored.get("url").getAsString().startsWith("upload/"));
		returnTo(zj, works);
		AppDriver.waitFor(() -> works(zj).getCount() == 2);
		assertEquals("张小明", text(row(works(zj), 0), R.id.list_item_name));
		// The new work is listed first and points at the uploaded file's stored url.
		assertEquals(stored.get("url").getAsString(), works(zj).getItem(0).getUrl());
	}
}
