/*
 * Renders a server ActionGroup inside the inflated action_container as a form or a card. bind
 * stores the activity, action and group, installs the activity's refresh, activity-result and
 * state-saving hooks, and posts an ActionViewBuilder to the UI thread. The static entry points
 * addField, finishFields and addGroupContent take this view and fill the container, the field
 * holders and the check values. submitForm and loadThread both do their network work off the UI
 * thread and post the answer back through handler. The private state is reached from the helper
 * classes through the static accessors at the end.
 */
package cn.zhui.client3719776.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionCallback;
import unnamed.ActionCardView;
import unnamed.ActionChoiceListener;
import unnamed.ActionFieldSaver;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionPrimaryClickListener;
import unnamed.ActionRouter;
import unnamed.ActionViewBuilder;
import unnamed.ActivityResultHandler;
import unnamed.ApiClient;
import unnamed.CheckBoxChangeListener;
import unnamed.CheckBoxItemView;
import unnamed.ClearImageClick;
import unnamed.ClearPhotoClick;
import unnamed.CommentInputView;
import unnamed.DensityUtil;
import unnamed.FieldHolder;
import unnamed.FieldOption;
import unnamed.FormField;
import unnamed.HttpClient;
import unnamed.ImageViewClickListener;
import unnamed.LengthLimitWatcher;
import unnamed.LoadingDialog;
import unnamed.NumberEditorActionListener;
import unnamed.PasswordEditorActionListener;
import unnamed.PickFileClick;
import unnamed.SpinnerItemSelectedListener;
import unnamed.StringPair;
import unnamed.TakePhotoClick;
import unnamed.TextEditorActionListener;
import unnamed.UploadFile;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * A server form: its fields (text, number, password, select, check, image, photo, comment) and a
 * button per action, which sends the fields; or a card of the group's items. What the user entered
 * survives the activity's recreation, and a result that comes back before the form is built waits
 * for it.
 */
public class ActionView extends RelativeLayout {
	/**
	 * Created with the view on the UI thread, so answers posted to it from the worker threads run
	 * where views may change.
	 */
	public final Handler handler = new Handler();
	private final LinearLayout container;
	/**
	 * One FieldHolder per text, number, password, select or comment field, in form order.
	 * submitForm reads its values from these.
	 */
	private final ArrayList fields = new ArrayList();
	/**
	 * One StringPair per check field, added with an empty value, so the field is sent even when
	 * nothing is checked.
	 */
	private final ArrayList checkedValues = new ArrayList();
	/**
	 * A single holder, so a second photo field would replace the first one's preview.
	 */
	private final PhotoHolder photoHolder = new PhotoHolder();
	private BaseActivity activity;
	private ActionItem action;
	private ActionGroup group;
	private LoadingDialog progressDialog;
	/**
	 * The activity's bundle from before it was recreated, taken at bind time. It is null on first
	 * creation.
	 */
	private Bundle savedState;
	/**
	 * Set once the camera's picture is shown. files() uploads it under the photo field's name.
	 */
	private Uri photoUri;
	/** The file field's pick button, the row that shows the picked file with its clear button, and the file. */
	private View pickFileButton, fileInfoView;
	/**
	 * Set from a picked file's result. files() uploads it under the file field's name.
	 */
	private Uri fileUri;
	private Boolean loaded = Boolean.FALSE;
	private Boolean resultPending = Boolean.FALSE;
	/**
	 * These three hold an activity result and are set and read only through the accessors below.
	 */
	private int requestCode;
	private int resultCode;
	private Intent resultData;

	/** Loads the form again and builds it anew, or offers the server's actions when it fails. */
	private final Runnable loadThread = new Runnable() {
		@Override
		public void run() {
			// The network load runs on whatever thread runs this Runnable. Only the outcome moves
			// to the UI thread.
			ActionGroup loaded = null;
			try {
				// bind must have run first, because activity, action and progressDialog are all
				// set there. An exception leaves loaded null.
				loaded = ApiClient.loadAction(activity, action.zid, action.actionId, action.sourceId, action.actionParam, action, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			final ActionGroup answer = loaded;
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Dismissed in every outcome, so the dialog never stays up after an answer.
					progressDialog.dismiss();
					// Three outcomes: no answer shows a load error, a failed status offers the
					// server's actions, and success rebuilds the form.
					if (answer == null)
						ActionRouter.showError(activity, activity.getString(R.string.load_error), null);
					else if (!answer.status.success)
						offerActions(answer);
					else {
						group = answer;
						// Views, holders and check values are all cleared before rebuilding, so
						// old fields are neither shown nor sent next to the new ones.
						container.removeAllViews();
						fields.clear();
						checkedValues.clear();
						new ActionViewBuilder(ActionView.this).run();
					}
				}
			});
		}
	};

	/** The photo field's preview: the picture and the row that holds it with its clear button. */
	public static class PhotoHolder {
		public ImageView preview;
		public View previewLayout;
	}

	public ActionView(Context context) {
		super(context);
		// Inflates the layout into this view. The LinearLayout found next is the one every field
		// is added to.
		inflate(context, R.layout.action_view, this);
		container = (LinearLayout) findViewById(R.id.action_container);
	}

	/** Shows the group: its form or its card, built on the UI thread. */
	public void bind(BaseActivity activity, ActionItem action, ActionGroup group, int shareType) {
		this.activity = activity;
		this.action = action;
		this.group = group;
		// Captured once here, so fields built later restore what the user entered before
		// recreation.
		this.savedState = activity.savedState;
		progressDialog = LoadingDialog.create(activity);
		// These three hooks make the activity hand its refresh requests, activity results and
		// state saving to this form.
		activity.screenRefresh = new ActionCallback(this, group);
		activity.resultListener = new ActivityResultHandler(this);
		activity.stateSaver = new ActionFieldSaver(this);
		// Posted rather than run directly, so building happens on the UI thread after bind
		// returns.
		handler.post(new ActionViewBuilder(this));
	}

	/** Adds the field's label and input to the form. */
	public static void addField(ActionView view, LinearLayout container, FormField field, int index) {
		BaseActivity activity = view.activity;
		// A field with an empty label gets no label row.
		if (field.label.length() > 0) {
			TextView label = new TextView(activity);
			label.setText(field.label);
			container.addView(label);
		}
		// Text-like fields store a String under the field's name, and that String wins over the
		// server's value.
		String saved = view.savedState == null ? null : view.savedState.getString(field.name);
		if (field.kind.equals("text") || field.kind.equals("number") || field.kind.equals("password")) {
			EditText edit = new EditText(activity);
			edit.setText(saved != null ? saved : field.value);
			if (field.kind.equals("number")) {
				edit.setInputType(InputType.TYPE_CLASS_NUMBER);
				edit.setOnEditorActionListener(new NumberEditorActionListener(view));
			} else if (field.kind.equals("password")) {
				edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				edit.setOnEditorActionListener(new PasswordEditorActionListener(view));
			} else
				edit.setOnEditorActionListener(new TextEditorActionListener(view));
			container.addView(edit);
			// Only these kinds, together with select and comment, get a holder, so they are the
			// ones submitForm sends as values.
			view.fields.add(new FieldHolder(field, edit));
		} else if (field.kind.equals("select")) {
			Spinner spinner = new Spinner(activity);
			FieldHolder holder = new FieldHolder(field, spinner);
			ArrayList labels = new ArrayList();
			// Labels are taken in option order, so a spinner position indexes the same option list
			// that submitForm reads the value from.
			for (Object option : holder.options)
				labels.add(((FieldOption) option).label);
			ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.spinner_item, labels);
			adapter.setDropDownViewResource(R.layout.spinner_item);
			// For selects the saved state holds the chosen position as an int, not a String.
			spinner.setAdapter(adapter);
			// A refilled field takes its saved choice once it is refilled (finishFields).
			if (view.savedState != null && view.savedState.containsKey(field.name) && field.linkedFrom.length() == 0)
				spinner.setSelection(view.savedState.getInt(field.name));
			container.addView(spinner);
			view.fields.add(holder);
		} else if (field.kind.equals("check")) {
			// Every option becomes its own checkbox tagged with its FieldOption, so the change
			// listener can see which one changed.
			view.checkedValues.add(new StringPair(view, field.name, ""));
			for (Object option : field.options) {
				CheckBoxItemView item = new CheckBoxItemView(view, activity);
				item.checkBox.setText(((FieldOption) option).label);
				item.checkBox.setTag(option);
				item.checkBox.setOnCheckedChangeListener(new CheckBoxChangeListener(view, field));
				container.addView(item);
			}
		} else if (field.kind.equals("image")) {
			ImageView picture = new ImageView(activity);
			// The square is half the screen width. For example, 720 px gives a 360 px image.
			int size = activity.screenWidth / 2;
			activity.imageLoader.display(activity, ApiClient.getImageUrl(activity, field.sourceId, size, size), picture, size, size, null, 0);
			picture.setOnClickListener(new ImageViewClickListener(view, field));
			container.addView(picture, new LinearLayout.LayoutParams(size, size));
		} else if (field.kind.equals("photo")) {
			Button take = new Button(activity);
			take.setText(R.string.form_take_photo);
			take.setOnClickListener(new TakePhotoClick(view));
			container.addView(take);
			View preview = inflate(activity, R.layout.photo_preview, null);
			view.photoHolder.preview = (ImageView) preview.findViewById(R.id.photo_preview_image);
			view.photoHolder.previewLayout = preview;
			preview.findViewById(R.id.photo_preview_clear).setOnClickListener(new ClearPhotoClick(view));
			// The preview stays hidden until handleActivityResult receives the camera's picture.
			preview.setVisibility(View.GONE);
			container.addView(preview);
		} else if (field.kind.equals("file")) {
			view.pickFileButton = new Button(activity);
			((Button) view.pickFileButton).setText(R.string.file_pick);
			view.pickFileButton.setOnClickListener(new PickFileClick(view));
			container.addView(view.pickFileButton);
			view.fileInfoView = inflate(activity, R.layout.file_info, null);
			view.fileInfoView.findViewById(R.id.file_info_clear).setOnClickListener(new ClearImageClick(view));
			// Hidden until a file is picked, when the pick button is hidden and this row is shown.
			view.fileInfoView.setVisibility(View.GONE);
			container.addView(view.fileInfoView);
		} else if (field.kind.equals("comment")) {
			final CommentInputView comment = new CommentInputView(view, activity);
			comment.input.addTextChangedListener(new LengthLimitWatcher(view, comment));
			comment.input.setText(saved != null ? saved : field.value);
			// The button shows only when the group has actions, which guarantees that
			// actions.get(0) below exists.
			comment.sendButton.setVisibility(view.group.actions.isEmpty() ? View.GONE : View.VISIBLE);
			final ActionView form = view;
			comment.sendButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A comment is sent with the group's first action. group.fields is passed so
					// that files() can find the photo and file fields.
					submitForm(form, v.getContext(), (ActionItem) form.group.actions.get(0), form.group.fields);
				}
			});
			container.addView(comment);
			view.fields.add(new FieldHolder(field, comment.input));
		}
	}

	/**
	 * Links each select field to the one whose choice refills it; after its first refill, a field
	 * takes the choice saved for it before the activity was made anew.
	 */
	public static void finishFields(final ActionView view) {
		// For every select whose linkedFrom is set, finds the Spinner field with that name and
		// puts a listener on it that refills the target.
		for (Object each : view.fields) {
			final FieldHolder target = (FieldHolder) each;
			if (target.item.linkedFrom.length() == 0)
				continue;
			for (Object other : view.fields) {
				FieldHolder source = (FieldHolder) other;
				if (!source.item.name.equals(target.item.linkedFrom) || !(source.input instanceof Spinner))
					continue;
				final SpinnerItemSelectedListener refill = new SpinnerItemSelectedListener(view, target, source);
				((Spinner) source.input).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					// Each listener keeps its own reference to the saved bundle.
					private Bundle saved = view.savedState;

					@Override
					public void onItemSelected(AdapterView parent, View item, int position, long id) {
						// Only the first selection event applies the saved position; the reference
						// is then dropped, so later choices by the user refill the target without
						// it.
						if (saved != null && saved.containsKey(target.item.name))
							refill.restore = saved.getInt(target.item.name);
						saved = null;
						// The refill itself is left to SpinnerItemSelectedListener.
						refill.onItemSelected(parent, item, position, id);
					}

					@Override
					public void onNothingSelected(AdapterView parent) {
					}
				});
			}
		}
	}

	/** A card of the group's items: the first one's title, and its button runs it. */
	public static void addGroupContent(ActionView view, LinearLayout container, ActionGroup group) {
		ActionCardView card = new ActionCardView(view, view.activity);
		// The group must have at least one item, because the card shows and runs the first one.
		ActionItem first = (ActionItem) group.items.get(0);
		TextView title = new TextView(view.activity);
		title.setText(group.title);
		card.leftPanel.addView(title);
		// 40 dp converted for the screen density, for example 80 px at density 2.
		int size = DensityUtil.dpToPx(view.activity, 40.0F);
		view.activity.imageLoader.display(view.activity, ApiClient.getImageUrl(view.activity, first.iconUrl, size, size), card.icon, size, size, null, 0);
		card.button.setText(first.title);
		// The button's listener gets the whole group, not just the first item.
		card.button.setOnClickListener(new ActionPrimaryClickListener(view, group));
		container.addView(card);
	}

	/** Runs the group's item with the group's id. */
	public static void handleAction(ActionView view, BaseActivity activity, ActionItem item, String id) {
		// The id is URL-encoded before it is appended. For example, "a b" becomes "&ID=a+b".
		ActionRouter.runActionWithMode(activity, item, "&ID=" + URLEncoder.encode(id), null, null);
	}

	/** Sends the form's values with the action, and its photo and picked file; the server's answer shows. */
	public static void submitForm(final ActionView view, final Context context, final ActionItem action, final ArrayList fields) {
		// Values are read from the views here on the calling thread, before the worker thread
		// starts.
		final StringBuilder values = new StringBuilder();
		// Values come from view.fields. The fields argument is used only to find the photo and
		// file uploads.
		for (Object each : view.fields) {
			FieldHolder field = (FieldHolder) each;
			// An EditText gives its text. Otherwise the input is a Spinner, and the selected
			// position picks the option whose value is sent; a select with no options sends "".
			String value = field.input instanceof EditText ? ((EditText) field.input).getText().toString()
					: field.options.isEmpty() ? "" : ((FieldOption) field.options.get(((Spinner) field.input).getSelectedItemPosition())).value;
			// Name and value are both encoded. For example, name "city" and value "New York" give
			// "&city=New+York".
			values.append('&').append(URLEncoder.encode(field.item.name)).append('=').append(URLEncoder.encode(value));
		}
		// Check values are appended after all other fields.
		for (Object each : view.checkedValues) {
			StringPair checked = (StringPair) each;
			values.append('&').append(URLEncoder.encode(checked.first)).append('=').append(URLEncoder.encode(checked.second));
		}
		// Shown on the calling thread before the request starts, and dismissed in the posted
		// answer.
		view.progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				ActionGroup sent = null;
				try {
					// Files are read here on the worker thread. A file that can't be read throws
					// and ends as a load error.
					sent = ApiClient.submitAction(context, action, values.toString(), view.files(fields));
				} catch (Exception e) {
					e.printStackTrace();
				}
				final ActionGroup answer = sent;
				view.handler.post(new Runnable() {
					@Override
					public void run() {
						view.progressDialog.dismiss();
						// Same three outcomes as a reload, except that success shows the server's
						// message in a dialog instead of rebuilding the form.
						if (answer == null)
							ActionRouter.showError(view.activity, view.activity.getString(R.string.load_error), null);
						else if (!answer.status.success)
							view.offerActions(answer);
						else
							new AlertDialog.Builder(view.activity).setTitle(R.string.dialog_title).setMessage(answer.status.message)
									.setPositiveButton(R.string.dialog_yes, null).show();
					}
				});
			}
		}).start();
	}

	/** The photo and the picked file, each under its field's name. */
	private UploadFile[] files(ArrayList fields) throws Exception {
		// For each photo or file field whose URI is set, adds an upload named after the URI's last
		// path segment. It carries the whole file's bytes, the field's name and image/jpeg for
		// photos or application/octet-stream for files.
		ArrayList files = new ArrayList();
		for (Object each : fields) {
			FormField field = (FormField) each;
			Uri uri = field.kind.equals("photo") ? photoUri : field.kind.equals("file") ? fileUri : null;
			// A field whose URI was never set adds no upload.
			if (uri != null)
				files.add(new UploadFile(uri.getLastPathSegment(), HttpClient.readAll(new FileInputStream(uri.getPath())), field.name,
						field.kind.equals("photo") ? "image/jpeg" : "application/octet-stream"));
		}
		// Returns an empty array when there is nothing to upload.
		return (UploadFile[]) files.toArray(new UploadFile[0]);
	}

	/** A failed answer: its message, with the server's actions, Retry (the form anew) and Close. */
	private void offerActions(ActionGroup answer) {
		// The same choices array is given to the listener, so a tapped index maps back to the same
		// entry.
		CharSequence[] choices = answer.status.choices(activity);
		new AlertDialog.Builder(activity).setTitle(answer.status.message)
				.setItems(choices, new ActionChoiceListener(this, answer.status, choices)).show();
	}

	/** The camera's photo (request 1) shows in the photo field, the picked file (request 3) in the file field. */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 3 && fileInfoView != null) {
			// A file result needs a file field on the form and non-null data.
			fileUri = data.getData();
			((TextView) fileInfoView.findViewById(R.id.file_info_path)).setText(fileUri.getPath());
			pickFileButton.setVisibility(View.GONE);
			fileInfoView.setVisibility(View.VISIBLE);
		}
		// A photo result is handled only when the form has a photo field.
		if (requestCode != 1 || photoHolder.preview == null)
			return;
		// The picture is read from this fixed path under external storage, so the camera request
		// must have saved it there.
		File photo = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/"
				+ activity.getPackageName() + "/files/camera.jpg");
		photoHolder.preview.setImageBitmap(BitmapFactory.decodeFile(photo.getAbsolutePath()));
		photoHolder.previewLayout.setVisibility(View.VISIBLE);
		// Set only after the preview shows, so files() uploads the picture the user has seen.
		photoUri = Uri.fromFile(photo);
	}

	/**
	 * These static accessors are how the helper classes reach the form's private state.
	 */
	public static BaseActivity getActivity(ActionView view) {
		return view.activity;
	}

	public static ActionItem getAction(ActionView view) {
		return view.action;
	}

	public static ActionGroup getGroup(ActionView view) {
		return view.group;
	}

	/**
	 * Returns the same group as getGroup.
	 */
	public static ActionGroup getPageInfo(ActionView view) {
		return view.group;
	}

	public static LinearLayout getContainer(ActionView view) {
		return view.container;
	}

	public static ArrayList getFields(ActionView view) {
		return view.fields;
	}

	public static ArrayList getCheckedValues(ActionView view) {
		return view.checkedValues;
	}

	public static PhotoHolder getPhotoHolder(ActionView view) {
		return view.photoHolder;
	}

	public static void setFileUri(ActionView view, Uri uri) {
		view.fileUri = uri;
	}

	public static View getPickFileButton(ActionView view) {
		return view.pickFileButton;
	}

	public static View getFileInfoView(ActionView view) {
		return view.fileInfoView;
	}

	public static void setPhotoUri(ActionView view, Uri uri) {
		view.photoUri = uri;
	}

	public static LoadingDialog getProgressDialog(ActionView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadThread(ActionView view) {
		return view.loadThread;
	}

	/**
	 * The stored Boolean is unboxed here, so setLoaded must never be given null.
	 */
	public static boolean isLoaded(ActionView view) {
		return view.loaded;
	}

	public static void setLoaded(ActionView view, Boolean loaded) {
		view.loaded = loaded;
	}

	/**
	 * Unboxed the same way, so setResultPending must never be given null.
	 */
	public static boolean isResultPending(ActionView view) {
		return view.resultPending;
	}

	public static void setResultPending(ActionView view, Boolean pending) {
		view.resultPending = pending;
	}

	/**
	 * The request code, result code and data are stored as they were passed, with no checks.
	 */
	public static int getRequestCode(ActionView view) {
		return view.requestCode;
	}

	public static void setRequestCode(ActionView view, int requestCode) {
		view.requestCode = requestCode;
	}

	public static int getResultCode(ActionView view) {
		return view.resultCode;
	}

	public static void setResultCode(ActionView view, int resultCode) {
		view.resultCode = resultCode;
	}

	public static Intent getResultData(ActionView view) {
		return view.resultData;
	}

	public static void setResultData(ActionView view, Intent data) {
		view.resultData = data;
	}
}
