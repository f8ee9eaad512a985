/*
 * Drives the form screens of BaseActivity under Robolectric, with the stub server whose records
 * StubServer.data holds. Each test opens a form through a guide page's jump link, a home entry or
 * the share screen, then fills the fields and taps the buttons. It checks the resulting dialogs,
 * the intents that were started and the submissions the server recorded. Fields are found by type
 * and position inside action_container, so the tests depend on the order in which the form lays
 * them out. Recreation tests keep the ActivityController that askATeaMaster returns; the other
 * tests use only its activity.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.ImageViewDialogActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.ShareActivity;
import unnamed.ModuleWebViewClient;

@RunWith(RobolectricTestRunner.class)
public class FormTest extends ServerTest {
	/** The form that the Tea guide's jump link opens. */
	private ActivityController<BaseActivity> askATeaMaster() throws Exception {
		// Opens the home entry named Tea guide; the guide's WebView must be visible before its
		// client is driven.
		BaseActivity guide = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("Tea guide")).setup().get();
		WebView web = (WebView) guide.findViewById(R.id.module_web);
		Shop.waitFor(() -> web.getVisibility() == View.VISIBLE);
		// The page's web view client is called directly with the jump URL, as a tapped link would
		// call it; the URL starts with the server_url string, so it points at the stub server.
		Shop.nextAction();
		((ModuleWebViewClient) shadowOf(web).getWebViewClient()).shouldOverrideUrlLoading(web, guide.getString(R.string.server_url) + "/Jump.aspx?ActionGroupID=7");
		// The guide does not show the form itself: it starts another BaseActivity, whose intent
		// Shop.waitForStarted hands back and which is built here and taken through setup.
		ActivityController<BaseActivity> form = Robolectric.buildActivity(BaseActivity.class, Shop.waitForStarted(guide)).setup();
		// The form counts as ready once its Ask text is shown; callers touch fields only after
		// this.
		Shop.waitFor(() -> Shop.texts(form.get()).contains("Ask"));
		return form;
	}

	/**
	 * Collects every view of the given type under root, root first and then each child's subtree
	 * in child order, so the list follows the layout's order. A null root gives an empty list, as
	 * does a tree without such views.
	 */
	private static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(all(((ViewGroup) root).getChildAt(i), type));
		return found;
	}

	/**
	 * Index 0 is the first EditText inside action_container in layout order; in these forms 0 is
	 * the name, 1 the phone and 2 the comment. An index past the end throws
	 * IndexOutOfBoundsException from List.get.
	 */
	private static EditText edit(Activity screen, int index) {
		return all(screen.findViewById(R.id.action_container), EditText.class).get(index);
	}

	/**
	 * Spinners are counted the same way: 0 is the tea and 1 the cup, whose items follow the tea's
	 * choice.
	 */
	private static Spinner spinner(Activity screen, int index) {
		return all(screen.findViewById(R.id.action_container), Spinner.class).get(index);
	}

	@Test
	public void aLinkOpensTheServersFormWithItsFieldsAndButton() throws Exception {
		BaseActivity form = askATeaMaster().get();
		assertEquals("Ask a tea master", Shop.texts(form).get(1));
		assertTrue(Shop.texts(form).containsAll(List.of("Your name", "Your phone", "Tea", "Cup", "Sweet", "Floral", "Smoky", "Take a photo")));
		// The image field opens the picture's preview.
		ViewGroup fields = (ViewGroup) form.findViewById(R.id.action_container);
		// The first ImageView among the fields is the picture field; clicking it starts the
		// preview, which gets the picture's full URL, server_url followed by the path, as
		// SourceID.
		all(fields, android.widget.ImageView.class).get(0).performClick();
		Intent preview = shadowOf(form).getNextStartedActivity();
		assertEquals(ImageViewDialogActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals(form.getString(R.string.server_url) + "/img/tea.png", preview.getStringExtra("SourceID"));
	}

	@Test
	public void fillingAndSendingTheForm() throws Exception {
		BaseActivity form = askATeaMaster().get();
		edit(form, 0).setText("Mei");
		edit(form, 1).setText("13700137000");
		spinner(form, 0).setSelection(1);
		// The tea's choice refills the cups from the catalog.
		Shop.waitFor(() -> spinner(form, 1).getAdapter().getItem(0).equals("Clay pot"));
		// A value inside another one is a choice of its own, checked and unchecked.
		for (String taste : new String[] { "Semi-sweet", "Sweet", "Floral", "Sweet" })
			Shop.tapText(form, taste);
		edit(form, 2).setText("How hot?");
		// Tapping Ask sends the form; the thank-you text repeats the name, the phone and the
		// chosen tea and cup.
		Shop.tapText(form, "Ask");
		assertEquals("Thank you, Mei. A tea master will call 13700137000 about black tea in a clay pot.", Shop.dialogMessage());
		// The first submission the stub server recorded in this test.
		JSONObject sent = StubServer.data.getJSONArray("submissions").getJSONObject(0);
		// The taps above check Semi-sweet, Sweet and Floral and then uncheck Sweet, so semisweet
		// and floral stay; each kept value is followed by a comma, which is why the string ends
		// with one.
		assertEquals("semisweet,floral,", sent.getString("taste"));
		assertEquals("How hot?", sent.getString("question"));
	}

	@Test
	public void aRefusedFormOffersTheServersActionsRetryAndClose() throws Exception {
		BaseActivity form = askATeaMaster().get();
		// Only the name is filled, so the server refuses the form for the missing phone.
		edit(form, 0).setText("Mei");
		Shop.tapText(form, "Ask");
		// The refusal is an AlertDialog with a list; the test goes on only once such a dialog
		// exists and has its ListView.
		Shop.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
		AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Fill in your phone.", shadowOf(refused).getTitle().toString());
		ListView choices = refused.getListView();
		// The server's own action comes first, followed by Retry and Close.
		assertEquals(List.of("Visit the tea house", "Retry", "Close"),
				List.of(choices.getItemAtPosition(0), choices.getItemAtPosition(1), choices.getItemAtPosition(2)));
		// Retry builds the form anew, with its fields empty.
		shadowOf(refused).clickOnItem(1);
		Shop.waitFor(() -> edit(form, 0).getText().length() == 0);
		// Exactly one Ask text shows that Retry replaced the old form instead of adding a second
		// one.
		assertEquals(1, Shop.texts(form).stream().filter("Ask"::equals).count());
	}

	@Test
	public void theCommentKeepsToItsLimitAndTheValuesSurviveARecreation() throws Exception {
		ActivityController<BaseActivity> controller = askATeaMaster();
		EditText comment = edit(controller.get(), 2);
		// 150 characters are typed, but only 140 are kept.
		comment.setText("x".repeat(150));
		assertEquals(140, comment.getText().length());
		TextView counter = (TextView) controller.get().findViewById(R.id.temp_reply_comment_length);
		// With the comment at its limit, the length counter's text color is this ARGB value.
		assertEquals(0xFFFF0000, counter.getCurrentTextColor());
		edit(controller.get(), 0).setText("Mei");
		spinner(controller.get(), 0).setSelection(1);
		// recreate destroys the activity and builds a new one through the same controller, so
		// controller.get() now returns the new instance; the name and the tea's position must come
		// back.
		controller.recreate();
		BaseActivity again = controller.get();
		Shop.waitFor(() -> Shop.texts(again).contains("Ask"));
		assertEquals("Mei", edit(again, 0).getText().toString());
		assertEquals(1, spinner(again, 0).getSelectedItemPosition());
	}

	@Test
	public void aPhotoFromTheCameraShowsAndGoesAndAResultBeforeTheFormWaitsForIt() throws Exception {
		// The camera starts only when external storage reads as mounted; the end of this test sets
		// another state.
		ShadowEnvironment.setExternalStorageState("mounted");
		BaseActivity form = askATeaMaster().get();
		Shop.tapText(form, "Take a photo");
		Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A null result intent is enough here; it is the preview image's parent, not the image
		// view, that turns visible or gone.
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		View preview = form.findViewById(R.id.photo_preview_image);
		assertEquals(View.VISIBLE, ((View) preview.getParent()).getVisibility());
		Shop.tapText(form, "Remove the photo");
		assertEquals(View.GONE, ((View) preview.getParent()).getVisibility());
		// A result that comes back before the form is built (the activity was made anew meanwhile)
		// waits for the form.
		ActivityController<BaseActivity> again = Robolectric.buildActivity(BaseActivity.class, form.getIntent()).create();
		cn.zhui.client3719776.view.ActionView view = (cn.zhui.client3719776.view.ActionView) ((ViewGroup) again.get().findViewById(R.id.base_container)).getChildAt(0);
		assertFalse(cn.zhui.client3719776.view.ActionView.isLoaded(view));
		shadowOf(again.get()).receiveResult(camera, Activity.RESULT_OK, null);
		// Starting, resuming and showing the activity lets the form load; after the idle, the held
		// result has been applied and the preview shows.
		again.start().resume().visible();
		Shop.idle();
		assertEquals(View.VISIBLE, ((View) again.get().findViewById(R.id.photo_preview_image).getParent()).getVisibility());
		// Without storage, the camera does not start.
		ShadowEnvironment.setExternalStorageState("removed");
		Shop.tapText(form, "Take a photo");
		// The dialog text is the storage_device_unaviable string followed by the state that was
		// set.
		assertEquals(form.getString(R.string.storage_device_unaviable) + "removed", Shop.dialogMessage());
	}

	@Test
	public void theMemberCardFormOpensForALoggedInUser() throws Exception {
		// The login is set before the home entry is opened; the form then appears with its Apply
		// button.
		unnamed.ServerConfig.loginString = "a-login";
		Intent opened = Shop.fromHome("Member card");
		BaseActivity form = Robolectric.buildActivity(BaseActivity.class, opened).setup().get();
		Shop.waitFor(() -> Shop.texts(form).contains("Apply"));
		edit(form, 0).setText("Lin");
		edit(form, 1).setText("1234");
		Shop.tapText(form, "Apply");
		assertEquals("Welcome, Lin: your card is on its way.", Shop.dialogMessage());
	}

	@Test
	public void aShareSendsItsForm() throws Exception {
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("Title", "Spring harvest")).setup().get();
		ListView targets = (ListView) share.findViewById(R.id.share_list);
		// Position 2 of the share list is the target that opens the server's share form; the click
		// passes the row view, its position, and the same number as the id.
		targets.performItemClick(targets.getChildAt(2), 2, 2);
		BaseActivity form = Robolectric.buildActivity(BaseActivity.class, Shop.waitForStarted(share)).setup().get();
		Shop.waitFor(() -> Shop.texts(form).contains("Send"));
		// The first field arrives filled with the Title extra that was given to the share screen.
		assertEquals("Spring harvest", edit(form, 0).getText().toString());
		Shop.tapText(form, "Send");
		assertEquals("Shared: Spring harvest", Shop.dialogMessage());
	}

	@Test
	public void aCardRunsItsFirstItem() throws Exception {
		BaseActivity gifts = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("Gift ideas")).setup().get();
		Shop.waitFor(() -> Shop.texts(gifts).contains("Today's pick"));
		// The click goes to the parent of the Today's pick text view, not to the text itself.
		Shop.nextAction();
		((View) Shop.find(gifts.findViewById(R.id.module_content), "Today's pick").getParent()).performClick();
		BaseActivity card = Robolectric.buildActivity(BaseActivity.class, Shop.waitForStarted(gifts)).setup().get();
		Shop.waitFor(() -> Shop.texts(card).contains("See the tea"));
		Shop.nextAction();
		Shop.tapText(card, "See the tea");
		// The card's first item starts a screen that carries WeShopItemInfo.
		assertTrue(Shop.waitForStarted(card).hasExtra("WeShopItemInfo"));
	}

	@Test
	public void aFileFieldPicksAFileFromTheFoldersAndClearsIt() throws Exception {
		BaseActivity form = askATeaMaster().get();
		// pickLeaves returns the picked file's path; the field shows it in place of its Pick a
		// file label until Clear brings the label back.
		String path = pickLeaves(form);
		assertTrue(Shop.texts(form).contains(path));
		assertTrue(!Shop.texts(form).contains("Pick a file"));
		Shop.tapText(form, "Clear");
		assertTrue(Shop.texts(form).contains("Pick a file"));
		assertTrue(!Shop.texts(form).contains(path));
	}

	/** Picks notes/leaves.txt ("green") in the form's file field; the file's path. */
	private static String pickLeaves(BaseActivity form) throws Exception {
		// Creates notes/leaves.txt under the external storage directory with the text green, so
		// the file list has a folder and a file to show.
		java.io.File folder = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "notes");
		folder.mkdirs();
		java.nio.file.Files.write(new java.io.File(folder, "leaves.txt").toPath(), "green".getBytes());
		Shop.tapText(form, "Pick a file");
		ShadowActivity.IntentForResult picking = shadowOf(form).getNextStartedActivityForResult();
		// The form asks for the file with request code 3.
		assertEquals(3, picking.requestCode);
		// The picker is built from the intent the form started for its result.
		cn.zhui.client3719776.FileListActivity files = Robolectric.buildActivity(cn.zhui.client3719776.FileListActivity.class, picking.intent).setup().get();
		Shop.tapText(files, "notes/");
		Shop.waitFor(() -> Shop.texts(files).contains("leaves.txt"));
		Shop.tapText(files, "leaves.txt");
		// Choosing a file finishes the picker; its result code and intent are then handed back to
		// the form by hand, since these activities were built separately.
		assertTrue(files.isFinishing());
		shadowOf(form).receiveResult(picking.intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
		return new java.io.File(folder, "leaves.txt").getPath();
	}

	@Test
	public void thePhotoAndThePickedFileGoWithTheFormUnlessRemoved() throws Exception {
		ShadowEnvironment.setExternalStorageState("mounted");
		BaseActivity form = askATeaMaster().get();
		edit(form, 0).setText("Mei");
		edit(form, 1).setText("13700137000");
		Shop.tapText(form, "Take a photo");
		Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
		// The stub server's tea.png is read from the project folder and written to the Uri that
		// the camera intent names in its output extra, so the form finds a real photo there.
		byte[] photo = java.nio.file.Files.readAllBytes(new java.io.File("stubs/server/img/tea.png").toPath());
		java.nio.file.Files.write(new java.io.File(((android.net.Uri) camera.getParcelableExtra("output")).getPath()).toPath(), photo);
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		pickLeaves(form);
		Shop.tapText(form, "Ask");
		// The dialog is read after the first send; its text is not checked here.
		Shop.dialogMessage();
		JSONObject sent = StubServer.data.getJSONArray("submissions").getJSONObject(0);
		// The photo's Bytes field is Base64 text that decodes to the very bytes written for the
		// camera.
		assertTrue(java.util.Arrays.equals(photo, java.util.Base64.getDecoder().decode(sent.getJSONObject("photo").getString("Bytes"))));
		assertEquals("leaves.txt", sent.getJSONObject("file").getString("FileName"));
		assertEquals("green", new String(java.util.Base64.getDecoder().decode(sent.getJSONObject("file").getString("Bytes"))));
		Shop.tapText(form, "Remove the photo");
		Shop.tapText(form, "Clear");
		Shop.tapText(form, "Ask");
		// After Remove the photo and Clear, the second send is awaited through the number of
		// submissions.
		Shop.waitFor(() -> StubServer.data.optJSONArray("submissions").length() == 2);
		sent = StubServer.data.getJSONArray("submissions").getJSONObject(1);
		// Both fields must be empty strings; joining them and comparing the result with the empty
		// string checks both at once.
		assertEquals("", sent.getString("photo") + sent.getString("file"));
	}

	@Test
	public void aRefilledChoiceSurvivesARecreationAndIsSent() throws Exception {
		ActivityController<BaseActivity> controller = askATeaMaster();
		// With the first tea left selected, the cup spinner holds two entries, and the second one,
		// Gaiwan, is picked.
		Shop.waitFor(() -> spinner(controller.get(), 1).getCount() == 2);
		spinner(controller.get(), 1).setSelection(1);
		controller.recreate();
		BaseActivity again = controller.get();
		// After recreation the cups are loaded again; the idle lets the restored position apply to
		// the refilled list before it is read.
		Shop.waitFor(() -> spinner(again, 1).getCount() == 2);
		Shop.idle();
		assertEquals("Gaiwan", spinner(again, 1).getSelectedItem());
		edit(again, 0).setText("Mei");
		edit(again, 1).setText("13700137000");
		Shop.tapText(again, "Ask");
		// The message shows that the restored cup is the one sent.
		assertEquals("Thank you, Mei. A tea master will call 13700137000 about green tea in a gaiwan.", Shop.dialogMessage());
	}
}
