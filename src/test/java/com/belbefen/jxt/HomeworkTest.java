/*
 * Drives the homework screens for the student, teacher and parent fixture accounts. Each test
 * opens the section from the sliding menu, then pages a one-day list back and forward, answers
 * with text and pictures, publishes homework to chosen classes and a subject, or grades answers in
 * the students screen's tabs. New screens are followed with AppDriver.next. A finished screen's
 * result goes back through returnTo, which also pauses and resumes the caller as a real return
 * would. Checks compare the drawn rows with the rows the server wrote to AppDriver.store, and
 * pictures are fetched back from the server named by the jxt.server system property.
 */
package com.belbefen.jxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belbefen.jxt.activity.BrowserBitmapActivity;
import com.belbefen.jxt.activity.ChooseTargetClassesActivity;
import com.belbefen.jxt.activity.ChooseTargetSubjectsActivity;
import com.belbefen.jxt.activity.HomeworkAnswerActivity;
import com.belbefen.jxt.activity.HomeworkCheckActivity;
import com.belbefen.jxt.activity.HomeworkStudentActivity;
import com.belbefen.jxt.activity.NewHomeworkActivity;
import com.belbefen.jxt.activity.ParentCheckHomeworkListActivity;
import com.belbefen.jxt.activity.RotationSampleActivity;
import com.belbefen.jxt.activity.SlidingActivity;
import com.belbefen.jxt.activity.TeacherCheckHomeworkListActivity;
import com.belbefen.jxt.util.DateUtils;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

	@Before
	public void setUp() throws Exception {
		// Every test starts from the same data; the row counts, student ids such as "1" and "2"
		// and homework ids 1001 and 1002 below depend on it.
		AppDriver.reset();
	}

	/** Opens the homework section from the menu; returns the section's view. */
	private static View openHomework(SlidingActivity main) {
		// The menu button replaces the centre fragment, and its view exists only after the
		// fragment has been created.
		main.findViewById(R.id.btn_homework).performClick();
		AppDriver.waitFor(() -> centre(main) != null && centre(main).getView() != null);
		// The returned root view differs by role: a student gets the day list, a teacher or parent
		// the list of classes or children.
		return centre(main).getView();
	}

	private static Fragment centre(SlidingActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.center_frame);
	}

	private static AbsListView listOf(View list) {
		// Accepts either a pull-to-refresh wrapper or a plain list or grid, and returns the
		// AbsListView that actually holds the adapter.
		return list instanceof PullToRefreshAdapterViewBase ? (AbsListView) ((PullToRefreshAdapterViewBase<?>) list).getRefreshableView()
				: (AbsListView) list;
	}

	/** The rows the list shows, as its adapter draws them (header and footer rows left out). */
	private static List<View> rows(View list) {
		AbsListView view = listOf(list);
		Adapter adapter = view.getAdapter();
		// Only a ListView has header and footer rows; a GridView counts none.
		int headers = view instanceof ListView ? ((ListView) view).getHeaderViewsCount() : 0;
		int footers = view instanceof ListView ? ((ListView) view).getFooterViewsCount() : 0;
		List<View> rows = new ArrayList<View>();
		// The adapter counts headers and footers, so positions run from the header count up to
		// count minus footers. For example, one header, no footers and a count of 3 give positions
		// 1 and 2, that is two rows.
		for (int i = headers; i < adapter.getCount() - footers; i++) {
			// Each row is drawn fresh with no convertView, so it always reflects the adapter's
			// current data.
			rows.add(adapter.getView(i, null, view));
		}
		return rows;
	}

	/** One text of each row. */
	private static List<String> texts(View list, int id) {
		List<String> texts = new ArrayList<String>();
		for (View row : rows(list)) {
			texts.add(text(row, id));
		}
		return texts;
	}

	private static void tapRow(View list, int index) {
		AbsListView view = listOf(list);
		int headers = view instanceof ListView ? ((ListView) view).getHeaderViewsCount() : 0;
		// Click listeners receive positions that count headers, so the header count is added to
		// the row index; the view passed is freshly drawn and not on screen.
		view.performItemClick(rows(list).get(index), headers + index, 0);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String day(int daysAgo) {
		// Uses the app's own DateUtils and pattern so labels match; today itself is shown as a
		// word, not a date, so tests never call this with 0.
		return DateUtils.formatDate(DateUtils.addDays(new Date(), -daysAgo), "MM月dd日");
	}

	private static void toast(String message) {
		// Waits, because the message may come only after a server call returns.
		AppDriver.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Hands the finished screen's result to the screen that started it, which pauses and resumes
	 * around it as when the finished screen closes.
	 */
	private static void returnTo(Activity caller, Activity done) {
		// Only a screen that called finish() has a result to pass on.
		assertTrue(done.isFinishing());
		Instrumentation instrumentation = new Instrumentation();
		// The caller is paused first and resumed after the result, the order a real return
		// follows, so whatever the caller does on resume (reloading a list, for example) happens
		// after onActivityResult.
		instrumentation.callActivityOnPause(caller);
		// The finished screen's own intent is the request the caller sent, so the caller's request
		// code and extras match.
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		instrumentation.callActivityOnResume(caller);
	}

	/**
	 * Taps the add-picture button, picks "选择图片" in the picker dialog and hands the gallery's
	 * answer (a picture file the test provides) back through onActivityResult.
	 */
	private static void addPicture(Activity screen) throws Exception {
		screen.findViewById(R.id.menu_add_pic).performClick();
		// Waits for a showing dialog, because a dialog from an earlier call can still be the
		// latest one.
		AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 of the picker is the gallery.
		shadowOf(picker).clickOnItem(1);
		// Dismissing the picker means the next call's wait needs a new dialog and cannot pass on
		// this one.
		picker.dismiss();
		// The gallery intent is read at once, without waiting, since picking the item starts it
		// synchronously.
		Intent gallery = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.getAction());
		// Each call copies the bundled /avatar.png resource into its own temp file, so every added
		// picture is a separate file.
		File picture = File.createTempFile("pic", ".png");
		try (InputStream in = HomeworkTest.class.getResourceAsStream("/avatar.png")) {
			Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// Answers as a document picker would: RESULT_OK with the file's Uri as data.
		shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
	}

	/** Waits for the picture to load, taps it and returns the full-size viewer it opens. */
	private static RotationSampleActivity viewFullSize(Activity from, ImageView picture) {
		// The tap is made only after the loader has tagged the view with its URL, that is once the
		// picture has loaded.
		AppDriver.waitFor(() -> picture.getTag(R.id.imageUrlTag) != null);
		picture.performClick();
		return AppDriver.next(from, RotationSampleActivity.class);
	}

	private static JsonObject answer(long homework, String studentId) {
		// A student can have answers to several homeworks, so rows are filtered by student and
		// then matched on the homework id as a number.
		for (JsonObject answer : AppDriver.store.all("answers", "studentId", studentId)) {
			if (answer.get("dynamicUuid").getAsLong() == homework) {
				return answer;
			}
		}
		// Null when the student has not answered, which the empty-answer test relies on.
		return null;
	}

	private static JsonObject latestHomework() {
		List<JsonObject> homeworks = AppDriver.store.table("homeworks");
		// Assumes the store appends new rows at the end; an empty table throws
		// IndexOutOfBoundsException.
		return homeworks.get(homeworks.size() - 1);
	}

	/** Teacher: the class list, then the class's homework list. */
	private static TeacherCheckHomeworkListActivity openClass(SlidingActivity main, int index) {
		View targets = openHomework(main).findViewById(R.id.homework_target_listview);
		// The teacher fixture has two classes; index picks one of them.
		AppDriver.waitFor(() -> rows(targets).size() == 2);
		tapRow(targets, index);
		return AppDriver.next(main, TeacherCheckHomeworkListActivity.class);
	}

	/** Teacher: a homework's students screen, from the class's list. */
	private static HomeworkStudentActivity openStudents(TeacherCheckHomeworkListActivity list, int index) {
		View rows = list.findViewById(R.id.listview);
		// The class's list shows two homeworks for today.
		AppDriver.waitFor(() -> rows(rows).size() == 2);
		tapRow(rows, index);
		return AppDriver.next(list, HomeworkStudentActivity.class);
	}

	/** The shown tab's list (the tabs are fragments in student_list; hidden ones are gone). */
	private static View tab(HomeworkStudentActivity students, int listId) {
		View[] shown = new View[1];
		AppDriver.waitFor(() -> {
			// The tabs are fragments placed in student_list; hidden ones are GONE, not removed.
			ViewGroup tabs = (ViewGroup) students.findViewById(R.id.student_list);
			for (int i = 0; i < tabs.getChildCount(); i++) {
				View tab = tabs.getChildAt(i);
				// Only a visible tab that holds the asked-for list counts; if several match, the
				// last one found wins.
				if (tab.getVisibility() == View.VISIBLE && tab.findViewById(listId) != null) {
					shown[0] = tab.findViewById(listId);
				}
			}
			return shown[0] != null;
		});
		// The wait ends only once a match is found, so the result is never null.
		return shown[0];
	}

	@Test
	public void studentSeesOneDayAndStepsBackFourDaysAndForwardToToday() {
		View screen = openHomework(AppDriver.signIn("student"));
		View list = screen.findViewById(R.id.listview);
		AppDriver.waitFor(() -> rows(list).size() == 2);
		assertEquals("张小明", text(screen, R.id.listTitleTargetName));
		// The day starts at today.
		assertEquals("今天", text(screen, R.id.word_this_day));
		// Today holds two homeworks for this student, in this order.
		assertEquals(List.of("数学作业", "语文作业"), texts(list, R.id.list_item_type));
		assertEquals(List.of("完成练习册第12页", "背诵《静夜思》"), texts(list, R.id.list_item_content));
		assertEquals(View.VISIBLE, rows(list).get(0).findViewById(R.id.btn_send_homework).getVisibility());
		// Today is the latest day, so there is no way forward.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.btn_next_page).getVisibility());

		// Steps back one day at a time, waiting for each label before checking the rows.
		for (int back = 1; back <= 4; back++) {
			screen.findViewById(R.id.btn_pre_page).performClick();
			String label = day(back);
			AppDriver.waitFor(() -> text(screen, R.id.word_this_day).equals(label));
			assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_next_page).getVisibility());
			// One day back holds one homework, two days back another, and three and four days back
			// hold none.
			assertEquals(back == 1 ? List.of("语文作业") : back == 2 ? List.of("英语作业") : List.of(),
					texts(list, R.id.list_item_type));
		}
		// After four steps back the back button hides, so four days is as far back as the list
		// goes.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.btn_pre_page).getVisibility());

		// Steps forward over the same days in reverse, ending on today's word.
		for (int back = 3; back >= 0; back--) {
			screen.findViewById(R.id.btn_next_page).performClick();
			String label = back == 0 ? "今天" : day(back);
			AppDriver.waitFor(() -> text(screen, R.id.word_this_day).equals(label));
		}
		// Back on today, the two rows load again.
		AppDriver.waitFor(() -> rows(list).size() == 2);
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.btn_next_page).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_pre_page).getVisibility());
	}

	@Test
	public void studentAnswersWithTextAndPicturesAndSeesTheAnswerWhenOpeningItAgain() throws Exception {
		SlidingActivity main = AppDriver.signIn("student");
		View list = openHomework(main).findViewById(R.id.listview);
		AppDriver.waitFor(() -> rows(list).size() == 2);
		rows(list).get(0).findViewById(R.id.btn_send_homework).performClick();
		HomeworkAnswerActivity answer = AppDriver.next(main, HomeworkAnswerActivity.class);
		assertEquals("数学作业", AppDriver.text(answer, R.id.list_item_type));
		assertEquals("完成练习册第12页", AppDriver.text(answer, R.id.detail_content));

		((EditText) answer.findViewById(R.id.txt_content)).setText("做完了，见图");
		// Two separate pictures are added; each is uploaded when the answer is sent.
		addPicture(answer);
		addPicture(answer);
		answer.findViewById(R.id.btn_done).performClick();
		AppDriver.waitFor(answer::isFinishing);
		// Homework 1002 is the first row of today's list; student "1" is the signed-in student.
		JsonObject stored = answer(1002, "1");
		// State 2 is what a submitted answer holds before grading; a graded answer holds 3 (see
		// the grading test).
		assertEquals(2, stored.get("state").getAsInt());
		assertEquals("做完了，见图", stored.get("answerContent").getAsString());
		// The answer keeps each picture as an attachment id in its own numbered field.
		for (String picture : new String[] { "answerFileId1", "answerFileId2" }) {
			JsonObject attachment = AppDriver.store.find("attachments", "id", stored.get(picture).getAsString());
			// Fetching each stored picture from the server proves the upload reached it and is not
			// empty.
			try (InputStream in = new URL(System.getProperty("jxt.server") + "/" + attachment.get("url").getAsString()).openStream()) {
				assertTrue(in.readAllBytes().length > 0);
			}
		}

		// the list reloads: the homework now waits for checking and opens the answer
		returnTo(main, answer);
		// The row's result text becomes visible only after the list has reloaded on resume.
		AppDriver.waitFor(() -> rows(list).get(0).findViewById(R.id.txt_homework_result).getVisibility() == View.VISIBLE);
		assertEquals("待批改", text(rows(list).get(0), R.id.txt_homework_result));
		// Once answered, the row hides its send button.
		assertEquals(View.GONE, rows(list).get(0).findViewById(R.id.btn_send_homework).getVisibility());
		tapRow(list, 0);
		HomeworkCheckActivity check = AppDriver.next(main, HomeworkCheckActivity.class);
		AppDriver.waitFor(() -> AppDriver.text(check, R.id.detail_content).equals("做完了，见图"));
		assertEquals("张小明", AppDriver.text(check, R.id.detail_name));
		// The student's own answer cannot be graded from here.
		assertEquals(View.GONE, check.findViewById(R.id.btn_check).getVisibility());
		// The second picture slot gets a URL tag once the answer's pictures load.
		AppDriver.waitFor(() -> check.findViewById(R.id.detail_image2).getTag(R.id.imageUrlTag) != null);
	}

	@Test
	public void studentReSubmittingAnAnswerKeepsItsEarlierPictures() throws Exception {
		SlidingActivity main = AppDriver.signIn("student");
		View list = openHomework(main).findViewById(R.id.listview);
		AppDriver.waitFor(() -> rows(list).size() == 2);
		// Row 1 is homework 1001.
		tapRow(list, 1);
		HomeworkAnswerActivity first = AppDriver.next(main, HomeworkAnswerActivity.class);
		((EditText) first.findViewById(R.id.txt_content)).setText("背好了");
		addPicture(first);
		first.findViewById(R.id.btn_done).performClick();
		AppDriver.waitFor(first::isFinishing);
		// The first picture's attachment id, to compare after sending again.
		String earlier = answer(1001, "1").get("answerFileId1").getAsString();

		// opened again from its row: the earlier answer is filled in, one more picture is added
		tapRow(list, 1);
		HomeworkAnswerActivity again = AppDriver.next(main, HomeworkAnswerActivity.class);
		// The earlier text is filled in only after the stored answer has loaded.
		AppDriver.waitFor(() -> AppDriver.text(again, R.id.txt_content).equals("背好了"));
		// its earlier picture, full size
		GridView grid = (GridView) again.findViewById(R.id.image_gridView);
		// One earlier picture plus the add tile.
		AppDriver.waitFor(() -> rows(grid).size() == 2);
		ImageView picture = (ImageView) rows(grid).get(0);
		AppDriver.waitFor(() -> picture.getTag(R.id.imageUrlTag) != null);
		// A GridView has no headers, so the picture at index 0 is item position 0.
		grid.performItemClick(picture, 0, 0);
		BrowserBitmapActivity browser = AppDriver.next(again, BrowserBitmapActivity.class);
		String url = AppDriver.store.find("attachments", "id", earlier).get("url").getAsString();
		// The earlier picture opens from its absolute server URL.
		assertEquals(System.getProperty("jxt.server") + "/" + url, browser.getIntent().getStringExtra("imageUrl"));
		addPicture(again);
		((EditText) again.findViewById(R.id.txt_content)).setText("背好了，又默写了一遍");
		again.findViewById(R.id.btn_done).performClick();
		AppDriver.waitFor(again::isFinishing);
		JsonObject stored = answer(1001, "1");
		assertEquals("背好了，又默写了一遍", stored.get("answerContent").getAsString());
		// The earlier picture keeps slot 1 and the new one takes slot 2.
		assertEquals(earlier, stored.get("answerFileId1").getAsString());
		assertTrue(stored.has("answerFileId2"));
	}

	@Test
	public void studentSeesOwnAnswerAndItsGradeOnceChecked() {
		SlidingActivity main = AppDriver.signIn("student");
		View screen = openHomework(main);
		View list = screen.findViewById(R.id.listview);
		AppDriver.waitFor(() -> rows(list).size() == 2);
		screen.findViewById(R.id.btn_pre_page).performClick();
		// Waits for the first step to finish before taking the second.
		AppDriver.waitFor(() -> text(screen, R.id.word_this_day).equals(day(1)));
		screen.findViewById(R.id.btn_pre_page).performClick();
		// Two days back holds one homework that has already been graded.
		AppDriver.waitFor(() -> texts(list, R.id.list_item_type).equals(List.of("英语作业")));
		// A graded homework shows its status text on the row.
		assertEquals(View.VISIBLE, rows(list).get(0).findViewById(R.id.txt_homework_status).getVisibility());

		tapRow(list, 0);
		HomeworkCheckActivity check = AppDriver.next(main, HomeworkCheckActivity.class);
		// The grade is shown at once, while the answer text loads afterwards.
		assertEquals("良好", AppDriver.text(check, R.id.txt_homework_result));
		assertEquals(View.VISIBLE, check.findViewById(R.id.txt_homework_result).getVisibility());
		AppDriver.waitFor(() -> AppDriver.text(check, R.id.detail_content).equals("单词抄写了三遍"));
	}

	@Test
	public void homeworkAndAnswerPicturesOpenFullSize() {
		SlidingActivity main = AppDriver.signIn("student");
		View screen = openHomework(main);
		View list = screen.findViewById(R.id.listview);
		AppDriver.waitFor(() -> rows(list).size() == 2);
		// The homework in row 1 carries this picture.
		String url = System.getProperty("jxt.server") + "/upload/41.png";
		// in the list
		RotationSampleActivity viewer = viewFullSize(main, (ImageView) rows(list).get(1).findViewById(R.id.detail_image1));
		assertEquals(url, viewer.getIntent().getStringExtra("imageUrl"));
		// on the answer screen
		tapRow(list, 1);
		HomeworkAnswerActivity answer = AppDriver.next(main, HomeworkAnswerActivity.class);
		// It opens from the answer screen too.
		viewer = viewFullSize(answer, (ImageView) answer.findViewById(R.id.detail_image1));
		assertEquals(url, viewer.getIntent().getStringExtra("imageUrl"));
		// an answer's picture
		screen.findViewById(R.id.btn_pre_page).performClick();
		AppDriver.waitFor(() -> text(screen, R.id.word_this_day).equals(day(1)));
		screen.findViewById(R.id.btn_pre_page).performClick();
		AppDriver.waitFor(() -> texts(list, R.id.list_item_type).equals(List.of("英语作业")));
		tapRow(list, 0);
		HomeworkCheckActivity check = AppDriver.next(main, HomeworkCheckActivity.class);
		viewer = viewFullSize(check, (ImageView) check.findViewById(R.id.detail_image1));
		// A graded answer's own picture opens with its own URL.
		assertEquals(System.getProperty("jxt.server") + "/upload/42.png", viewer.getIntent().getStringExtra("imageUrl"));
	}

	@Test
	public void homeworkNotSentYetCannotBeOpened() {
		SlidingActivity main = AppDriver.signIn("student");
		View screen = openHomework(main);
		View list = screen.findViewById(R.id.listview);
		AppDriver.waitFor(() -> rows(list).size() == 2);
		screen.findViewById(R.id.btn_pre_page).performClick();
		// One day back the list holds a homework the server has not yet sent.
		AppDriver.waitFor(() -> texts(list, R.id.list_item_content).equals(List.of("预习第五课")));
		tapRow(list, 0);
		// The student cannot open it to answer.
		toast("作业还没有发送成功，暂时不能提交");

		TeacherCheckHomeworkListActivity teacher = openClass(AppDriver.signIn("teacher"), 0);
		View rows = teacher.findViewById(R.id.listview);
		AppDriver.waitFor(() -> rows(rows).size() == 2);
		teacher.findViewById(R.id.btn_pre_page).performClick();
		AppDriver.waitFor(() -> texts(rows, R.id.list_item_content).equals(List.of("预习第五课")));
		tapRow(rows, 0);
		// The teacher cannot open it either, with a message of its own.
		toast("作业还没有发送成功，暂时不能查看");
	}

	@Test
	public void teacherSeesTheClassListThenAClassHomeworkForOneDay() {
		SlidingActivity main = AppDriver.signIn("teacher");
		View targets = openHomework(main).findViewById(R.id.homework_target_listview);
		AppDriver.waitFor(() -> rows(targets).size() == 2);
		// The class names appear in this order.
		assertEquals(List.of("2020级1班", "2020级2班"), texts(targets, R.id.target_list_item_name));

		tapRow(targets, 0);
		TeacherCheckHomeworkListActivity list = AppDriver.next(main, TeacherCheckHomeworkListActivity.class);
		assertEquals("2020级1班", AppDriver.text(list, R.id.listTitleTargetName));
		// A teacher's class list has the button for new homework.
		assertEquals(View.VISIBLE, list.findViewById(R.id.btn_showNew).getVisibility());
		View rows = list.findViewById(R.id.listview);
		AppDriver.waitFor(() -> rows(rows).size() == 2);
		assertEquals(List.of("数学作业", "语文作业"), texts(rows, R.id.list_item_type));
		// Both of today's homeworks were set by the same teacher.
		assertEquals(List.of("王老师", "王老师"), texts(rows, R.id.list_item_name));

		list.findViewById(R.id.btn_pre_page).performClick();
		AppDriver.waitFor(() -> AppDriver.text(list, R.id.word_this_day).equals(day(1)));
		list.findViewById(R.id.btn_pre_page).performClick();
		AppDriver.waitFor(() -> texts(rows, R.id.list_item_type).equals(List.of("英语作业")));
		// Two days back, the homework was set by a different teacher.
		assertEquals(List.of("李老师"), texts(rows, R.id.list_item_name));
		// The label shows the date two days back after the second step.
		assertEquals(day(2), AppDriver.text(list, R.id.word_this_day));
	}

	@Test
	public void teacherPublishesHomeworkToTheChosenClasses() throws Exception {
		SlidingActivity main = AppDriver.signIn("teacher");
		TeacherCheckHomeworkListActivity list = openClass(main, 0);
		AppDriver.waitFor(() -> rows(list.findViewById(R.id.listview)).size() == 2);
		list.findViewById(R.id.btn_showNew).performClick();
		NewHomeworkActivity form = AppDriver.next(list, NewHomeworkActivity.class);

		// Ticks both classes of the one grade.
		chooseClasses(form, 0, 1);
		// The chosen class names are joined with commas.
		assertEquals("2020级1班,2020级2班", AppDriver.text(form, R.id.text_class_name));
		// Subject index 2 is the third of the three subjects.
		chooseSubject(form, 2);
		assertEquals("英语", AppDriver.text(form, R.id.text_subject_name));
		((EditText) form.findViewById(R.id.txt_content)).setText("朗读课文三遍");
		addPicture(form);
		form.findViewById(R.id.btn_done).performClick();
		AppDriver.waitFor(form::isFinishing);

		JsonObject stored = latestHomework();
		// The classes are stored as their ids joined with commas.
		assertEquals("1,2", stored.get("classList").getAsString());
		assertEquals("英语", stored.get("subjectName").getAsString());
		assertEquals("朗读课文三遍", stored.get("content").getAsString());
		// The picture was uploaded and its attachment id stored in fileId1.
		assertNotNull(AppDriver.store.find("attachments", "id", stored.get("fileId1").getAsString()));

		// both classes' lists show it
		returnTo(list, form);
		View rows = list.findViewById(R.id.listview);
		// The first class now has its two homeworks for today plus the new one.
		AppDriver.waitFor(() -> rows(rows).size() == 3);
		assertEquals("朗读课文三遍", texts(rows, R.id.list_item_content).get(0));
		TeacherCheckHomeworkListActivity other = openClass(main, 1);
		View otherRows = other.findViewById(R.id.listview);
		AppDriver.waitFor(() -> rows(otherRows).size() == 2);
		// The second class lists the new homework first, then the one it already had today.
		assertEquals(List.of("英语作业", "数学作业"), texts(otherRows, R.id.list_item_type));
		// and reaches the classes' students
		View students = openHomework(AppDriver.signIn("student")).findViewById(R.id.listview);
		// A student of the first class sees it as a third homework for today.
		AppDriver.waitFor(() -> rows(students).size() == 3);
		assertEquals("朗读课文三遍", texts(students, R.id.list_item_content).get(0));
	}

	/** In the class chooser the form opens: ticks the classes of the first grade, confirms. */
	private static void chooseClasses(NewHomeworkActivity form, int... classes) {
		((View) form.findViewById(R.id.text_class_name).getParent()).performClick();
		// Tapping the class row's parent opens the chooser; the returned screen is the one it
		// started.
		ChooseTargetClassesActivity chooser = AppDriver.next(form, ChooseTargetClassesActivity.class);
		ExpandableListView tree = (ExpandableListView) chooser.findViewById(R.id.list_classes);
		ExpandableListAdapter grades = tree.getExpandableListAdapter();
		// The fixture has a single grade, so every child index refers to group 0.
		AppDriver.waitFor(() -> grades.getGroupCount() == 1);
		for (int index : classes) {
			// Each index ticks that class's checkbox once; a second tap on the same index would
			// untick it.
			grades.getChildView(0, index, false, null, tree).findViewById(R.id.chk_select_child).performClick();
		}
		chooser.findViewById(R.id.btn_done).performClick();
		// Confirming finishes the chooser; its result fills the form's class text.
		returnTo(form, chooser);
	}

	/** In the subject chooser the form opens: ticks the subjects' boxes in turn, confirms. */
	private static void chooseSubject(NewHomeworkActivity form, int... ticks) {
		((View) form.findViewById(R.id.text_subject_name).getParent()).performClick();
		// Opened the same way from the subject row's parent.
		ChooseTargetSubjectsActivity chooser = AppDriver.next(form, ChooseTargetSubjectsActivity.class);
		View subjects = chooser.findViewById(R.id.subject_listview);
		// The three subjects load from the server before they can be ticked.
		AppDriver.waitFor(() -> rows(subjects).size() == 3);
		assertEquals(List.of("语文", "数学", "英语"), texts(subjects, R.id.child_item));
		for (int index : ticks) {
			// Ticks are applied in order, and each tap only flips one box, so the result depends
			// on the whole sequence.
			rows(subjects).get(index).findViewById(R.id.chk_select_child).performClick();
		}
		chooser.findViewById(R.id.btn_done).performClick();
		// The form takes the chooser's result as its subject text.
		returnTo(form, chooser);
	}

	@Test
	public void eachCheckOfTheNewHomeworkFormShowsItsMessage() throws Exception {
		TeacherCheckHomeworkListActivity list = openClass(AppDriver.signIn("teacher"), 0);
		list.findViewById(R.id.btn_showNew).performClick();
		NewHomeworkActivity form = AppDriver.next(list, NewHomeworkActivity.class);
		// The count before any attempt shows that no refused attempt stored a homework.
		int homeworks = AppDriver.store.table("homeworks").size();

		form.findViewById(R.id.btn_done).performClick();
		// Checks run in a fixed order: classes first.
		toast("请选择班级");
		chooseClasses(form, 1);
		form.findViewById(R.id.btn_done).performClick();
		// Then the subject.
		toast("请选择学科");
		// 数学 ticked and unticked again leaves no subject; from 数学 to 英语 leaves 英语
		chooseSubject(form, 1, 1);
		form.findViewById(R.id.btn_done).performClick();
		toast("请选择学科");
		chooseSubject(form, 1, 2);
		// Only the last ticked subject remains.
		assertEquals("英语", AppDriver.text(form, R.id.text_subject_name));
		((EditText) form.findViewById(R.id.txt_content)).setText("  ");
		form.findViewById(R.id.btn_done).performClick();
		// Then the content, where text made only of spaces counts as empty.
		toast("请输入内容");
		assertEquals(homeworks, AppDriver.store.table("homeworks").size());

		// the server's refusal shows its own message
		AppDriver.store.table("classes").remove(AppDriver.store.find("classes", "id", "2"));
		((EditText) form.findViewById(R.id.txt_content)).setText("预习");
		form.findViewById(R.id.btn_done).performClick();
		// The server refuses because one chosen class no longer exists, and its own message is
		// shown.
		toast("班级不存在");
		// A refused form stays open with its content.
		assertFalse(form.isFinishing());
		assertEquals(homeworks, AppDriver.store.table("homeworks").size());
	}

	@Test
	public void teacherSeesAHomeworksStudentsInThreeTabs() {
		HomeworkStudentActivity students = openStudents(openClass(AppDriver.signIn("teacher"), 0), 0);
		// The title names the homework's class.
		assertEquals("2020级1班", AppDriver.text(students, R.id.listTitleTargetName));
		// The first tab, shown by default, lists the students who have answered.
		AppDriver.waitFor(() -> texts(tab(students, R.id.gridview), R.id.itemText).equals(List.of("刘小红")));

		students.findViewById(R.id.radio_uncomplete_homework).performClick();
		// The uncomplete tab lists the students who have not answered.
		AppDriver.waitFor(() -> texts(tab(students, R.id.gridview), R.id.itemText).equals(List.of("张小明")));
		tapRow(tab(students, R.id.gridview), 0);
		// An answer that was never sent cannot be graded.
		toast("学生还没有提交作业，不能批改");

		students.findViewById(R.id.radio_corrected_homework).performClick();
		// The corrected tab is a pull-to-refresh list whose empty view shows while it has no rows.
		View empty = listOf(tab(students, R.id.pull_refresh_list)).getEmptyView();
		AppDriver.waitFor(() -> empty.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
		assertEquals("暂无已批改的作业", text(empty, R.id.txt_nodata));
		assertTrue(rows(tab(students, R.id.pull_refresh_list)).isEmpty());
	}

	@Test
	public void teacherGradesAnAnswerAndReGradesItInTheCorrectedTab() {
		HomeworkStudentActivity students = openStudents(openClass(AppDriver.signIn("teacher"), 0), 0);
		// One student has answered homework 1002.
		AppDriver.waitFor(() -> rows(tab(students, R.id.gridview)).size() == 1);
		tapRow(tab(students, R.id.gridview), 0);
		HomeworkCheckActivity check = AppDriver.next(students, HomeworkCheckActivity.class);
		assertEquals("刘小红", AppDriver.text(check, R.id.listTitleTargetName));
		AppDriver.waitFor(() -> AppDriver.text(check, R.id.detail_content).equals("第12页做完了"));
		// Pressing check reveals the row of grade buttons.
		check.findViewById(R.id.btn_check).performClick();
		assertEquals(View.VISIBLE, check.findViewById(R.id.check_button_layout).getVisibility());
		// Choosing a grade sends it at once and closes the screen.
		check.findViewById(R.id.check_button_great).performClick();
		AppDriver.waitFor(check::isFinishing);
		// Grading moves the answer to state 3 and records the grade and the grader's name.
		assertEquals(3, answer(1002, "2").get("state").getAsInt());
		assertEquals("优秀", answer(1002, "2").get("correctGrade").getAsString());
		assertEquals("王老师", answer(1002, "2").get("correctUserName").getAsString());

		// she leaves the completed tab and is in the corrected one
		returnTo(students, check);
		// The graded student leaves the completed tab once the activity resumes and reloads.
		AppDriver.waitFor(() -> rows(tab(students, R.id.gridview)).isEmpty());
		students.findViewById(R.id.radio_corrected_homework).performClick();
		View corrected = tab(students, R.id.pull_refresh_list);
		// She now appears in the corrected tab with her grade.
		AppDriver.waitFor(() -> texts(corrected, R.id.list_item_name).equals(List.of("刘小红")));
		assertEquals(List.of("优秀"), texts(corrected, R.id.list_item_level));

		tapRow(corrected, 0);
		HomeworkCheckActivity recheck = AppDriver.next(students, HomeworkCheckActivity.class);
		// An answer that is already graded hides the check button; regrading goes through the more
		// menu.
		assertEquals(View.GONE, recheck.findViewById(R.id.btn_check).getVisibility());
		assertEquals("优秀", AppDriver.text(recheck, R.id.txt_homework_result));
		recheck.findViewById(R.id.btn_more).performClick();
		assertEquals(View.VISIBLE, recheck.findViewById(R.id.layout_menu).getVisibility());
		recheck.findViewById(R.id.btn_recheck).performClick();
		// A new grade replaces the old one rather than adding a second.
		recheck.findViewById(R.id.check_button_needto).performClick();
		AppDriver.waitFor(recheck::isFinishing);
		assertEquals("需努力", answer(1002, "2").get("correctGrade").getAsString());
		returnTo(students, recheck);
		// The corrected tab shows the new grade after the reload.
		AppDriver.waitFor(() -> texts(tab(students, R.id.pull_refresh_list), R.id.list_item_level).equals(List.of("需努力")));
	}

	@Test
	public void parentChoosesAChildAndSeesTheChildsHomeworkAndResults() {
		SlidingActivity main = AppDriver.signIn("parent");
		View targets = openHomework(main).findViewById(R.id.homework_target_listview);
		// The parent fixture has one child.
		AppDriver.waitFor(() -> rows(targets).size() == 1);
		assertEquals(List.of("张小明"), texts(targets, R.id.target_list_item_name));
		tapRow(targets, 0);
		ParentCheckHomeworkListActivity list = AppDriver.next(main, ParentCheckHomeworkListActivity.class);
		assertEquals("张小明", AppDriver.text(list, R.id.listTitleTargetName));
		View rows = list.findViewById(R.id.listview);
		AppDriver.waitFor(() -> rows(rows).size() == 2);
		assertEquals(List.of("数学作业", "语文作业"), texts(rows, R.id.list_item_type));
		// A parent cannot hand in an answer, so the send button is gone.
		assertEquals(View.GONE, rows(rows).get(0).findViewById(R.id.btn_send_homework).getVisibility());

		list.findViewById(R.id.btn_pre_page).performClick();
		AppDriver.waitFor(() -> AppDriver.text(list, R.id.word_this_day).equals(day(1)));
		list.findViewById(R.id.btn_pre_page).performClick();
		// Two days back holds the same graded homework as in the student's view.
		AppDriver.waitFor(() -> texts(rows, R.id.list_item_type).equals(List.of("英语作业")));
		assertEquals(View.VISIBLE, rows(rows).get(0).findViewById(R.id.txt_homework_status).getVisibility());
		tapRow(rows, 0);
		HomeworkCheckActivity check = AppDriver.next(list, HomeworkCheckActivity.class);
		// A parent sees the grade and the answer as the student does.
		assertEquals("良好", AppDriver.text(check, R.id.txt_homework_result));
		AppDriver.waitFor(() -> AppDriver.text(check, R.id.detail_content).equals("单词抄写了三遍"));
	}

	@Test
	public void answerWithoutTextShowsItsMessage() {
		SlidingActivity main = AppDriver.signIn("student");
		View list = openHomework(main).findViewById(R.id.listview);
		AppDriver.waitFor(() -> rows(list).size() == 2);
		tapRow(list, 0);
		HomeworkAnswerActivity answer = AppDriver.next(main, HomeworkAnswerActivity.class);
		((EditText) answer.findViewById(R.id.txt_content)).setText(" ");
		answer.findViewById(R.id.btn_done).performClick();
		toast("请输入内容");
		assertFalse(answer.isFinishing());
		// Nothing was stored for the student and homework 1002.
		assertNull(answer(1002, "1"));
	}
}
