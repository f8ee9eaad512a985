/*
 * Tests the evaluation screen, reached either from a received order's Evaluate button through
 * MyOrderTest's helpers or from an ActionItem marked isProductComment for item 101. pick taps the
 * add button, checks the album request, copies the tea picture into the cache as many times as
 * asked and delivers those files as SelectedPics. Tests then follow the uploads into
 * StubServer.data's pictures array, submit, and read back the result code, the stored evaluation
 * or comment, and what the server serves for the uploaded picture.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.BitmapUtil;
import unnamed.CommentItem;
import unnamed.HttpClient;
import unnamed.ItemDetailResult;
import unnamed.PhotoItem;
import unnamed.PicInfo;

@RunWith(RobolectricTestRunner.class)
public class EvaluationTest extends ServerTest {
	/** The evaluation of the received order T901, as its Evaluate button in my orders opens it. */
	private static BaseActivity evaluation() throws Exception {
		BaseActivity orders = MyOrderTest.myOrders();
		MyOrderTest.list(orders).getChildAt(0).findViewById(R.id.front_order_group_itembutton_1).performClick();
		// The evaluation is built from the intent the Evaluate button started for result.
		return Robolectric.buildActivity(BaseActivity.class, MyOrderTest.startedForResult(orders)).setup().get();
	}

	/** Picks photos in files, as the album returns them. */
	private static void pick(BaseActivity evaluation, int pictures) throws Exception {
		evaluation.findViewById(R.id.eval_add).performClick();
		Intent album = shadowOf(evaluation).getNextStartedActivityForResult().intent;
		assertEquals(200007, ((ActionItem) album.getSerializableExtra("ActionItem")).type);
		ArrayList picked = new ArrayList();
		for (int i = 0; i < pictures; i++) {
			File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tea" + i + ".png");
			// REPLACE_EXISTING lets the same tea0.png, tea1.png names be written again on later
			// calls.
			Files.copy(new File("stubs/server/img/tea.png").toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			picked.add(new PhotoItem(1, Uri.fromFile(file).toString()));
		}
		// Sends result code 50000 with the picked list under SelectedPics as the answer to the
		// album request.
		shadowOf(evaluation).receiveResult(album, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", picked));
	}

	private static String text(BaseActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void theCounterShowsWhatIsLeftOf140() throws Exception {
		BaseActivity evaluation = evaluation();
		((EditText) evaluation.findViewById(R.id.eval_input)).setText("Fresh and fragrant");
		// "Fresh and fragrant" is 18 characters, and 140 − 18 leaves 122.
		assertEquals("122 characters left", text(evaluation, R.id.eval_count));
	}

	@Test
	public void pickedPhotosUploadAndTheOrderIsEvaluatedWithThem() throws Exception {
		BaseActivity evaluation = evaluation();
		// The pool's thread count is taken before picking so the test can show the uploads leave
		// it unchanged.
		long threads = Shop.poolThreads();
		pick(evaluation, 2);
		GridView grid = (GridView) evaluation.findViewById(R.id.eval_pics);
		assertEquals(View.VISIBLE, grid.getVisibility());
		Shop.waitFor(() -> StubServer.data.optJSONArray("pictures") != null && StubServer.data.optJSONArray("pictures").length() == 3);
		// Waits until the array holds three entries and no tile still reads 0%.
		Shop.waitFor(() -> !Shop.texts(grid).contains("0%"));
		// The uploads ran on shared threads, which they leave as they were.
		assertEquals(threads, Shop.poolThreads());
		// Without words the photos speak for the order.
		evaluation.findViewById(R.id.eval_submit).performClick();
		Shop.waitFor(evaluation::isFinishing);
		assertEquals(60235, shadowOf(evaluation).getResultCode());
		// The order at index 1 of Orders.orders() holds the evaluation: the stored text is "The
		// photos say it all." and both pictures are attached.
		JSONObject evaluated = Orders.orders().getJSONObject(1).getJSONObject("Evaluation");
		assertEquals("The photos say it all.", evaluated.getString("Text"));
		assertEquals(2, evaluated.getJSONArray("Pictures").length());
	}

	@Test
	public void aFailedUploadOffersDeleteAndSubmitWaitsForUploads() throws Exception {
		BaseActivity evaluation = evaluation();
		StubServer.stop();
		pick(evaluation, 1);
		evaluation.findViewById(R.id.eval_submit).performClick();
		// With the server stopped the upload cannot finish, so submitting only toasts
		// eval_uploading.
		assertEquals(evaluation.getString(R.string.eval_uploading), ShadowToast.getTextOfLatestToast());
		GridView grid = (GridView) evaluation.findViewById(R.id.eval_pics);
		// Once the upload fails the tile shows its delete button among two grid children, and
		// deleting it leaves one.
		Shop.waitFor(() -> grid.getChildCount() == 2 && grid.getChildAt(0).findViewById(R.id.eval_delete).getVisibility() == View.VISIBLE);
		grid.getChildAt(0).findViewById(R.id.eval_delete).performClick();
		Shop.waitFor(() -> grid.getChildCount() == 1);
	}

	@Test
	public void anEvaluationTheServerRefusesSaysWhy() throws Exception {
		BaseActivity evaluation = evaluation();
		evaluation.findViewById(R.id.eval_submit).performClick();
		// With neither text nor photos the submission is refused by a dialog.
		assertEquals("Say something first.", Shop.dialogMessage());
	}

	/** Lin's evaluation of Dragon Well tea, which becomes a comment on it. */
	private static BaseActivity productEvaluation() throws Exception {
		Shop.logIn("lin", "oolong");
		ActionItem action = new ActionItem();
		action.type = 234;
		action.isProductComment = true;
		action.actionParam = "&itemId=101";
		// The action is built by hand with isProductComment set, so the submission lands in the
		// item's comments, as the tests below check.
		BaseActivity evaluation = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", action)).setup().get();
		((EditText) evaluation.findViewById(R.id.eval_input)).setText("Fresh and fragrant");
		return evaluation;
	}

	@Test
	public void anUploadedPhotoIsServedAsItselfInTheCommentAndTheBuyersPictures() throws Exception {
		BaseActivity evaluation = productEvaluation();
		pick(evaluation, 1);
		GridView grid = (GridView) evaluation.findViewById(R.id.eval_pics);
		Shop.waitFor(() -> StubServer.data.optJSONArray("pictures").length() == 2 && !Shop.texts(grid).contains("0%"));
		evaluation.findViewById(R.id.eval_submit).performClick();
		Shop.waitFor(evaluation::isFinishing);
		// The expected bytes are the cached picture decoded and encoded again by
		// BitmapUtil.toBytes, so the check needs the server to return exactly the uploaded
		// encoding; the item detail's second picture must point at the same URL.
		byte[] uploaded = BitmapUtil.toBytes(BitmapFactory.decodeFile(new File(evaluation.getCacheDir(), "tea0.png").getPath()), false);
		CommentItem comment = (CommentItem) ApiClient.fetchCommentList(evaluation, "itemId=101", 1, 20).comments.get(0);
		assertArrayEquals(uploaded, HttpClient.readAll(new URL((String) comment.images.get(0)).openStream()));
		ItemDetailResult detail = new ItemDetailResult(HttpClient.request(evaluation, evaluation.getString(R.string.server_url) + "/weshop/item/WsItemDetails.json?itemId=101", 0, false, false));
		assertEquals(comment.images.get(0), ((PicInfo) detail.pictures.get(1)).imageUrl);
	}

	@Test
	public void aProductsEvaluationBecomesItsCommentAndReturns222() throws Exception {
		BaseActivity evaluation = productEvaluation();
		evaluation.findViewById(R.id.eval_submit).performClick();
		Shop.waitFor(evaluation::isFinishing);
		// A product evaluation finishes with result 222 and stores its text as the last comment.
		assertEquals(222, shadowOf(evaluation).getResultCode());
		org.json.JSONArray comments = StubServer.data.getJSONArray("comments");
		assertEquals("Fresh and fragrant", comments.getJSONObject(comments.length() - 1).getString("Content"));
	}
}
