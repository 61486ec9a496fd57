/*
 * Robolectric tests of the behaviour screens, run against the seeded server through `AppDriver`.
 * Each test signs in a seed user and walks the screens with taps, the period panel and
 * pull-to-refresh. It checks counts, charts and histories against the seed, and reads the server
 * store to check what was recorded. Helpers read rows by building fresh adapter views, and read
 * chart data by reflection. The last group removes server rows in the middle of a flow, so that a
 * request is refused, and checks how the screen copes.
 */
package com.belbefen.jxt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belbefen.jxt.activity.BehaveClassPieChatActivity;
import com.belbefen.jxt.activity.BehaveListActivity;
import com.belbefen.jxt.activity.BehaveStatisticActivity;
import com.belbefen.jxt.activity.BehaveisStudentDetailDescActivity;
import com.belbefen.jxt.activity.CheckStudentBehavePieChatActivity;
import com.belbefen.jxt.activity.ClassAllBehaveDetailDescActivity;
import com.belbefen.jxt.activity.SlidingActivity;
import com.belbefen.jxt.fragment.BehaveClassListFragment;
import com.belbefen.jxt.fragment.BehaveDetailFragment;
import com.belbefen.jxt.fragment.ChildBehaveFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.achartengine.GraphicalView;
import org.achartengine.model.MultipleCategorySeries;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Behaviour: the teacher's classes, today's list with appraisals of one student or the whole class,
 * statistics, pies and histories by period; the parent's children and the student's own view.
 * Seed (class 2020级1班): 张小明 has 积极发言 today, 乐于助人 2 days, 迟到 5 days, 作业认真 40 days
 * ago; 刘小红 has 上课讲话 today, 作业认真 3 days, 积极发言 12 days ago.
 */
@RunWith(RobolectricTestRunner.class)
public class BehaveTest {

	/**
	 * Has to run before each test, because the server data and the app's singletons are shared
	 * across tests.
	 */
	@Before
	public void setUp() throws Exception {
		AppDriver.reset();
	}

	// ---- helpers

	private static Fragment openBehave(SlidingActivity main) {
		// `waitFor(() -> true)` idles the main looper once, so the fragment transaction is
		// committed before the lookup. The fragment type depends on the signed-in role: teachers
		// get the class list, parents get the children list and students get their own detail, as
		// the casts in the tests show.
		main.findViewById(R.id.btn_behave).performClick();
		AppDriver.waitFor(() -> true);
		return main.getSupportFragmentManager().findFragmentById(R.id.center_frame);
	}

	/** The list inside a pull-to-refresh list, or the list itself. */
	private static ListView list(View view) {
		// Pull-to-refresh lists wrap a plain ListView; all counting and row reads go through the
		// inner one.
		return view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
	}

	/** The number of data rows (headers and footers of a pull-to-refresh list left out). */
	private static int rows(AdapterView<?> list) {
		// Only a ListView has headers and footers to subtract. For example, an inner list with one
		// header, one footer and two students reports 4 from its adapter, and this returns 2.
		int extra = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount() : 0;
		return list.getAdapter().getCount() - extra;
	}

	private static View row(AdapterView<?> list, int item) {
		// Shifts past the header views, so item 0 is the first data row. The view is freshly built
		// by the adapter with no recycled view, so what it shows comes from the adapter's state at
		// the time of the call.
		int position = item + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
		return list.getAdapter().getView(position, null, list);
	}

	private static void tap(AdapterView<?> list, int item) {
		int position = item + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
		// Clicks with the same header-shifted position and the adapter's id that a real tap would
		// pass, then idles the main looper once so the click's immediate effects are applied.
		list.performItemClick(row(list, item), position, list.getAdapter().getItemId(position));
		AppDriver.waitFor(() -> true);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Name, good and bad count of a behaviour row (or of a screen's header). */
	private static String counts(View view) {
		// For example "张小明 1/0": the name, the praise count, and the criticism count.
		return text(view, R.id.list_item_name) + " " + text(view, R.id.list_item_goodnum) + "/" + text(view, R.id.list_item_badnum);
	}

	/** The doughnut's kinds and their totals, as the chart view was given them. */
	private static Map<String, Integer> chart(View screen) throws Exception {
		// Requires exactly one chart inside the container. A second chart added by a reload would
		// fail here rather than be read silently.
		ViewGroup container = (ViewGroup) screen.findViewById(R.id.layout_chat_view);
		assertEquals(1, container.getChildCount());
		// The chart view keeps its data in a private `dataset` field, which is read by reflection.
		Field field = GraphicalView.class.getDeclaredField("dataset");
		field.setAccessible(true);
		MultipleCategorySeries series = (MultipleCategorySeries) field.get(container.getChildAt(0));
		// A TreeMap makes the comparison independent of the order in which the chart lists its
		// kinds; the values are truncated to int.
		Map<String, Integer> kinds = new TreeMap<String, Integer>();
		for (int i = 0; i < series.getTitles(0).length; i++) {
			kinds.put(series.getTitles(0)[i], (int) series.getValues(0)[i]);
		}
		return kinds;
	}

	private static Map<String, Integer> kinds(Object... pairs) {
		Map<String, Integer> kinds = new TreeMap<String, Integer>();
		// The arguments alternate name and count. An odd number of arguments makes the last
		// `pairs[i + 1]` throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < pairs.length; i += 2) {
			kinds.put((String) pairs[i], (Integer) pairs[i + 1]);
		}
		return kinds;
	}

	/** Opens the period panel from the header and picks a period. */
	private static void period(Activity screen, int option) {
		// Checks the whole round trip of the panel: it opens, it closes once an option is picked,
		// and the header then reads the chosen option's label.
		screen.findViewById(R.id.titlelist).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.list_layout).getVisibility());
		screen.findViewById(option).performClick();
		assertEquals(View.GONE, screen.findViewById(R.id.list_layout).getVisibility());
		assertEquals(((TextView) screen.findViewById(option)).getText(), AppDriver.text(screen, R.id.titlelist));
	}

	private static String[] history(ListView list) {
		// Each entry is the record's description followed by the row's name field, for example
		// "上课讲话" and then the operator's name.
		String[] rows = new String[rows(list)];
		for (int i = 0; i < rows.length; i++) {
			View row = row(list, i);
			rows[i] = text(row, R.id.behave_item_desc) + " " + text(row, R.id.list_item_name);
		}
		return rows;
	}

	/** Teacher: the behaviour section's class list, with the first class's row opened. */
	private static ListView classList(SlidingActivity main) {
		// Waits for the teacher's two classes, then taps the first row so that its buttons are
		// shown, which the callers click next.
		BehaveClassListFragment fragment = (BehaveClassListFragment) openBehave(main);
		ListView classes = list(fragment.getView().findViewById(R.id.behave_class_listview));
		AppDriver.waitFor(() -> rows(classes) == 2);
		tap(classes, 0);
		return classes;
	}

	/** Teacher: today's list of 2020级1班, opened from its row in the class list. */
	private static BehaveListActivity today(SlidingActivity main) {
		// The button sits in a freshly built row view, so its click listener is the adapter's own.
		// The new screen is started from the main activity that hosts the fragment.
		row(classList(main), 0).findViewById(R.id.student_behave).performClick();
		BehaveListActivity today = AppDriver.next(main, BehaveListActivity.class);
		ListView students = (ListView) today.findViewById(R.id.listview);
		AppDriver.waitFor(() -> rows(students) == 2);
		return today;
	}

	/**
	 * The student list on today's list screen.
	 */
	private static ListView students(Activity screen) {
		return (ListView) screen.findViewById(R.id.listview);
	}

	/** Teacher: the statistics of 2020级1班, opened from its row in the class list. */
	private static BehaveStatisticActivity statistics(SlidingActivity main) {
		// Same route as `today`, but through the row's statistics button. It waits for the two
		// student rows of the statistics list.
		row(classList(main), 0).findViewById(R.id.behave_statistic).performClick();
		BehaveStatisticActivity statistics = AppDriver.next(main, BehaveStatisticActivity.class);
		ListView students = (ListView) statistics.findViewById(R.id.listview_behave);
		AppDriver.waitFor(() -> rows(students) == 2);
		return statistics;
	}

	/** Waits until the screen's task in the field (if any) has finished, its result applied. */
	private static void settle(Object screen, String field) {
		// The condition is true when the field is null, meaning no task was started, or when the
		// task's status is FINISHED. AsyncTask sets FINISHED only after `onPostExecute` has run,
		// so the result is already applied at that point.
		AppDriver.waitFor(() -> {
			try {
				Class<?> type = screen.getClass();
				// Walks up from the screen's own class to the class that declares the field; the
				// field must be declared somewhere in that chain.
				while (!hasField(type, field)) {
					type = type.getSuperclass();
				}
				Field task = type.getDeclaredField(field);
				task.setAccessible(true);
				AsyncTask<?, ?, ?> running = (AsyncTask<?, ?, ?>) task.get(screen);
				return running == null || running.getStatus() == AsyncTask.Status.FINISHED;
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		});
	}

	private static boolean hasField(Class<?> type, String name) {
		// `getDeclaredFields` lists private fields but not inherited ones, which is why `settle`
		// walks the superclasses itself.
		for (Field field : type.getDeclaredFields()) {
			if (field.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	private static List<JsonObject> records() {
		// The server's appraisal records; the tests compare its size before and after an action,
		// and read its last entry as the newest record.
		return AppDriver.store.table("behaves");
	}

	// ---- jobs

	@Test
	public void teacherSeesTheClassesHeTeachesAndATapOpensARowsButtons() {
		// A row's button bar starts hidden, and each tap on the row toggles it. The "总人数：2 人" text
		// matches the two seeded students of the first class.
		SlidingActivity main = AppDriver.signIn("teacher");
		BehaveClassListFragment fragment = (BehaveClassListFragment) openBehave(main);
		assertEquals("学生表现", text(fragment.getView(), R.id.listTitle));
		ListView classes = list(fragment.getView().findViewById(R.id.behave_class_listview));
		AppDriver.waitFor(() -> rows(classes) == 2);
		assertEquals("2020级1班", text(row(classes, 0), R.id.txt_class_name));
		assertEquals("总人数：2 人", text(row(classes, 0), R.id.total));
		assertEquals("2020级2班", text(row(classes, 1), R.id.txt_class_name));
		assertEquals(View.GONE, row(classes, 0).findViewById(R.id.linearlayout).getVisibility());
		tap(classes, 0);
		assertEquals(View.VISIBLE, row(classes, 0).findViewById(R.id.linearlayout).getVisibility());
		tap(classes, 0);
		assertEquals(View.GONE, row(classes, 0).findViewById(R.id.linearlayout).getVisibility());
	}

	@Test
	public void todaysListShowsEachStudentsPraiseAndCriticismOfToday() {
		// From the seed, 张小明 has one praise today and 刘小红 one criticism today, hence 1/0 and 0/1.
		BehaveListActivity today = today(AppDriver.signIn("teacher"));
		assertEquals("2020级1班", AppDriver.text(today, R.id.class_1));
		assertEquals("张小明 1/0", counts(row(students(today), 0)));
		assertEquals("刘小红 0/1", counts(row(students(today), 1)));
		assertEquals("统计", AppDriver.text(today, R.id.btn_right));
		assertEquals(View.VISIBLE, today.findViewById(R.id.btn_right).getVisibility());
	}

	@Test
	public void aPasswordWithAmpersandAndPlusOpensTodaysListAndIsNotLogged() {
		// The password is changed on the server before sign-in. `&` and `+` have a meaning in
		// form-encoded bodies, so a wrongly encoded password would fail to sign in.
		AppDriver.store.userByLogin("teacher").addProperty("password", "12&3+4");
		BehaveListActivity today = today(AppDriver.signIn("teacher", "12&3+4"));
		assertEquals("张小明 1/0", counts(row(students(today), 0)));
		List<ShadowLog.LogItem> requests = ShadowLog.getLogsForTag("jxtandroid_jsonrequest");
		// Requires at least one logged request first, so that the password check below cannot pass
		// on an empty log.
		assertFalse(requests.isEmpty());
		for (ShadowLog.LogItem request : requests) {
			assertFalse(request.msg, request.msg.contains("password"));
		}
	}

	@Test
	public void praisingOrCriticisingAStudentChangesHisCountsInTheList() {
		// Tapping a student opens the panel on the good tab, whose grid holds 3 kinds. Picking
		// item 1 raises 张小明 from 1/0 to 2/0 and stores a record with resId 2, stuId 1 and
		// operateUserId 1, and the panel ends up INVISIBLE.
		BehaveListActivity today = today(AppDriver.signIn("teacher"));
		View panel = today.findViewById(R.id.behave_button_layout);
		AdapterView<?> grid = (AdapterView<?>) today.findViewById(R.id.image_gridView);
		tap(students(today), 0);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertTrue(((RadioButton) today.findViewById(R.id.radio_good_behave)).isChecked());
		assertEquals(3, rows(grid));
		assertEquals("积极发言", text(row(grid, 0), R.id.itemText));
		tap(grid, 1);
		AppDriver.waitFor(() -> counts(row(students(today), 0)).equals("张小明 2/0"));
		assertEquals(View.INVISIBLE, panel.getVisibility());
		JsonObject record = records().get(records().size() - 1);
		assertEquals(1, record.get("stuId").getAsInt());
		assertEquals(2, record.get("resId").getAsInt());
		assertEquals(1, record.get("operateUserId").getAsInt());

		// the student list still opens the panel; the bad tab criticises
		tap(students(today), 1);
		// Tapping row 1 opens the panel again for 刘小红.
		assertEquals(View.VISIBLE, panel.getVisibility());
		today.findViewById(R.id.radio_bad_behave).performClick();
		// The bad tab holds 2 kinds. Item 1 is 迟到, so 刘小红 goes from 0/1 to 0/2, and the stored
		// record has type 2.
		assertEquals(2, rows(grid));
		assertEquals("迟到", text(row(grid, 1), R.id.itemText));
		tap(grid, 1);
		AppDriver.waitFor(() -> counts(row(students(today), 1)).equals("刘小红 0/2"));
		assertEquals("张小明 2/0", counts(row(students(today), 0)));
		assertEquals(2, records().get(records().size() - 1).get("type").getAsInt());
	}

	@Test
	public void thePanelClosesByItsBackButtonBackOrATapOutsideAndThenBackLeavesAtOnce() {
		// The panel closes in three ways: the back button and the back key leave it GONE without
		// finishing the screen, while a tap on the panel leaves it INVISIBLE. In every case a
		// later back leaves the screen at once. The key event returning true shows the panel
		// consumed it.
		BehaveListActivity today = today(AppDriver.signIn("teacher"));
		View panel = today.findViewById(R.id.behave_button_layout);
		tap(students(today), 0);
		today.findViewById(R.id.btn_back).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		assertFalse(today.isFinishing());

		tap(students(today), 0);
		assertTrue(today.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(View.GONE, panel.getVisibility());
		assertFalse(today.isFinishing());

		tap(students(today), 0);
		panel.performClick();
		assertEquals(View.INVISIBLE, panel.getVisibility());
		today.findViewById(R.id.btn_back).performClick();
		assertTrue(today.isFinishing());
	}

	@Test
	public void praisingTheWholeClassAddsToEveryStudent() {
		// A whole-class praise stores one record per student, so there are two more records. Each
		// praise count rises by one: 张小明 goes 1/0 to 2/0 and 刘小红 goes 0/1 to 1/1.
		BehaveListActivity today = today(AppDriver.signIn("teacher"));
		int before = records().size();
		today.findViewById(R.id.behave_button).performClick();
		View panel = today.findViewById(R.id.behave_button_layout);
		assertEquals(View.VISIBLE, panel.getVisibility());
		AdapterView<?> grid = (AdapterView<?>) today.findViewById(R.id.image_gridView);
		tap(grid, 2);
		AppDriver.waitFor(() -> counts(row(students(today), 1)).equals("刘小红 1/1"));
		assertEquals("张小明 2/0", counts(row(students(today), 0)));
		assertEquals(View.INVISIBLE, panel.getVisibility());
		assertEquals(before + 2, records().size());

		// criticising the whole class afterwards uses the list the answer brought
		today.findViewById(R.id.behave_button).performClick();
		// On the bad tab, item 0 adds one criticism to each student: 2/0 becomes 2/1 and 1/1
		// becomes 1/2.
		today.findViewById(R.id.radio_bad_behave).performClick();
		tap(grid, 0);
		AppDriver.waitFor(() -> counts(row(students(today), 0)).equals("张小明 2/1"));
		assertEquals("刘小红 1/2", counts(row(students(today), 1)));
	}

	@Test
	public void classStatisticsFollowThePeriodChosen() {
		// Worked from the seed, today gives 1 praise and 1 criticism for the class. One week adds
		// the records from 2, 3 and 5 days ago, giving 3 praises and 2 criticisms. One month also
		// takes 刘小红's record from 12 days ago, giving 4 praises and making her 2/1. The 40-day
		// record is outside the month.
		BehaveStatisticActivity statistics = statistics(AppDriver.signIn("teacher"));
		ListView students = (ListView) statistics.findViewById(R.id.listview_behave);
		View whole = statistics.findViewById(R.id.class_behave_detail_layout);
		assertEquals("2020级1班", AppDriver.text(statistics, R.id.list_item_name));
		assertEquals("全班", text(whole, R.id.class_all));
		assertEquals("1/1", text(whole, R.id.list_item_goodnum) + "/" + text(whole, R.id.list_item_badnum));
		assertEquals("张小明 1/0", counts(row(students, 0)));

		period(statistics, R.id.txt_one_week);
		AppDriver.waitFor(() -> text(whole, R.id.list_item_goodnum).equals("3"));
		assertEquals("2", text(whole, R.id.list_item_badnum));
		assertEquals("张小明 2/1", counts(row(students, 0)));
		assertEquals("刘小红 1/1", counts(row(students, 1)));

		period(statistics, R.id.txt_one_month);
		AppDriver.waitFor(() -> text(whole, R.id.list_item_goodnum).equals("4"));
		assertEquals("刘小红 2/1", counts(row(students, 1)));
	}

	@Test
	public void theClassPieShowsTheKindsOfTheChosenPeriod() throws Exception {
		// Three months covers all seven seed records: 积极发言 twice, 乐于助人 once, 作业认真 twice, 上课讲话 once
		// and 迟到 once. That gives 5 praises and 2 criticisms.
		BehaveStatisticActivity statistics = statistics(AppDriver.signIn("teacher"));
		statistics.findViewById(R.id.class_behave_detail_layout).performClick();
		BehaveClassPieChatActivity pie = AppDriver.next(statistics, BehaveClassPieChatActivity.class);
		View screen = pie.getWindow().getDecorView();
		AppDriver.waitFor(() -> ((ViewGroup) pie.findViewById(R.id.layout_chat_view)).getChildCount() == 1);
		assertEquals("表现统计", AppDriver.text(pie, R.id.listTitle));
		assertEquals("全班 1/1", counts(screen));
		assertEquals(kinds("积极发言", 1, "上课讲话", 1), chart(screen));

		period(pie, R.id.txt_three_month);
		AppDriver.waitFor(() -> text(screen, R.id.list_item_goodnum).equals("5"));
		assertEquals("全班 5/2", counts(screen));
		assertEquals(kinds("积极发言", 2, "乐于助人", 1, "作业认真", 2, "上课讲话", 1, "迟到", 1), chart(screen));
	}

	@Test
	public void theClassHistoryIsPagedAndFollowsThePeriod() {
		// The history is newest first. Over three months the first load shows 5 of the 7 records,
		// and one pull up brings the other 2. A further pull up finds nothing, so the test waits
		// for `loadTask` and checks the count is unchanged. A pull down starts again from the
		// first 5.
		BehaveStatisticActivity statistics = statistics(AppDriver.signIn("teacher"));
		statistics.findViewById(R.id.class_behave_detail_layout).performClick();
		BehaveClassPieChatActivity pie = AppDriver.next(statistics, BehaveClassPieChatActivity.class);
		pie.findViewById(R.id.behave_detail_button).performClick();
		ClassAllBehaveDetailDescActivity history = AppDriver.next(pie, ClassAllBehaveDetailDescActivity.class);
		PullToRefreshListView pull = (PullToRefreshListView) history.findViewById(R.id.listview);
		ListView records = pull.getRefreshableView();
		AppDriver.waitFor(() -> rows(records) == 2);
		assertEquals("表现记录", AppDriver.text(history, R.id.listTitle));
		assertArrayEquals(new String[] { "上课讲话 王老师", "积极发言 王老师" }, history(records));

		period(history, R.id.txt_three_month);
		AppDriver.waitFor(() -> rows(records) == 5);
		assertEquals("全班 5/2", counts(history.getWindow().getDecorView()));
		history.onPullUpToRefresh(pull);
		AppDriver.waitFor(() -> rows(records) == 7);
		assertArrayEquals(new String[] { "上课讲话 王老师", "积极发言 王老师", "乐于助人 李老师", "作业认真 王老师",
				"迟到 李老师", "积极发言 王老师", "作业认真 王老师" }, history(records));
		history.onPullUpToRefresh(pull);
		settle(history, "loadTask");
		assertEquals(7, rows(records));

		history.onPullDownToRefresh(pull);
		AppDriver.waitFor(() -> rows(records) == 5);
	}

	@Test
	public void teacherOpensAStudentsPieAndHistoryFromTheStatistics() throws Exception {
		// Row 0 is 张小明. Today he has only 积极发言. One week adds 乐于助人 (2 days) and 迟到 (5 days), so he
		// has 2 praises, and over three months his history has 4 rows, newest first. For a teacher
		// the history's "表现" button is visible and leads to today's list of his class.
		BehaveStatisticActivity statistics = statistics(AppDriver.signIn("teacher"));
		tap((ListView) statistics.findViewById(R.id.listview_behave), 0);
		CheckStudentBehavePieChatActivity pie = AppDriver.next(statistics, CheckStudentBehavePieChatActivity.class);
		View screen = pie.getWindow().getDecorView();
		AppDriver.waitFor(() -> ((ViewGroup) pie.findViewById(R.id.layout_chat_view)).getChildCount() == 1);
		assertEquals("表现统计", AppDriver.text(pie, R.id.listTitle));
		assertEquals("张小明 1/0", counts(screen));
		assertEquals(kinds("积极发言", 1), chart(screen));
		period(pie, R.id.txt_one_week);
		AppDriver.waitFor(() -> text(screen, R.id.list_item_goodnum).equals("2"));
		assertEquals(kinds("积极发言", 1, "乐于助人", 1, "迟到", 1), chart(screen));

		pie.findViewById(R.id.behave_detail_button).performClick();
		BehaveisStudentDetailDescActivity history = AppDriver.next(pie, BehaveisStudentDetailDescActivity.class);
		ListView records = list(history.findViewById(R.id.listview));
		AppDriver.waitFor(() -> rows(records) == 1);
		assertEquals("张小明 1/0", counts(history.getWindow().getDecorView()));
		period(history, R.id.txt_three_month);
		AppDriver.waitFor(() -> rows(records) == 4);
		assertArrayEquals(new String[] { "积极发言 王老师", "乐于助人 李老师", "迟到 李老师", "作业认真 王老师" }, history(records));

		// its "表现" leads to today's list of the student's class
		assertEquals(View.VISIBLE, history.findViewById(R.id.statistic_behave).getVisibility());
		history.findViewById(R.id.statistic_behave).performClick();
		BehaveListActivity today = AppDriver.next(history, BehaveListActivity.class);
		AppDriver.waitFor(() -> rows(students(today)) == 2);
		assertEquals("2020级1班", AppDriver.text(today, R.id.class_1));
	}

	@Test
	public void anAppraisalShowsInTheStatisticsPieAndHistory() throws Exception {
		// Praising 刘小红 with grid item 1 (乐于助人) makes her 1/1. The statistics reached through the
		// "统计" button show the same counts. Her pie has the new kind beside today's 上课讲话, and the
		// new record heads her history.
		BehaveListActivity today = today(AppDriver.signIn("teacher"));
		tap(students(today), 1);
		tap((AdapterView<?>) today.findViewById(R.id.image_gridView), 1);
		AppDriver.waitFor(() -> counts(row(students(today), 1)).equals("刘小红 1/1"));

		today.findViewById(R.id.btn_right).performClick();
		BehaveStatisticActivity statistics = AppDriver.next(today, BehaveStatisticActivity.class);
		ListView students = (ListView) statistics.findViewById(R.id.listview_behave);
		AppDriver.waitFor(() -> rows(students) == 2);
		assertEquals("刘小红 1/1", counts(row(students, 1)));
		tap(students, 1);
		CheckStudentBehavePieChatActivity pie = AppDriver.next(statistics, CheckStudentBehavePieChatActivity.class);
		AppDriver.waitFor(() -> ((ViewGroup) pie.findViewById(R.id.layout_chat_view)).getChildCount() == 1);
		assertEquals(kinds("乐于助人", 1, "上课讲话", 1), chart(pie.getWindow().getDecorView()));
		pie.findViewById(R.id.behave_detail_button).performClick();
		BehaveisStudentDetailDescActivity history = AppDriver.next(pie, BehaveisStudentDetailDescActivity.class);
		ListView records = list(history.findViewById(R.id.listview));
		AppDriver.waitFor(() -> rows(records) == 2);
		assertEquals("乐于助人 王老师", history(records)[0]);
	}

	@Test
	public void parentSeesOwnChildrenAndEachOpensTheChildsChartAndHistory() throws Exception {
		// parent2 sees one child, 刘小红. Compared with the teacher's view, the title is "在校表现" and
		// the "表现" button is hidden on both the pie and the history. One month of her history is 3
		// rows, newest first.
		SlidingActivity main = AppDriver.signIn("parent2");
		ChildBehaveFragment fragment = (ChildBehaveFragment) openBehave(main);
		ListView children = (ListView) fragment.getView().findViewById(R.id.parentcheckbehave_childlistview);
		AppDriver.waitFor(() -> rows(children) == 1);
		assertEquals("刘小红", text(row(children, 0), R.id.txt_parentgetchild_name));
		tap(children, 0);
		CheckStudentBehavePieChatActivity pie = AppDriver.next(main, CheckStudentBehavePieChatActivity.class);
		View screen = pie.getWindow().getDecorView();
		AppDriver.waitFor(() -> ((ViewGroup) pie.findViewById(R.id.layout_chat_view)).getChildCount() == 1);
		assertEquals("在校表现", AppDriver.text(pie, R.id.listTitle));
		assertEquals(View.GONE, pie.findViewById(R.id.statistic_behave).getVisibility());
		assertEquals("刘小红 0/1", counts(screen));
		assertEquals(kinds("上课讲话", 1), chart(screen));

		pie.findViewById(R.id.behave_detail_button).performClick();
		BehaveisStudentDetailDescActivity history = AppDriver.next(pie, BehaveisStudentDetailDescActivity.class);
		ListView records = list(history.findViewById(R.id.listview));
		AppDriver.waitFor(() -> rows(records) == 1);
		period(history, R.id.txt_one_month);
		AppDriver.waitFor(() -> rows(records) == 3);
		assertArrayEquals(new String[] { "上课讲话 王老师", "作业认真 王老师", "积极发言 王老师" }, history(records));
		assertEquals(View.GONE, history.findViewById(R.id.statistic_behave).getVisibility());
	}

	@Test
	public void studentSeesOwnCountsChartAndHistory() throws Exception {
		// The student's fragment shows the pie itself, so the period is picked by clicking
		// directly rather than through `period`. Over three months 张小明 is 3/1, and 作业认真 counts
		// once. The history opened afterwards still shows only today's single record and 1/0.
		SlidingActivity main = AppDriver.signIn("student");
		BehaveDetailFragment fragment = (BehaveDetailFragment) openBehave(main);
		View screen = fragment.getView();
		AppDriver.waitFor(() -> ((ViewGroup) screen.findViewById(R.id.layout_chat_view)).getChildCount() == 1);
		assertEquals("张小明 1/0", counts(screen));
		assertEquals(kinds("积极发言", 1), chart(screen));
		screen.findViewById(R.id.titlelist).performClick();
		screen.findViewById(R.id.txt_three_month).performClick();
		AppDriver.waitFor(() -> text(screen, R.id.list_item_goodnum).equals("3"));
		assertEquals("张小明 3/1", counts(screen));
		assertEquals(kinds("积极发言", 1, "乐于助人", 1, "迟到", 1, "作业认真", 1), chart(screen));

		screen.findViewById(R.id.behave_detail_button).performClick();
		BehaveisStudentDetailDescActivity history = AppDriver.next(main, BehaveisStudentDetailDescActivity.class);
		ListView records = list(history.findViewById(R.id.listview));
		AppDriver.waitFor(() -> rows(records) == 1);
		assertEquals("积极发言 王老师", history(records)[0]);
		assertEquals("张小明 1/0", counts(history.getWindow().getDecorView()));
		assertEquals(View.GONE, history.findViewById(R.id.statistic_behave).getVisibility());
	}

	// ---- rules and error paths

	@Test
	public void aRefusedTodayListLeavesTheScreenEmptyWithoutACrash() {
		// The class is removed from the server after the class list has loaded, so the request for
		// today's list is refused. The list stays empty, the class name in the header still shows,
		// and nothing crashes.
		SlidingActivity main = AppDriver.signIn("teacher");
		ListView classes = classList(main);
		AppDriver.store.table("classes").remove(AppDriver.store.find("classes", "id", "1"));
		row(classes, 0).findViewById(R.id.student_behave).performClick();
		BehaveListActivity today = AppDriver.next(main, BehaveListActivity.class);
		settle(today, "loadTask");
		assertEquals(0, rows(students(today)));
		assertEquals("2020级1班", AppDriver.text(today, R.id.class_1));
	}

	@Test
	public void theClassPieOpensFromRefusedStatisticsToo() {
		// Even after the statistics request is refused, the class pie opens and receives class id
		// "1".
		SlidingActivity main = AppDriver.signIn("teacher");
		ListView classes = classList(main);
		AppDriver.store.table("classes").remove(AppDriver.store.find("classes", "id", "1"));
		row(classes, 0).findViewById(R.id.behave_statistic).performClick();
		BehaveStatisticActivity statistics = AppDriver.next(main, BehaveStatisticActivity.class);
		settle(statistics, "loadTask");
		assertEquals(0, rows((ListView) statistics.findViewById(R.id.listview_behave)));
		statistics.findViewById(R.id.class_behave_detail_layout).performClick();
		BehaveClassPieChatActivity pie = AppDriver.next(statistics, BehaveClassPieChatActivity.class);
		assertEquals("1", pie.classId);
	}

	@Test
	public void aRefusedAppraisalChangesNothing() {
		// The grid is already loaded when resource 1 is removed from the server, so the tap still
		// sends an appraisal and the server refuses it. After `appraiseTask` finishes, no record
		// has been added and the counts are unchanged.
		BehaveListActivity today = today(AppDriver.signIn("teacher"));
		int before = records().size();
		AppDriver.store.table("behaveresources").remove(AppDriver.store.find("behaveresources", "id", "1"));
		tap(students(today), 0);
		tap((AdapterView<?>) today.findViewById(R.id.image_gridView), 0);
		settle(today, "appraiseTask");
		assertEquals(before, records().size());
		assertEquals("张小明 1/0", counts(row(students(today), 0)));
	}

	@Test
	public void aRefusedClassHistoryShowsTheServersMessage() {
		// The class is removed just before the history opens. The history's request is refused,
		// and the server's message "班级不存在" appears as the latest toast.
		BehaveStatisticActivity statistics = statistics(AppDriver.signIn("teacher"));
		statistics.findViewById(R.id.class_behave_detail_layout).performClick();
		BehaveClassPieChatActivity pie = AppDriver.next(statistics, BehaveClassPieChatActivity.class);
		AppDriver.store.table("classes").remove(AppDriver.store.find("classes", "id", "1"));
		pie.findViewById(R.id.behave_detail_button).performClick();
		AppDriver.next(pie, ClassAllBehaveDetailDescActivity.class);
		AppDriver.waitFor(() -> "班级不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
