/*
 * Robolectric tests that drive the app's message, score and attendance screens through their real
 * views. Each test signs in through AppDriver, uses open() to click a menu button and fetch the
 * centre fragment's view, then polls the visible list with count() until the expected rows have
 * loaded and reads them with row() and cell(). Writing screens are reached by clicking, catching
 * the launched intent with started(), and answered with back(), which hands a finished picker's or
 * writer's result to its caller. After a send, the tests check AppDriver.store's tables and sign
 * in as another user to confirm that the message arrives.
 */
package com.belbefen.jxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belbefen.jxt.activity.ChooseTargetClassesActivity;
import com.belbefen.jxt.activity.ChooseTargetTeachersActivity;
import com.belbefen.jxt.activity.NewStudentInteractActivity;
import com.belbefen.jxt.activity.NewWorkMessageActivity;
import com.belbefen.jxt.activity.SlidingActivity;
import com.belbefen.jxt.fragment.NoticeListFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The Robolectric runner lets the activities, fragments and toasts run on the JVM, and makes
 * shadowOf and ShadowToast usable.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

	@Before
	public void setUp() throws Exception {
		// Every test asserts exact row and table counts, so the shared driver state is reset
		// before each one.
		AppDriver.reset();
	}

	/** Opens the menu's section and returns its screen once it is in the centre. */
	private static View open(SlidingActivity main, int button) {
		// The click only asks the activity to show a fragment, which may not exist yet, so the
		// wait holds until both the fragment in center_frame and its view exist.
		main.findViewById(button).performClick();
		// A one-element array lets the lambda hand the fragment it found back out, since a lambda
		// can't assign a local variable.
		Fragment[] centre = new Fragment[1];
		AppDriver.waitFor(() -> (centre[0] = main.getSupportFragmentManager().findFragmentById(R.id.center_frame)) != null
				&& centre[0].getView() != null);
		return centre[0].getView();
	}

	/** The list the user sees below the root: the visible pull-to-refresh list. */
	private static ListView list(View root) {
		// Hidden subtrees are skipped, so a screen holding both a received and a sent list yields
		// only the one on show; the first test relies on this when the same root goes from 5 rows
		// to 1 after a tab switch.
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		// The search is depth-first and the first visible pull-to-refresh list wins; its inner
		// ListView is what holds the adapter.
		if (root instanceof PullToRefreshListView) {
			return ((PullToRefreshListView) root).getRefreshableView();
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				ListView list = list(((ViewGroup) root).getChildAt(i));
				if (list != null) {
					return list;
				}
			}
		}
		return null;
	}

	private static ListAdapter rows(View root) {
		ListView list = list(root);
		if (list == null || list.getAdapter() == null) {
			return null;
		}
		ListAdapter adapter = list.getAdapter();
		// A ListView with header or footer views wraps its adapter in HeaderViewListAdapter;
		// unwrapping it keeps headers out of the count and makes position 0 the first data row.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static int count(View root) {
		ListAdapter adapter = rows(root);
		// Returning -1 when no list or adapter exists yet keeps it apart from an empty list, so a
		// wait on a row count can't pass before the list has loaded.
		return adapter == null ? -1 : adapter.getCount();
	}

	/** The row's view as the list draws it. */
	private static View row(View root, int position) {
		// Passing a null convertView makes the adapter build a fresh row; rows(root) must not be
		// null, so call this only after a wait on count has passed.
		return rows(root).getView(position, null, list(root));
	}

	private static String cell(View row, int id) {
		// The view with this id must be a TextView, or the cast fails.
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String time(long millis) {
		// Formats in the JVM's default time zone with no year, so expected cells are built the
		// same way rather than written out and only month, day, hour and minute are compared.
		return new SimpleDateFormat("MM-dd HH:mm").format(new Date(millis));
	}

	/** Waits for the screen to start the activity and creates, starts and resumes it. */
	private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
		Intent[] intent = new Intent[1];
		// getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
		// next activity the screen started.
		AppDriver.waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(type.getName(), intent[0].getComponent().getClassName());
		// Building from the caught intent passes its extras to the new activity; setup() runs it
		// through creation up to a visible, resumed state.
		return Robolectric.buildActivity(type, intent[0]).setup();
	}

	/** Hands the finished activity's result back to its caller, as the system does. */
	private static void back(Activity caller, ActivityController<?> callerController, Activity done) {
		// A result is only handed back once the activity has called finish().
		assertTrue(done.isFinishing());
		ShadowActivity shadow = shadowOf(done);
		// Pausing and resuming the caller around the result mirrors the lifecycle a real return
		// goes through; the main activity comes from AppDriver.signIn and has no controller here,
		// so it only receives the result.
		if (callerController != null) {
			callerController.pause();
		}
		// The finished activity's own intent is the one the caller started, which lets the shadow
		// match it to its request code before calling onActivityResult.
		shadowOf(caller).receiveResult(done.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
		if (callerController != null) {
			callerController.resume();
		}
		// An always-true condition ends the wait at once, after whatever AppDriver does before
		// checking it.
		AppDriver.waitFor(() -> true);
	}

	/** Ticks a group's or a teacher's box in the teacher picker. */
	private static void tick(ChooseTargetTeachersActivity picker, int group, int child) {
		ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.list_classes);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// A negative child ticks the group's box; otherwise the child's box in that group is
		// ticked.
		if (child < 0) {
			// The group or child view is built fresh and never attached, so the click only counts
			// if its listener records the choice outside the view.
			adapter.getGroupView(group, true, null, list).findViewById(R.id.chk_select_group).performClick();
		} else {
			adapter.getChildView(group, child, false, null, list).findViewById(R.id.chk_select_child).performClick();
		}
	}

	@Test
	public void teacherReadsReceivedWorkMessagesPageByPageAndTheSentTab() {
		SlidingActivity main = AppDriver.signIn("teacher");
		View screen = open(main, R.id.btn_work_messages);
		assertEquals("校内留言", AppDriver.text(main, R.id.listTitleMessage));
		// The first page holds 5 received messages; one more pull-up brings the list to 6, and a
		// pull-down drops it back to 5.
		AppDriver.waitFor(() -> count(screen) == 5);
		View first = row(screen, 0);
		assertEquals("下周一升旗仪式由二年级负责。", cell(first, R.id.list_item_content));
		assertEquals("李老师", cell(first, R.id.list_item_name));
		assertEquals(time(1797206400000L), cell(first, R.id.list_item_time));

		// pulling up calls the list's listener, the received list, for the next page
		NoticeListFragment received = (NoticeListFragment) main.getSupportFragmentManager().findFragmentById(R.id.message_list);
		// The listener's methods are called directly on the fragment, with its own list view,
		// instead of dragging the list.
		received.onPullUpToRefresh(received.listView);
		AppDriver.waitFor(() -> count(screen) == 6);
		assertEquals("周一早上八点全体教师开会。", cell(row(screen, 5), R.id.list_item_content));
		// pulling down starts again from the first page
		received.onPullDownToRefresh(received.listView);
		AppDriver.waitFor(() -> count(screen) == 5);

		// Switching tabs hides the received list, so count(screen) then follows the sent list.
		main.findViewById(R.id.radio_sended_message).performClick();
		AppDriver.waitFor(() -> count(screen) == 1);
		assertEquals("李老师，明天的公开课教案请发我一份。", cell(row(screen, 0), R.id.list_item_content));
		assertEquals("王老师", cell(row(screen, 0), R.id.list_item_name));
		main.findViewById(R.id.radio_received_message).performClick();
		AppDriver.waitFor(() -> count(screen) == 5);
	}

	@Test
	public void teacherWritesAWorkMessageToAGroupAndASingleTeacher() {
		SlidingActivity main = AppDriver.signIn("teacher");
		View screen = open(main, R.id.btn_work_messages);
		AppDriver.waitFor(() -> count(screen) == 5);
		main.findViewById(R.id.btn_showNew).performClick();
		ActivityController<NewWorkMessageActivity> write = started(main, NewWorkMessageActivity.class);

		write.get().findViewById(R.id.ll_notice_sendto).performClick();
		ChooseTargetTeachersActivity picker = started(write.get(), ChooseTargetTeachersActivity.class).get();
		ExpandableListView groups = (ExpandableListView) picker.findViewById(R.id.list_classes);
		AppDriver.waitFor(() -> groups.getExpandableListAdapter().getGroupCount() == 3);
		// Group 2 has to be expanded for its first teacher to be ticked below.
		assertTrue(groups.isGroupExpanded(2));
		tick(picker, 0, -1); // 行政组: 王老师
		tick(picker, 2, 0); // 数学组: 李老师
		picker.findViewById(R.id.btn_done).performClick();
		// The writer gets the picker's result and shows the chosen names, joined by commas in tick
		// order.
		back(write.get(), write, picker);
		assertEquals("王老师,李老师", AppDriver.text(write.get(), R.id.txt_notice_sendto));

		((EditText) write.get().findViewById(R.id.txt_content)).setText("下午三点到会议室开会。");
		write.get().findViewById(R.id.btn_done).performClick();
		// The writer only finishes once the send is accepted, so this wait marks success.
		AppDriver.waitFor(() -> write.get().isFinishing());
		List<JsonObject> notices = AppDriver.store.table("officenotices");
		JsonObject sent = notices.get(notices.size() - 1);
		// Receivers are stored as comma-joined user ids in the order they were ticked: group 0's
		// teacher, then group 2's first.
		assertEquals("1,2", sent.get("receivers").getAsString());
		assertEquals("1", sent.get("sendUserId").getAsString());

		// back on the list the sent tab shows it first
		back(main, null, write.get());
		assertTrue(((RadioButton) main.findViewById(R.id.radio_sended_message)).isChecked());
		AppDriver.waitFor(() -> count(screen) == 2);
		assertEquals("下午三点到会议室开会。", cell(row(screen, 0), R.id.list_item_content));

		// and the chosen teachers find it among the received ones
		View other = open(AppDriver.signIn("teacher2"), R.id.btn_work_messages);
		AppDriver.waitFor(() -> count(other) == 2);
		assertEquals("下午三点到会议室开会。", cell(row(other, 0), R.id.list_item_content));
		assertEquals("王老师", cell(row(other, 0), R.id.list_item_name));
	}

	@Test
	public void aWorkMessageNeedsTeachersAndTextAndShowsTheServersRefusal() {
		SlidingActivity main = AppDriver.signIn("teacher");
		open(main, R.id.btn_work_messages);
		main.findViewById(R.id.btn_showNew).performClick();
		ActivityController<NewWorkMessageActivity> write = started(main, NewWorkMessageActivity.class);
		// Sending with no receivers is stopped on the device with a toast.
		write.get().findViewById(R.id.btn_done).performClick();
		AppDriver.waitFor(() -> "请选择联系人".equals(ShadowToast.getTextOfLatestToast()));

		write.get().findViewById(R.id.ll_notice_sendto).performClick();
		ChooseTargetTeachersActivity picker = started(write.get(), ChooseTargetTeachersActivity.class).get();
		AppDriver.waitFor(() -> ((ExpandableListView) picker.findViewById(R.id.list_classes)).getExpandableListAdapter().getGroupCount() == 3);
		// Confirming with nothing ticked shows a toast and keeps the picker open.
		picker.findViewById(R.id.btn_done).performClick();
		assertEquals("请选择老师", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());
		tick(picker, 2, 0);
		picker.findViewById(R.id.btn_done).performClick();
		back(write.get(), write, picker);

		// Receivers are now set but the text is empty, so the send is stopped again.
		write.get().findViewById(R.id.btn_done).performClick();
		AppDriver.waitFor(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));

		// the server refuses a receiver it no longer knows
		AppDriver.store.table("users").remove(AppDriver.store.user(2));
		((EditText) write.get().findViewById(R.id.txt_content)).setText("明天调课。");
		write.get().findViewById(R.id.btn_done).performClick();
		AppDriver.waitFor(() -> "接收人不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(write.get().isFinishing());
		// The unchanged table size shows that the refused send stored no row.
		assertEquals(7, AppDriver.store.table("officenotices").size());
	}

	@Test
	public void everyoneReadsTheStudentMessagesOfTheirClasses() {
		// All three roles see the same two class messages; only the teacher gets the button for
		// writing a new one.
		for (String login : new String[] { "parent", "student", "teacher" }) {
			SlidingActivity main = AppDriver.signIn(login);
			View screen = open(main, R.id.btn_student_messages);
			assertEquals("家校留言", AppDriver.text(main, R.id.listTitle));
			AppDriver.waitFor(() -> count(screen) == 2);
			View first = row(screen, 0);
			assertEquals("本周五语文单元测验。", cell(first, R.id.list_item_content));
			assertEquals("李老师", cell(first, R.id.list_item_name));
			assertEquals(time(1797206400000L), cell(first, R.id.list_item_time));
			assertEquals(login.equals("teacher") ? View.VISIBLE : View.GONE, main.findViewById(R.id.btn_showNew).getVisibility());
		}
	}

	@Test
	public void teacherSendsAStudentMessageToChosenClasses() {
		SlidingActivity main = AppDriver.signIn("teacher");
		View screen = open(main, R.id.btn_student_messages);
		AppDriver.waitFor(() -> count(screen) == 2);
		main.findViewById(R.id.btn_showNew).performClick();
		ActivityController<NewStudentInteractActivity> write = started(main, NewStudentInteractActivity.class);
		// The same writer layout is labelled for choosing classes instead of teachers.
		assertEquals("请选择班级：", AppDriver.text(write.get(), R.id.txt_notice_label));
		write.get().findViewById(R.id.btn_done).performClick();
		AppDriver.waitFor(() -> "请选择班级".equals(ShadowToast.getTextOfLatestToast()));

		write.get().findViewById(R.id.ll_notice_sendto).performClick();
		ChooseTargetClassesActivity picker = started(write.get(), ChooseTargetClassesActivity.class).get();
		ExpandableListView classes = (ExpandableListView) picker.findViewById(R.id.list_classes);
		AppDriver.waitFor(() -> classes.getExpandableListAdapter().getGroupCount() == 1);
		// Both classes of the single group are ticked through fresh child views, as in tick().
		for (int child = 0; child < 2; child++) {
			classes.getExpandableListAdapter().getChildView(0, child, false, null, classes).findViewById(R.id.chk_select_child).performClick();
		}
		picker.findViewById(R.id.btn_done).performClick();
		back(write.get(), write, picker);
		assertEquals("2020级1班,2020级2班", AppDriver.text(write.get(), R.id.txt_notice_sendto));

		write.get().findViewById(R.id.btn_done).performClick();
		AppDriver.waitFor(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) write.get().findViewById(R.id.txt_content)).setText("周四下午开家长会。");
		write.get().findViewById(R.id.btn_done).performClick();
		AppDriver.waitFor(() -> write.get().isFinishing());
		List<JsonObject> notices = AppDriver.store.table("studentnotices");
		// Class ids are stored comma-joined in tick order.
		assertEquals("1,2", notices.get(notices.size() - 1).get("classIds").getAsString());

		back(main, null, write.get());
		// Waiting on the count and the first row together ends only once the reloaded list shows
		// the new message on top.
		AppDriver.waitFor(() -> count(screen) == 3 && "周四下午开家长会。".equals(cell(row(screen, 0), R.id.list_item_content)));

		// the classes' parents and students read it
		for (String login : new String[] { "parent2", "student" }) {
			View other = open(AppDriver.signIn(login), R.id.btn_student_messages);
			AppDriver.waitFor(() -> count(other) == 3);
			assertEquals("周四下午开家长会。", cell(row(other, 0), R.id.list_item_content));
			assertEquals("王老师", cell(row(other, 0), R.id.list_item_name));
		}
	}

	@Test
	public void parentAndStudentReadScoresWithSenderTextAndTime() {
		// Both roles see the same two scores; the second row's differing sender shows that the
		// order is kept.
		for (String login : new String[] { "parent", "student" }) {
			SlidingActivity main = AppDriver.signIn(login);
			View screen = open(main, R.id.btn_score);
			assertEquals("成绩", AppDriver.text(main, R.id.listTitle));
			AppDriver.waitFor(() -> count(screen) == 2);
			View first = row(screen, 0);
			assertEquals("数学期中考试 88 分", cell(first, R.id.list_item_content));
			assertEquals("王老师", cell(first, R.id.list_item_name));
			assertEquals(time(1797305400000L), cell(first, R.id.list_item_time));
			assertEquals("李老师", cell(row(screen, 1), R.id.list_item_name));
		}
	}

	@Test
	public void parentAndStudentReadAttendanceWithTimeAndPicture() {
		// These accounts share one attendance record that carries a picture, so its picture view
		// is shown.
		for (String login : new String[] { "parent2", "student2" }) {
			SlidingActivity main = AppDriver.signIn(login);
			View screen = open(main, R.id.btn_attendance);
			assertEquals("考勤", AppDriver.text(main, R.id.listTitle));
			AppDriver.waitFor(() -> count(screen) == 1);
			View first = row(screen, 0);
			assertEquals("刷卡进校", cell(first, R.id.list_item_content));
			assertEquals("刘小红", cell(first, R.id.list_item_name));
			assertEquals(time(1797377880000L), cell(first, R.id.list_item_time));
			assertEquals(View.VISIBLE, first.findViewById(R.id.list_item_pic).getVisibility());
		}
		// This parent's newest record has no picture, so its picture view is gone rather than left
		// empty.
		View screen = open(AppDriver.signIn("parent"), R.id.btn_attendance);
		AppDriver.waitFor(() -> count(screen) == 2);
		assertEquals("刷卡离校", cell(row(screen, 0), R.id.list_item_content));
		assertEquals(time(1797324900000L), cell(row(screen, 0), R.id.list_item_time));
		assertEquals(View.GONE, row(screen, 0).findViewById(R.id.list_item_pic).getVisibility());
	}
}
