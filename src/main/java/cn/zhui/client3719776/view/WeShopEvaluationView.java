/*
 * Builds the evaluation screen from its layout and attaches the text watcher, the add-photo and
 * submit listeners, and the host activity's result and refresh callbacks. Those listener objects
 * get this view's state through the static accessors below: the picked-photo list, upload results,
 * adapter, grid, handler and input views. The picked-photo list holds real photos (type 1)
 * followed by one add tile (type 3); setSelectedPics keeps that tail, and isUploadComplete checks
 * only the type 1 entries. info is null until bindEvaluationInfo runs, so getOrderParams and
 * getEvaluationInfo depend on it having been called.
 */
package cn.zhui.client3719776.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionItem;
import unnamed.AddPhotoClickListener;
import unnamed.CharCountWatcher;
import unnamed.EvaluationActivityResultListener;
import unnamed.EvaluationAdapter;
import unnamed.EvaluationDismissListener;
import unnamed.EvaluationRefreshCallback;
import unnamed.PhotoItem;
import unnamed.SubmitClickListener;

import java.util.ArrayList;

/**
 * An evaluation (type 234, of an order "&OID=...", or of a product): the text with its counter,
 * photos that upload as they are picked, and the submit.
 */
public class WeShopEvaluationView extends RelativeLayout {
	private final BaseActivity activity;
	/**
	 * Created on the thread that builds the view, so code running elsewhere can post UI work
	 * through getHandler.
	 */
	private final Handler handler = new Handler();
	private final EditText inputEdit;
	private final TextView countText;
	private final View addPhotoView, contentLayout;
	private final GridView picGrid;
	/**
	 * After bindEvaluationInfo this holds exactly one entry, the current info.
	 */
	private final ArrayList coverList = new ArrayList();
	private final ArrayList uploadResults = new ArrayList();
	/**
	 * Replaced wholesale by setSelectedPics rather than copied, so this field and the caller's
	 * list are the same object.
	 */
	private ArrayList selectedPics = new ArrayList();
	private EvaluationAdapter picAdapter;
	private ActionItem info;

	public WeShopEvaluationView(BaseActivity activity, ActionItem info) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.evaluation, this);
		inputEdit = (EditText) findViewById(R.id.eval_input);
		countText = (TextView) findViewById(R.id.eval_count);
		addPhotoView = findViewById(R.id.eval_add);
		contentLayout = findViewById(R.id.eval_content);
		picGrid = (GridView) findViewById(R.id.eval_pics);
		inputEdit.addTextChangedListener(new CharCountWatcher(this));
		addPhotoView.setOnClickListener(new AddPhotoClickListener(this));
		findViewById(R.id.eval_submit).setOnClickListener(new SubmitClickListener(this, info));
		// Plain assignment replaces whatever result listener and refresh callback the activity
		// held before.
		activity.resultListener = new EvaluationActivityResultListener(this);
		activity.screenRefresh = new EvaluationRefreshCallback(this);
		// Runs last, after every listener is attached; it sets info and the header title.
		bindEvaluationInfo(this, info);
	}

	/** The title of what is evaluated; it is the cover that the photo picker opens with. */
	public static void bindEvaluationInfo(WeShopEvaluationView view, ActionItem info) {
		view.info = info;
		view.activity.setHeaderTitle(info.title, null);
		// Clearing before adding keeps the list at one item when the view is rebound.
		view.coverList.clear();
		view.coverList.add(info);
	}

	public static ActionItem getEvaluationInfo(WeShopEvaluationView view) {
		return view.info;
	}

	/** The order or product that the evaluation is of, as request parameters. */
	public static String getOrderParams(WeShopEvaluationView view) {
		return view.info.actionParam;
	}

	/** Done once every photo has uploaded and none failed. */
	public static boolean isUploadComplete(WeShopEvaluationView view) {
		// The add tile and other non-photo entries are skipped. With progress 100 and 100 and
		// failed 0 the result is true; if one photo is at 60 the result is false. A list with no
		// type 1 entries gives true.
		for (Object each : view.selectedPics)
			if (((PhotoItem) each).type == 1 && (((PhotoItem) each).progress != 100 || ((PhotoItem) each).failed != 0))
				return false;
		return true;
	}

	/** The file of a picked photo: a file address's path, or the gallery's file for its address. */
	public static String getImagePath(WeShopEvaluationView view, String source) {
		Uri uri = Uri.parse(source);
		if ("file".equals(uri.getScheme()))
			return uri.getPath();
		// Only content addresses are looked up in MediaStore's DATA column; any other scheme
		// leaves cursor null and returns source unchanged.
		Cursor cursor = "content".equals(uri.getScheme())
				? view.activity.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null) : null;
		if (cursor == null)
			return source;
		try {
			// An empty result also falls back to source; the finally block closes the cursor on
			// every return path.
			return cursor.moveToFirst() ? cursor.getString(0) : source;
		} finally {
			cursor.close();
		}
	}

	public static void showDialog(WeShopEvaluationView view, Activity activity, String message) {
		// There is only an OK button, and tapping it runs EvaluationDismissListener.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.alert_dialog_ok, new EvaluationDismissListener(view)).show();
	}

	/** The picked photos, with the add tile last. */
	public static void setSelectedPics(WeShopEvaluationView view, ArrayList pics) {
		view.selectedPics = pics;
		// The tile is appended only when the last entry is not already one, so calling twice with
		// the same list adds one tile. An empty list ends up holding just the tile. The caller's
		// list is changed in place.
		if (pics.isEmpty() || ((PhotoItem) pics.get(pics.size() - 1)).type != 3)
			pics.add(new PhotoItem(3, ""));
	}

	public static ArrayList getSelectedPics(WeShopEvaluationView view) {
		return view.selectedPics;
	}

	public static BaseActivity getActivity(WeShopEvaluationView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopEvaluationView view) {
		return view.handler;
	}

	public static EvaluationAdapter getAdapter(WeShopEvaluationView view) {
		return view.picAdapter;
	}

	public static void setPicAdapter(WeShopEvaluationView view, EvaluationAdapter adapter) {
		view.picAdapter = adapter;
	}

	public static ArrayList getCoverList(WeShopEvaluationView view) {
		return view.coverList;
	}

	public static ArrayList getUploadResults(WeShopEvaluationView view) {
		return view.uploadResults;
	}

	public static GridView getPicGrid(WeShopEvaluationView view) {
		return view.picGrid;
	}

	public static View getAddPhotoView(WeShopEvaluationView view) {
		return view.addPhotoView;
	}

	public static View getContentLayout(WeShopEvaluationView view) {
		return view.contentLayout;
	}

	public static EditText getInputEdit(WeShopEvaluationView view) {
		return view.inputEdit;
	}

	public static TextView getCountText(WeShopEvaluationView view) {
		return view.countText;
	}

	public static InputMethodManager getInputManager(WeShopEvaluationView view) {
		// The service is looked up on each call instead of being cached.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
