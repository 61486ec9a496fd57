/*
 * Drives the feed screens end to end under Robolectric. Each test signs in a fixture user through
 * AppDriver, reads the feed fragment in the sliding activity's centre frame, taps rows and
 * buttons, and follows every intent a screen starts by building the target activity from that
 * intent. The screens are built separately, so a finished screen's result is handed back to its
 * caller by hand. Assertions check what the screens draw and what reached AppDriver.store and the
 * server at AppConfig.serverUrl, whose files are fetched back and compared byte for byte.
 */
package com.belbefen.jxt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belbefen.jxt.activity.BrowserBitmapActivity;
import com.belbefen.jxt.activity.BrowserLocalPicActivity;
import com.belbefen.jxt.activity.DynamicDetailActivity;
import com.belbefen.jxt.activity.NewCommentActivity;
import com.belbefen.jxt.activity.NewDynamicActivity;
import com.belbefen.jxt.activity.RotationSampleActivity;
import com.belbefen.jxt.activity.SlidingActivity;
import com.belbefen.jxt.adapter.BitmapEditAdapter;
import com.belbefen.jxt.adapter.DynamicListAdapter;
import com.belbefen.jxt.adapter.ImageGridAdapter;
import com.belbefen.jxt.entity.BitmapUploadEntity;
import com.belbefen.jxt.entity.SendAttachmentResponse;
import com.belbefen.jxt.fragment.DynamicListFragment;
import com.belbefen.jxt.fragment.SettingsFragment;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.AttachmentLoader;
import com.belbefen.jxt.util.ImageUtils;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class DynamicTest {

	@Before
	public void setUp() throws Exception {
		// Every test starts from the same data, and counts such as five feed rows, six stored
		// entries and three stored comments depend on it.
		AppDriver.reset();
	}

	private static DynamicListFragment feed(SlidingActivity main) {
		// Whatever fragment occupies the centre frame is cast to the feed, so this throws
		// ClassCastException while the settings fragment is shown there.
		return (DynamicListFragment) main.getSupportFragmentManager().findFragmentById(R.id.center_frame);
	}

	private static DynamicListAdapter rows(DynamicListFragment feed) {
		// The pull-to-refresh wrapper holds a plain ListView.
		ListView list = feed.listView.getRefreshableView();
		// The list has header views, so ListView wraps the app's adapter in a
		// HeaderViewListAdapter and the real adapter is unwrapped from it; its count leaves header
		// rows out.
		return (DynamicListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static View row(DynamicListFragment feed, int position) {
		// Positions are adapter positions without the header offset, and no convertView is passed,
		// so every call draws a fresh row from the adapter's current data.
		return rows(feed).getView(position, null, feed.listView.getRefreshableView());
	}

	/** What a pull on the list calls: the listener the list was given. */
	@SuppressWarnings("unchecked")
	private static PullToRefreshBase.OnRefreshListener2<ListView> pulled(PullToRefreshListView list) throws Exception {
		// The private listener field is read by reflection so a test can call the fragment's own
		// pull handlers directly instead of faking a drag; a rename in the library makes this
		// throw NoSuchFieldException.
		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		listener.setAccessible(true);
		return (PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String time(long millis) {
		// Uses the same pattern and the JVM's default time zone as the app, so a stored
		// millisecond value and the row's text agree whatever zone the tests run in.
		return new SimpleDateFormat("MM-dd HH:mm").format(new Date(millis));
	}

	/** The next activity the screen started, as its intent. */
	private static Intent started(Activity from) {
		// A one-element array lets the polling lambda keep the intent it found.
		Intent[] intent = new Intent[1];
		// Robolectric's getNextStartedActivity removes the intent it returns, so polling until it
		// is non-null yields each started screen exactly once.
		AppDriver.waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
		return intent[0];
	}

	private static <T extends Activity> T open(Intent intent, Class<T> type) {
		// Fails early and clearly when the tap started some other screen, before the activity is
		// built and taken through create, start and resume.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the finished screen's result back to the screen that started it. */
	private static void giveBack(Activity caller, Intent request, Activity finished) {
		// Only a screen that called finish() has a result worth passing on.
		assertTrue(finished.isFinishing());
		// The request intent is the one the caller started, so the caller's onActivityResult sees
		// the same request it sent.
		shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	/**
	 * Waits until the view shows the server's picture at the link, as the user sees it: its bytes
	 * decoded and turned upright as their EXIF says (the pictures here are upright or a quarter turned).
	 */
	private static void waitShows(ImageView view, String link) throws Exception {
		// The expected picture is built from the server's own bytes, not from the test's file, so
		// it also checks what was stored.
		byte[] bytes = storedFile(link);
		Matrix upright = new Matrix();
		// Only orientation 6 (ROTATE_90) turns the picture, by 90 degrees; every other value is
		// treated as upright. For example, a stored 40×20 JPEG tagged 6 is expected as 20×40.
		upright.postRotate(new ExifInterface(new ByteArrayInputStream(bytes)).getAttributeInt(ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_NORMAL) == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : 0);
		Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		// The filter flag makes no difference here because the matrix only rotates.
		Bitmap picture = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), upright, true);
		// Polls until the loader has set a bitmap and its pixels match, because images load off
		// the main thread.
		AppDriver.waitFor(() -> view.getDrawable() instanceof BitmapDrawable && picture.sameAs(shown(view)));
	}

	/** The drawable resource the view shows, 0 for none. */
	private static int resource(ImageView view) {
		Drawable drawable = view.getDrawable();
		// Returns 0 both when there is no drawable and when a BitmapDrawable holds no bitmap;
		// otherwise it returns the resource id Robolectric recorded when the drawable was created.
		return drawable == null || drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() == null ? 0
				: shadowOf(drawable).getCreatedFromResId();
	}

	private static Bitmap shown(ImageView view) {
		// Throws ClassCastException unless the view shows a BitmapDrawable, and may return null,
		// which the Wi-Fi test relies on.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** A picture file as the gallery or camera would leave it: a JPEG, optionally turned by EXIF. */
	private static File photo(int width, int height, boolean turned) throws Exception {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// The picture is a plain black RGB JPEG; only its size and optional orientation matter to
		// the tests.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		// The existing comment gives the meaning of the segment below; its bytes are copied as
		// they are.
		byte[] bytes = jpeg.toByteArray();
		// EXIF orientation 6: the camera was held sideways, shown upright after turning 90°
		byte[] exif = { (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
				0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0 };
		File file = File.createTempFile("photo", ".jpg");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The first two bytes of the encoded JPEG are written first, so the inserted segment comes
		// right after them and before the encoder's own segments.
		out.write(bytes, 0, 2);
		if (turned) {
			out.write(exif);
		}
		// The rest of the encoder's output follows unchanged; with turned false the file is
		// exactly what ImageIO wrote.
		out.write(bytes, 2, bytes.length - 2);
		Files.write(file.toPath(), out.toByteArray());
		return file;
	}

	/**
	 * Shared by the helpers compose, switchImagesWithoutWifi and centre; every test that uses them
	 * assigns it first, within the same test.
	 */
	private static SlidingActivity main;

	/** Opens the publish screen from the feed's button. */
	private static Intent compose(String login) {
		main = AppDriver.signIn(login);
		// Five rows means the first page has loaded; tapping before that could race the feed's
		// loading.
		AppDriver.waitFor(() -> rows(feed(main)).getCount() == 5);
		main.findViewById(R.id.btn_showNew).performClick();
		// The intent is returned so the test can later give the publish screen's result back to
		// main with giveBack.
		return started(main);
	}

	/** Picks the picture in the gallery, as the photo dialog's second item does. */
	private static void pickFromGallery(NewDynamicActivity compose, Uri picture) {
		// While no picture is chosen, the add-picture button opens a chooser dialog; item 0 is the
		// camera and item 1 the gallery.
		compose.findViewById(R.id.menu_add_pic).performClick();
		// Waits because the dialog may not be shown at once after the click.
		AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent gallery = started(compose);
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.getAction());
		// Answers as a document picker would: RESULT_OK with the picture's Uri as data.
		shadowOf(compose).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
	}

	private static ImageView picButton(NewDynamicActivity compose) {
		return (ImageView) compose.findViewById(R.id.menu_add_pic);
	}

	private static JsonObject newest(String table) {
		// Assumes the store appends new rows at the end; an empty table throws
		// IndexOutOfBoundsException.
		List<JsonObject> rows = AppDriver.store.table(table);
		return rows.get(rows.size() - 1);
	}

	@Test
	public void feedShowsTheNewestEntriesWithAuthorAvatarTimeTextAndPicture() throws Exception {
		DynamicListFragment feed = feed(AppDriver.signIn("parent"));
		// The fixture holds six entries and the first page shows five, newest first.
		AppDriver.waitFor(() -> rows(feed).getCount() == 5);
		View first = row(feed, 0);
		assertEquals("李老师", text(first, R.id.list_item_name));
		assertEquals("明天降温，请同学们注意保暖。", text(first, R.id.list_item_content));
		assertEquals(time(1765847400000L), text(first, R.id.list_item_time));
		// The comment count is drawn in brackets, so two comments show as "(2)".
		assertEquals("(2)", text(first, R.id.comment_total));
		assertEquals(View.VISIBLE, first.findViewById(R.id.list_item_pinglun).getVisibility());
		waitShows((ImageView) first.findViewById(R.id.list_item_photo), "avatar/2.png");
		// The first entry has no picture, so its picture view never gets a drawable.
		assertNull(((ImageView) first.findViewById(R.id.detail_image)).getDrawable());

		View withPicture = row(feed, 1);
		assertEquals("刘小红", text(withPicture, R.id.list_item_name));
		assertEquals("我画的校园", text(withPicture, R.id.list_item_content));
		waitShows((ImageView) withPicture.findViewById(R.id.detail_image), "upload/2.png");
		// an entry that is not a post of its own takes no comments
		View notice = row(feed, 2);
		assertEquals("运动会吉祥物评选结果已经公布。", text(notice, R.id.list_item_content));
		// An entry that is not a post of its own (see the comment above) hides its comment button
		// entirely (GONE), not just INVISIBLE.
		assertEquals(View.GONE, notice.findViewById(R.id.list_item_pinglun).getVisibility());
		assertEquals("今天的升旗仪式很成功！", text(row(feed, 4), R.id.list_item_content));
	}

	@Test
	public void pullingDownReloadsAndPullingUpAppendsOlderEntries() throws Exception {
		DynamicListFragment feed = feed(AppDriver.signIn("teacher"));
		AppDriver.waitFor(() -> rows(feed).getCount() == 5);
		// A pull up asks for entries older than the last shown one and appends them, so six
		// fixture entries give 5 + 1 = 6 rows.
		pulled(feed.listView).onPullUpToRefresh(feed.listView);
		AppDriver.waitFor(() -> rows(feed).getCount() == 6);
		assertEquals("本周五下午开家长会，请各位家长准时参加。", text(row(feed, 5), R.id.list_item_content));

		// Copying the newest stored row gives a post the server accepts; deepCopy leaves the
		// stored original as it was.
		JsonObject post = newest("dynamics").deepCopy();
		// The current time puts the copy ahead of every fixture entry.
		post.addProperty("createdAt", System.currentTimeMillis());
		post.getAsJsonObject("dynamicContent").addProperty("text", "今天放学提前半小时。");
		AppDriver.store.insert("dynamics", post);
		pulled(feed.listView).onPullDownToRefresh(feed.listView);
		// A pull down reloads only the first page, so the count drops back to 5 although the store
		// now holds seven entries.
		AppDriver.waitFor(() -> rows(feed).getCount() == 5);
		assertEquals("今天放学提前半小时。", text(row(feed, 0), R.id.list_item_content));
	}

	@Test
	public void openingAnEntryShowsItWithItsCommentsNewestFirst() {
		main = AppDriver.signIn("student");
		DynamicListFragment feed = feed(main);
		AppDriver.waitFor(() -> rows(feed).getCount() == 5);
		ListView list = feed.listView.getRefreshableView();
		// ListView item positions count header views, so the header count is added to reach the
		// first entry.
		list.performItemClick(row(feed, 0), list.getHeaderViewsCount(), 0);
		DynamicDetailActivity detail = open(started(main), DynamicDetailActivity.class);
		assertEquals("李老师", AppDriver.text(detail, R.id.detail_name));
		assertEquals("明天降温，请同学们注意保暖。", AppDriver.text(detail, R.id.detail_content));
		assertEquals(time(1765847400000L), AppDriver.text(detail, R.id.detail_time));
		// Comments load after the detail screen opens, so their count is polled.
		AppDriver.waitFor(() -> detail.adapter.getCount() == 2);
		View newest = detail.adapter.getView(0, null, list);
		assertEquals("知道了！", text(newest, R.id.list_item_comment));
		assertEquals("张小明", text(newest, R.id.list_item_name));
		// The comment at index 0 has the later time of the two, which is what "newest first" means
		// here.
		assertEquals(time(1765850400000L), text(newest, R.id.list_item_time));
		assertEquals("收到，谢谢李老师提醒。", text(detail.adapter.getView(1, null, list), R.id.list_item_comment));
	}

	@Test
	public void aCommentIsSentAndTheEntryThenShowsIt() {
		main = AppDriver.signIn("parent2");
		AppDriver.waitFor(() -> rows(feed(main)).getCount() == 5);
		row(feed(main), 1).findViewById(R.id.list_item_pinglun).performClick();
		NewCommentActivity comment = open(started(main), NewCommentActivity.class);
		((EditText) comment.findViewById(R.id.status_new_content)).setText(" 画得真漂亮 ");
		comment.findViewById(R.id.btn_done).performClick();
		// After sending, the comment screen itself starts the entry's detail screen and finishes.
		DynamicDetailActivity detail = open(started(comment), DynamicDetailActivity.class);
		assertTrue(comment.isFinishing());
		assertEquals("我画的校园", AppDriver.text(detail, R.id.detail_content));
		AppDriver.waitFor(() -> detail.adapter.getCount() == 1);
		View shown = detail.adapter.getView(0, null, detail.listView.getRefreshableView());
		// The padding is gone, so the text is trimmed before it is sent.
		assertEquals("画得真漂亮", text(shown, R.id.list_item_comment));
		assertEquals("刘爸爸", text(shown, R.id.list_item_name));
		JsonObject stored = newest("comments");
		// The stored row records the entry commented on, the commenting user and the owner, each
		// as the string the server wrote.
		assertEquals("5", stored.get("targetId").getAsString());
		assertEquals("6", stored.get("userId").getAsString());
		assertEquals("5", stored.get("ownerId").getAsString());
	}

	@Test
	public void anEmptyCommentShowsTheCodesMessageAndAnOverlongOneTheServers() {
		main = AppDriver.signIn("teacher");
		AppDriver.waitFor(() -> rows(feed(main)).getCount() == 5);
		row(feed(main), 0).findViewById(R.id.list_item_pinglun).performClick();
		NewCommentActivity comment = open(started(main), NewCommentActivity.class);
		EditText content = (EditText) comment.findViewById(R.id.status_new_content);
		// Text made only of spaces counts as empty and is refused before any request.
		content.setText("  ");
		comment.findViewById(R.id.btn_done).performClick();
		AppDriver.waitFor(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));

		// 141 characters is one over the limit of 140, so the counter shows 140 − 141 = −1.
		content.setText(new String(new char[141]).replace('\0', '好'));
		assertEquals("-1", AppDriver.text(comment, R.id.word_limit));
		comment.findViewById(R.id.btn_done).performClick();
		// The app still sends the overlong text; the refusal and its message come from the server.
		AppDriver.waitFor(() -> "评论不能超过140字".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(comment.isFinishing());
		// Neither attempt added a row, so the fixture's three comments remain.
		assertEquals(3, AppDriver.store.table("comments").size());
	}

	@Test
	public void aPostWithAGalleryPictureIsUploadedSentAndShownOnTop() throws Exception {
		Intent request = compose("teacher2");
		NewDynamicActivity compose = open(request, NewDynamicActivity.class);
		// A 40×20 picture whose EXIF says it was taken sideways.
		File picture = photo(40, 20, true);
		pickFromGallery(compose, Uri.fromFile(picture));
		// the picture, taken sideways, is previewed upright in the add-picture button
		assertEquals(20, shown(picButton(compose)).getWidth());
		assertEquals(40, shown(picButton(compose)).getHeight());
		((EditText) compose.findViewById(R.id.status_new_content)).setText("校园一角");
		compose.findViewById(R.id.rightButton).performClick();
		// The screen finishes only after the upload and the post have both succeeded.
		AppDriver.waitFor(compose::isFinishing);

		JsonObject post = newest("dynamics");
		assertEquals("2", post.get("userId").getAsString());
		String link = post.getAsJsonObject("dynamicContent").getAsJsonArray("attachmentList").get(0)
				.getAsJsonObject().get("link").getAsString();
		// A small picture is uploaded as the unchanged file, EXIF included.
		assertArrayEquals(Files.readAllBytes(picture.toPath()), storedFile(link));
		// Giving the result back to the feed is what makes it reload and show the new post.
		giveBack(main, request, compose);
		DynamicListFragment feed = feed(main);
		// Waits for both the count and the top text, since the old first page also has five rows.
		AppDriver.waitFor(() -> rows(feed).getCount() == 5 && "校园一角".equals(text(row(feed, 0), R.id.list_item_content)));
		View top = row(feed, 0);
		assertEquals("李老师", text(top, R.id.list_item_name));
		waitShows((ImageView) top.findViewById(R.id.detail_image), link);
	}

	@Test
	public void aLargePictureIsSentScaledDownAsTheJpegItsNameSays() throws Exception {
		NewDynamicActivity compose = open(compose("teacher"), NewDynamicActivity.class);
		// 1300×180 with no EXIF, large enough to be scaled before upload.
		pickFromGallery(compose, Uri.fromFile(photo(1300, 180, false)));
		((EditText) compose.findViewById(R.id.status_new_content)).setText("大合影");
		compose.findViewById(R.id.rightButton).performClick();
		AppDriver.waitFor(compose::isFinishing);
		String link = newest("attachments").get("url").getAsString();
		// The stored name ends in .jpg, and the bytes below prove it really is a JPEG.
		assertTrue(link, link.endsWith(".jpg"));
		byte[] stored = storedFile(link);
		// Every JPEG starts with the bytes FF D8.
		assertEquals((byte) 0xFF, stored[0]);
		assertEquals((byte) 0xD8, stored[1]);
		// The upload comes back 650 wide, half of the original 1300.
		assertEquals(650, ImageIO.read(new ByteArrayInputStream(stored)).getWidth());
	}

	private static byte[] storedFile(String link) throws Exception {
		// Links are relative paths such as "upload/2.png", joined to the server's base URL with a
		// slash; try-with-resources closes the stream even when the read fails.
		try (InputStream in = new URL(AppConfig.serverUrl + "/" + link).openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void anEmptyPostShowsTheCodesMessageEvenWithAPicture() throws Exception {
		NewDynamicActivity compose = open(compose("parent"), NewDynamicActivity.class);
		// Having a picture does not let an empty post through.
		pickFromGallery(compose, Uri.fromFile(photo(30, 30, false)));
		((EditText) compose.findViewById(R.id.status_new_content)).setText(" ");
		compose.findViewById(R.id.rightButton).performClick();
		AppDriver.waitFor(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(compose.isFinishing());
		// Nothing was sent, so the store keeps the fixture's six entries.
		assertEquals(6, AppDriver.store.table("dynamics").size());
	}

	@Test
	public void aCameraPictureNeedsACameraAppAndIsPreviewedUpright() throws Exception {
		NewDynamicActivity compose = open(compose("student2"), NewDynamicActivity.class);
		compose.findViewById(R.id.menu_add_pic).performClick();
		AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Item 0 asks for the camera; with no app that handles ACTION_IMAGE_CAPTURE the screen
		// shows a message instead of starting one.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AppDriver.waitFor(() -> "没有可用的相机".equals(ShadowToast.getTextOfLatestToast()));

		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "com.example.camera";
		camera.activityInfo.name = "com.example.camera.Camera";
		// Registering a handler for the capture action makes the app's check for a camera app
		// succeed on the second try.
		shadowOf(compose.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		compose.findViewById(R.id.menu_add_pic).performClick();
		// Waits for a showing dialog, because the latest dialog from the first try is still the
		// latest until the new one appears.
		AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent capture = started(compose);
		// The app passes a MediaStore Uri as EXTRA_OUTPUT and later reads the photo from it.
		Uri photoUri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// the camera app writes the photo into the album entry it was given
		File file;
		// The album row's DATA column names the file the camera is meant to write.
		try (Cursor entry = compose.getContentResolver().query(photoUri, null, null, null, null)) {
			entry.moveToFirst();
			file = new File(entry.getString(entry.getColumnIndex(MediaStore.Images.Media.DATA)));
		}
		// The album folder may not exist yet in the test's file system.
		file.getParentFile().mkdirs();
		Files.copy(photo(40, 20, true).toPath(), file.toPath());
		// read straight from the file: the album provider's file descriptors need java.io opened
		shadowOf(compose.getContentResolver()).registerInputStreamSupplier(photoUri, () -> {
			try {
				return new FileInputStream(file);
			} catch (FileNotFoundException e) {
				throw new AssertionError(e);
			}
		});
		// A camera that was given EXTRA_OUTPUT returns no data, so the app has to rely on the Uri
		// it created itself.
		shadowOf(compose).receiveResult(capture, Activity.RESULT_OK, null);
		// The screen keeps the Uri it handed to the camera as the chosen picture.
		assertEquals(photoUri, compose.imageUri);
		// The sideways 40×20 photo is previewed upright, 20×40.
		assertEquals(20, shown(picButton(compose)).getWidth());
		assertEquals(40, shown(picButton(compose)).getHeight());
	}

	@Test
	public void theChosenPictureCanBeReviewedKeptOrRemovedBeforeSending() throws Exception {
		Intent request = compose("teacher");
		NewDynamicActivity compose = open(request, NewDynamicActivity.class);
		Uri picture = Uri.fromFile(photo(30, 30, false));
		// The upload count before choosing proves later that a removed picture was never uploaded.
		int uploads = AppDriver.store.table("attachments").size();
		pickFromGallery(compose, picture);
		// Once a picture is chosen, the same button opens the picture browser instead of the
		// dialog.
		compose.findViewById(R.id.menu_add_pic).performClick();
		Intent review = started(compose);
		BrowserLocalPicActivity browser = open(review, BrowserLocalPicActivity.class);
		assertEquals("浏览图片", AppDriver.text(browser, R.id.listTitle));
		assertNotNull(((ImageView) browser.findViewById(R.id.iv)).getDrawable());
		// The left button keeps the picture, so imageUri is unchanged.
		browser.findViewById(R.id.leftButton).performClick();
		giveBack(compose, review, browser);
		assertEquals(picture, compose.imageUri);

		compose.findViewById(R.id.menu_add_pic).performClick();
		review = started(compose);
		browser = open(review, BrowserLocalPicActivity.class);
		// The right button removes it: imageUri goes null and the button shows the camera resource
		// again.
		browser.findViewById(R.id.rightButton).performClick();
		giveBack(compose, review, browser);
		assertNull(compose.imageUri);
		assertEquals(R.drawable.camera_light, resource(picButton(compose)));

		((EditText) compose.findViewById(R.id.status_new_content)).setText("没有图片的动态");
		compose.findViewById(R.id.rightButton).performClick();
		AppDriver.waitFor(compose::isFinishing);
		// The post goes out with an empty attachment list.
		assertEquals(0, newest("dynamics").getAsJsonObject("dynamicContent").getAsJsonArray("attachmentList").size());
		// No upload happened, so the attachment count is what it was before the picture was
		// chosen.
		assertEquals(uploads, AppDriver.store.table("attachments").size());
	}

	@Test
	public void feedAndEntryPicturesOpenFullScreenAndALocalPictureToo() throws Exception {
		main = AppDriver.signIn("teacher");
		DynamicListFragment feed = feed(main);
		AppDriver.waitFor(() -> rows(feed).getCount() == 5);
		// Entry 4 is the oldest entry on the first page and has a picture.
		row(feed, 4).findViewById(R.id.detail_image).performClick();
		RotationSampleActivity full = open(started(main), RotationSampleActivity.class);
		waitShows((ImageView) full.findViewById(R.id.iv), "upload/1.png");
		// the rotate button turns the picture until it is pressed again
		TextView rotate = (TextView) full.findViewById(R.id.rightButton);
		String start = rotate.getText().toString();
		rotate.performClick();
		// Idling the main looper for 300 ms lets the rotation animation advance.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(full.findViewById(R.id.iv).getRotation() > 0);
		// The second press stops the turning and restores the button's label.
		rotate.performClick();
		assertEquals(start, rotate.getText().toString());

		ListView list = feed.listView.getRefreshableView();
		// The same header offset as above; the id passed is the adapter position.
		list.performItemClick(row(feed, 4), list.getHeaderViewsCount() + 4, 4);
		DynamicDetailActivity detail = open(started(main), DynamicDetailActivity.class);
		detail.findViewById(R.id.detail_image).performClick();
		// The detail screen's picture opens the same full-screen viewer.
		waitShows((ImageView) open(started(detail), RotationSampleActivity.class).findViewById(R.id.iv), "upload/1.png");

		// a picture chosen for an activity's options opens from its preview
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// The adapter is used on its own, outside any screen that normally holds it.
		BitmapEditAdapter options = new BitmapEditAdapter(host);
		Uri local = Uri.fromFile(photo(30, 30, false));
		options.addItem(new BitmapUploadEntity(local));
		options.getView(0, null, new ListView(host)).findViewById(R.id.list_item_image).performClick();
		Intent preview = started(host);
		// A local picture is passed on as its Uri string under the "imageUrl" extra.
		assertEquals(local.toString(), preview.getStringExtra("imageUrl"));
		ImageView localView = (ImageView) open(preview, RotationSampleActivity.class).findViewById(R.id.iv);
		// Only a drawable is expected here, since a local file cannot be compared with a server
		// copy.
		AppDriver.waitFor(() -> localView.getDrawable() != null);
	}

	/** Opens the settings from the menu, ticks or unticks "images without Wi-Fi", goes back to the feed. */
	private static void switchImagesWithoutWifi() {
		// Opens the settings in the centre frame.
		main.findViewById(R.id.setting).performClick();
		AppDriver.waitFor(() -> centre() instanceof SettingsFragment && centre().getView() != null);
		// Each call flips the checkbox, so two calls leave the setting as it was.
		centre().getView().findViewById(R.id.receive_image_notwifi).performClick();
		main.findViewById(R.id.btn_news).performClick();
		// Going back recreates the feed, so the wait is for the feed fragment and its reloaded
		// five rows.
		AppDriver.waitFor(() -> centre() instanceof DynamicListFragment && rows(feed(main)).getCount() == 5);
	}

	private static Fragment centre() {
		// Returns whichever fragment is in the centre frame, unlike feed, which assumes the feed.
		return main.getSupportFragmentManager().findFragmentById(R.id.center_frame);
	}

	@Test
	public void offWifiWithImagesWithoutWifiSwitchedOffANewPictureIsNotFetched() throws Exception {
		// The active network is reported as a connected mobile network, so the app is not on
		// Wi-Fi.
		shadowOf((ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
						NetworkInfo.State.CONNECTED));
		main = AppDriver.signIn("teacher");
		// a new entry whose picture the phone has not fetched yet
		SendAttachmentResponse uploaded = ImageUtils.uploadAttachment(Uri.fromFile(photo(30, 30, false)), main);
		String link = AppDriver.store.find("attachments", "id", uploaded.getAttachmentId()).get("url").getAsString();
		// Entry 5 has an attachment, so the copy keeps that structure and only the aid and link
		// are replaced.
		JsonObject post = AppDriver.store.find("dynamics", "id", 5).deepCopy();
		// The newest time puts the copy at row 0.
		post.addProperty("createdAt", System.currentTimeMillis());
		JsonObject attachment = post.getAsJsonObject("dynamicContent").getAsJsonArray("attachmentList").get(0).getAsJsonObject();
		attachment.addProperty("aid", uploaded.getAttachmentId());
		attachment.addProperty("link", link);
		AppDriver.store.insert("dynamics", post);

		// The first switch turns image loading without Wi-Fi off.
		switchImagesWithoutWifi();
		ImageView picture = (ImageView) row(feed(main), 0).findViewById(R.id.detail_image);
		// No condition can show that a fetch never happens, so the test waits a fixed second to
		// give a fetch time to start.
		long until = System.currentTimeMillis() + 1000;
		AppDriver.waitFor(() -> System.currentTimeMillis() > until);
		assertNull(shown(picture));
		// The loader's disk cache has no entry for the URL, so the picture was not downloaded.
		assertNull(DiskCacheUtils.findInCache(AppConfig.serverUrl + "/" + link, ImageLoader.getInstance().getDiskCache()));

		// Switching the setting back on lets the same row load the picture.
		switchImagesWithoutWifi();
		waitShows((ImageView) row(feed(main), 0).findViewById(R.id.detail_image), link);
	}

	@Test
	public void pictureGridShowsLocalAndUploadedPicturesWithAnAddTileBelowThree() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		AppDriver.signIn("teacher");
		ImageGridAdapter grid = new ImageGridAdapter(host);
		GridView parent = new GridView(host);
		// An empty grid has no add tile either.
		assertEquals(0, grid.getCount());
		grid.addEntity(new BitmapUploadEntity(Uri.fromFile(photo(30, 30, false))));
		// One picture plus the add tile makes two.
		assertEquals(2, grid.getCount());
		assertNotNull(((ImageView) grid.getView(0, null, parent)).getDrawable());
		ImageView add = (ImageView) grid.getView(1, null, parent);
		assertEquals(R.drawable.compose_pic_add, resource(add));

		// a picture uploaded as homework does, then shown from the server by its attachment id
		File picture = photo(30, 30, false);
		SendAttachmentResponse uploaded = ImageUtils.uploadAttachment(Uri.fromFile(picture), host);
		// The code "0" is what counts as success; the message is shown if the upload failed.
		assertEquals(uploaded.getMsg(), "0", uploaded.getCode());
		BitmapUploadEntity onServer = new BitmapUploadEntity();
		onServer.setAttachmentId(uploaded.getAttachmentId());
		grid.addEntity(onServer);
		// The new entry takes position 1 and the add tile moves to 2.
		ImageView fetched = (ImageView) grid.getView(1, null, parent);
		String link = AppDriver.store.find("attachments", "id", uploaded.getAttachmentId()).get("url").getAsString();
		waitShows(fetched, link);
		// The loader tags the view with the absolute URL it fetched.
		assertEquals(AppConfig.serverUrl + "/" + link, fetched.getTag(R.id.imageUrlTag));
		assertArrayEquals(Files.readAllBytes(picture.toPath()), storedFile(link));

		BitmapUploadEntity document = new BitmapUploadEntity();
		// Attachment "3" in the fixture is not a picture, so the tile shows the R.drawable.text
		// resource.
		document.setAttachmentId("3");
		grid.addEntity(document);
		// With three entries there is no add tile, so the count stays at three.
		assertEquals(3, grid.getCount());
		ImageView text = (ImageView) grid.getView(2, null, parent);
		AppDriver.waitFor(() -> resource(text) == R.drawable.text);
		grid.removeEntity(0);
		// Removing one entry brings the add tile back: two entries plus the tile make three.
		assertEquals(3, grid.getCount());
		assertEquals(R.drawable.compose_pic_add, resource((ImageView) grid.getView(2, null, parent)));
	}

	@Test
	public void aThumbnailWhoseCallFailsStaysEmptyWithoutACrash() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		AppDriver.signIn("parent");
		Throwable[] crash = new Throwable[1];
		// The previous default handler is restored in finally, so a failing assertion does not
		// leave the test's handler in place for later tests.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Any exception thrown on a background thread is recorded instead of killing the run.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
		try {
			// a broken row makes the server fail the call (status 500, no answer)
			AppDriver.store.table("attachments").add(0, null);
			ImageView thumbnail = new ImageView(host);
			// Asks for attachment "2", whose lookup now fails on the server.
			AttachmentLoader.load("2", thumbnail);
			long until = System.currentTimeMillis() + 1000;
			// A failure leaves nothing to poll for, so the test waits a fixed second.
			AppDriver.waitFor(() -> System.currentTimeMillis() > until);
			assertNull(crash[0]);
			assertNull(thumbnail.getTag(R.id.imageUrlTag));
			// A failed call leaves no cache entry, so a later call can try again.
			assertFalse(MainApplication.attachmentCache.containsKey("2"));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void pictureBrowserShowsALocalOrRemotePictureAndReportsADelete() throws Exception {
		AppDriver.signIn("teacher");
		Intent local = new Intent(AppDriver.app(), BrowserBitmapActivity.class);
		local.putExtra("imageUri", Uri.fromFile(photo(30, 30, false)));
		// The index is echoed back in the result so the caller knows which picture was meant.
		local.putExtra("selectImageIndex", 1);
		BrowserBitmapActivity browser = Robolectric.buildActivity(BrowserBitmapActivity.class, local).setup().get();
		assertNotNull(((ImageView) browser.findViewById(R.id.iv)).getDrawable());
		// The right button deletes: RESULT_OK with the index and deleted set to true.
		browser.findViewById(R.id.rightButton).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
		assertEquals(1, shadowOf(browser).getResultIntent().getIntExtra("selectImageIndex", -1));
		assertTrue(shadowOf(browser).getResultIntent().getBooleanExtra("deleted", false));

		Intent remote = new Intent(AppDriver.app(), BrowserBitmapActivity.class);
		// A remote picture is passed as an absolute URL built from the relative link.
		remote.putExtra("imageUrl", MainApplication.buildAbsoluteUrl("upload/2.png"));
		browser = Robolectric.buildActivity(BrowserBitmapActivity.class, remote).setup().get();
		waitShows((ImageView) browser.findViewById(R.id.iv), "upload/2.png");
		browser.findViewById(R.id.leftButton).performClick();
		// The left button leaves without a change and returns RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(browser).getResultCode());
	}
}
