/*
 * Drives the contacts screen, and the chat it opens, through Robolectric by signing in as the
 * server's test users and reading back the rows the lists lay out. The helpers work as a chain:
 * contacts opens the section and waits for its first load, and click and waitLoaded wait for each
 * reload. rows forces a full layout so every row has a view, and texts and chat turn those rows
 * into strings. Each test starts from AppDriver.reset and then edits the server's store mid-test
 * so that it refuses, or drops, contacts and messages.
 */
package com.belbefen.jxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belbefen.jxt.activity.SlidingActivity;
import com.belbefen.jxt.activity.WeixinChatDemoActivity;
import com.belbefen.jxt.database.DatabaseHelper;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test so each one starts from the same store and app state, since the
		// tests below delete users and add messages.
		AppDriver.reset();
	}

	/** Opens the contacts from the menu and waits for the first list. */
	private static View contacts(SlidingActivity main) {
		main.findViewById(R.id.btn_contacts).performClick();
		// The list id only appears once the contacts fragment is in place, so waiting on it keeps
		// the centre fragment lookup below from returning null.
		AppDriver.waitFor(() -> main.findViewById(R.id.contact_listview) != null);
		View screen = main.getSupportFragmentManager().findFragmentById(R.id.center_frame).getView();
		waitLoaded(screen);
		return screen;
	}

	/** Clicks the view and waits for the list it reloads. */
	private static void click(View screen, int id) {
		screen.findViewById(id).performClick();
		waitLoaded(screen);
	}

	private static void waitLoaded(View screen) {
		// The progress view sits inside the list's empty view and is hidden when a load ends,
		// whether or not rows arrived, so this wait also returns for an empty tab.
		AppDriver.waitFor(() -> list(screen, R.id.contact_listview).getEmptyView().findViewById(R.id.list_progress).getVisibility() == View.GONE);
	}

	private static ListView list(View screen, int id) {
		View list = screen.findViewById(id);
		// The contacts list is a pull-to-refresh wrapper whose inner ListView holds the rows,
		// while the chat list is a plain ListView and is cast directly.
		return list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView() : (ListView) list;
	}

	/** The rows the list shows, laid out on a tall screen: each row's view with the id. */
	private static List<View> rows(View screen, int listId, int id) {
		ListView list = list(screen, listId);
		// A ListView only creates child views for rows that fit its height, so the exact
		// 4000-pixel height gives every contact a child; with a short height getChildCount would
		// miss rows.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View view = list.getChildAt(i).findViewById(id);
			// Rows without a view of that id are skipped, so the result can be shorter than the
			// child count.
			if (view != null) {
				views.add(view);
			}
		}
		return views;
	}

	private static List<String> texts(View screen, int id) {
		List<String> texts = new ArrayList<String>();
		for (View view : rows(screen, R.id.contact_listview, id)) {
			texts.add(((TextView) view).getText().toString());
		}
		return texts;
	}

	/** The chat's rows, oldest first, each "right " (own) or "left " with its text. */
	private static List<String> chat(WeixinChatDemoActivity chat) {
		List<String> texts = new ArrayList<String>();
		for (View view : rows(chat.getWindow().getDecorView(), R.id.listview, R.id.tv_chatcontent)) {
			// The side is read from the gravity in the parent's LinearLayout params: RIGHT marks
			// an own message and any other value counts as left.
			int side = ((LinearLayout.LayoutParams) ((View) view.getParent()).getLayoutParams()).gravity;
			texts.add((side == Gravity.RIGHT ? "right " : "left ") + ((TextView) view).getText());
		}
		return texts;
	}

	/** Taps the message button in the contact's row and waits for the chat's first page. */
	private static WeixinChatDemoActivity openChat(SlidingActivity main, View screen, String name) {
		List<String> names = texts(screen, R.id.contact_list_item_name);
		// The name's index is reused on the send-button list, which holds only while every row has
		// both views; an unknown name gives indexOf -1, and get then throws.
		rows(screen, R.id.contact_listview, R.id.contact_send_message).get(names.indexOf(name)).performClick();
		WeixinChatDemoActivity chat = AppDriver.next(main, WeixinChatDemoActivity.class);
		// Stops on either rows or any toast, so a refused history request, as in the last test,
		// returns instead of waiting on rows that never come.
		AppDriver.waitFor(() -> !chat(chat).isEmpty() || ShadowToast.shownToastCount() > 0);
		return chat;
	}

	@Test
	public void contactsShowEachRoleAndTheNoDataViewWhenARoleHasNone() {
		SlidingActivity main = AppDriver.signIn("teacher");
		View screen = contacts(main);
		// Five contacts in the server's order; the signed-in teacher is not among them.
		assertEquals(Arrays.asList("李老师", "张妈妈", "张小明", "刘小红", "刘爸爸"), texts(screen, R.id.contact_list_item_name));
		assertEquals(Arrays.asList("认真负责", "暂无印象", "爱读书乐于助人", "暂无印象", "暂无印象"), texts(screen, R.id.contact_list_item_type));
		ImageView photo = (ImageView) rows(screen, R.id.contact_listview, R.id.contact_list_item_photo).get(0);
		// the avatar from the server replaces the default face
		int face = BitmapFactory.decodeResource(main.getResources(), R.drawable.face_auto_default).getPixel(24, 24);
		// Pixel (24,24) of the default face is the reference, and the wait ends once the row's
		// bitmap differs there; the drawable must be a BitmapDrawable or the cast fails.
		AppDriver.waitFor(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(24, 24) != face);

		// the contacts are kept in the app's database in the server's order
		SQLiteDatabase db = new DatabaseHelper(main, MainApplication.getDatabaseName(), null, 1).getReadableDatabase();
		// Rows are read in sortIndex order and each entry is the name followed by its utype.
		Cursor cursor = db.query("Constact", new String[] { "name", "utype" }, null, null, null, null, "sortIndex");
		List<String> kept = new ArrayList<String>();
		while (cursor.moveToNext()) {
			kept.add(cursor.getString(0) + cursor.getString(1));
		}
		cursor.close();
		db.close();
		// The utype digits line up with the tabs checked below: 5 for the one teacher, 7 for the
		// two students and 6 for the two parents.
		assertEquals(Arrays.asList("李老师5", "张妈妈6", "张小明7", "刘小红7", "刘爸爸6"), kept);

		View filter = screen.findViewById(R.id.layout_filter);
		// Clicking the title opens the role filter panel, and picking a role hides it and reloads
		// the list.
		click(screen, R.id.listTargetTitle);
		assertEquals(View.VISIBLE, filter.getVisibility());
		click(screen, R.id.txt_contacts_selected_teacher);
		assertEquals(View.GONE, filter.getVisibility());
		assertEquals("老师", ((TextView) screen.findViewById(R.id.listTargetTitle)).getText().toString());
		assertEquals(Arrays.asList("李老师"), texts(screen, R.id.contact_list_item_name));
		click(screen, R.id.listTargetTitle);
		click(screen, R.id.txt_contacts_selected_students);
		assertEquals(Arrays.asList("张小明", "刘小红"), texts(screen, R.id.contact_list_item_name));
		click(screen, R.id.listTargetTitle);
		click(screen, R.id.txt_contacts_selected_parents);
		assertEquals(Arrays.asList("张妈妈", "刘爸爸"), texts(screen, R.id.contact_list_item_name));

		View empty = list(screen, R.id.contact_listview).getEmptyView();
		// While the list has rows, the empty view stays hidden.
		assertEquals(View.GONE, empty.getVisibility());
		// User 2 is the only contact the teacher tab showed, so once it is removed, reloading that
		// tab yields no rows and the empty view appears.
		AppDriver.store.table("users").remove(AppDriver.store.user(2));
		click(screen, R.id.listTargetTitle);
		click(screen, R.id.txt_contacts_selected_teacher);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals("暂无联系人", ((TextView) empty.findViewById(R.id.txt_nodata)).getText().toString());
	}

	@Test
	public void searchNarrowsByNameWithinTheChosenTab() {
		View screen = contacts(AppDriver.signIn("student"));
		EditText search = (EditText) screen.findViewById(R.id.search_edittext);
		// The signed-in student's own name is not listed, so of the two student names containing
		// this character only the other one remains.
		search.setText("小");
		AppDriver.waitFor(() -> texts(screen, R.id.contact_list_item_name).equals(Arrays.asList("刘小红")));
		// The search is cleared before the tab changes so the parents tab loads unfiltered.
		search.setText("");
		click(screen, R.id.listTargetTitle);
		click(screen, R.id.txt_contacts_selected_parents);
		search.setText("刘");
		AppDriver.waitFor(() -> texts(screen, R.id.contact_list_item_name).equals(Arrays.asList("刘爸爸")));
		search.setText("");
		// Clearing the search brings back both parents, which shows the parents tab stayed chosen
		// through the search.
		AppDriver.waitFor(() -> texts(screen, R.id.contact_list_item_name).equals(Arrays.asList("张妈妈", "刘爸爸")));
	}

	@Test
	public void chatShowsTheHistoryLoadsOlderAtTheTopAndKeepsASentMessage() {
		SlidingActivity main = AppDriver.signIn("teacher");
		View screen = contacts(main);
		WeixinChatDemoActivity chat = openChat(main, screen, "张妈妈");
		assertEquals("张妈妈", AppDriver.text(chat, R.id.txt_title));
		List<String> page = chat(chat);
		// The first page holds ten messages, oldest first.
		assertEquals(10, page.size());
		assertEquals("left 孩子今天好些了吗？", page.get(0));
		assertEquals("right 三点，在一楼会议室。", page.get(9));

		ListView list = (ListView) chat.findViewById(R.id.listview);
		AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
		// Reporting row 0 as the first visible row and then going idle imitates a scroll to the
		// top, which asks for the older page.
		scroll.onScroll(list, 0, list.getChildCount(), list.getCount());
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Two older messages are put before the first page, so the total becomes 12 and the old
		// first row moves to index 2.
		AppDriver.waitFor(() -> chat(chat).size() == 12);
		assertEquals(Arrays.asList("left 王老师好，孩子今天感冒了。", "right 好的，请注意休息。"), chat(chat).subList(0, 2));

		EditText input = (EditText) chat.findViewById(R.id.et_sendmessage);
		input.setText("明天见");
		chat.findViewById(R.id.btn_send).performClick();
		// The input is emptied once the send completes, so this waits for the server's answer.
		AppDriver.waitFor(() -> input.getText().length() == 0);
		// The sent message is appended after the twelve rows, at index 12, on the right.
		assertEquals("right 明天见", chat(chat).get(12));
		JsonObject sent = AppDriver.store.find("messages", "content", "明天见");
		// The stored message goes from user 1, the signed-in teacher, to user 3, the contact being
		// chatted with.
		assertEquals("1", sent.get("senderId").getAsString());
		assertEquals("3", sent.get("receiverId").getAsString());

		chat.findViewById(R.id.btn_back).performClick();
		assertTrue(chat.isFinishing());
		// The reopened chat fetches the history again, so a sent message at its end comes from the
		// server and not from the old screen.
		List<String> again = chat(openChat(main, screen, "张妈妈"));
		assertEquals("right 明天见", again.get(again.size() - 1));
	}

	@Test
	public void chatShowsTheCodesMessageForAnEmptyInputAndTheServersForARefusal() {
		SlidingActivity main = AppDriver.signIn("teacher");
		View screen = contacts(main);
		WeixinChatDemoActivity chat = openChat(main, screen, "张妈妈");
		// The message count before the sends, used to show that the refused send stores nothing.
		int stored = AppDriver.store.table("messages").size();
		chat.findViewById(R.id.btn_send).performClick();
		// An empty input is stopped with the app's own message before any request is made.
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

		// the contact is gone from the server meanwhile
		AppDriver.store.table("users").remove(AppDriver.store.user(3));
		EditText input = (EditText) chat.findViewById(R.id.et_sendmessage);
		input.setText("在吗");
		chat.findViewById(R.id.btn_send).performClick();
		AppDriver.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
		// A refused send keeps the typed text and adds no row, so the user can retry.
		assertEquals("在吗", input.getText().toString());
		assertEquals(10, chat(chat).size());
		assertEquals(stored, AppDriver.store.table("messages").size());

		// the password was changed elsewhere: the history is refused
		AppDriver.store.userByLogin("teacher").addProperty("password", "654321");
		openChat(main, screen, "张小明");
		// openChat has already returned on a toast; this checks that the toast carries the
		// server's credential message.
		AppDriver.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
	}
}
