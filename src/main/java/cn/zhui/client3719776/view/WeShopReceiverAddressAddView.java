/*
 * A form for adding a receiver address or editing one passed in. The constructor reads the
 * "IsModify" extra: when it is true, the ReceiverInfo extra fills the fields; otherwise the form
 * starts from a new, empty ReceiverInfo. The region row and Save button hand off to listener
 * classes, and city picks come back through the activity's result listener. Those classes read and
 * fill the form through the static getters.
 */
package cn.zhui.client3719776.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.AddressAddDialogClickListener;
import unnamed.AddressSaveClickListener;
import unnamed.CityListLoadClickListener;
import unnamed.CityPickResultListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

import java.util.ArrayList;

/**
 * A new address (type 211) or the address in "ReceiverInfo" changed (type 213, "IsModify"): the
 * region from the city picker, the street, name, mobile and post code, and whether it is the
 * default.
 */
public class WeShopReceiverAddressAddView extends RelativeLayout {
	/**
	 * Public, so the listener classes can show and dismiss it directly.
	 */
	public final LoadingDialog progressDialog;
	private final BaseActivity activity;
	private final Handler uiHandler = new Handler();
	private final ReceiverInfo receiverInfo;
	private final boolean modify;
	private final TextView provinceText, cityText, districtText;
	private final EditText addressEdit, nameEdit, mobileEdit, postCodeEdit;
	private final CheckBox defaultBox;
	/**
	 * Null until the city list has been loaded and set through setPreCities.
	 */
	private ArrayList preCities;

	public WeShopReceiverAddressAddView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.receiver_add, this);
		progressDialog = LoadingDialog.create(activity);
		// A missing extra counts as false, so the form opens as a new address.
		modify = activity.getIntent().getBooleanExtra("IsModify", false);
		receiverInfo = modify ? (ReceiverInfo) activity.getIntent().getSerializableExtra("ReceiverInfo") : new ReceiverInfo();
		provinceText = (TextView) findViewById(R.id.receiver_province);
		cityText = (TextView) findViewById(R.id.receiver_city);
		districtText = (TextView) findViewById(R.id.receiver_district);
		addressEdit = (EditText) findViewById(R.id.receiver_street);
		nameEdit = (EditText) findViewById(R.id.receiver_name);
		mobileEdit = (EditText) findViewById(R.id.receiver_mobile);
		postCodeEdit = (EditText) findViewById(R.id.receiver_post_code);
		defaultBox = (CheckBox) findViewById(R.id.receiver_default);
		findViewById(R.id.receiver_region).setOnClickListener(new CityListLoadClickListener(this));
		findViewById(R.id.receiver_save).setOnClickListener(new AddressSaveClickListener(this));
		// Results returned to the activity, such as the picked region, go to this view's listener.
		activity.resultListener = new CityPickResultListener(this);
		// The title and field filling both follow the same modify flag, so a new form keeps empty
		// fields.
		activity.setHeaderTitle(activity.getString(modify ? R.string.receiver_edit : R.string.receiver_add), null);
		if (modify) {
			// The full address is split on single spaces, and its first three parts become
			// province, city and district. For example, "P C D X" shows P, C and D, and ignores X.
			// Fewer than three parts throws ArrayIndexOutOfBoundsException.
			String[] region = receiverInfo.fullAddress.split(" ");
			provinceText.setText(region[0]);
			cityText.setText(region[1]);
			districtText.setText(region[2]);
			addressEdit.setText(receiverInfo.address);
			nameEdit.setText(receiverInfo.receiverName);
			mobileEdit.setText(receiverInfo.mobileNumber);
			postCodeEdit.setText(receiverInfo.postCode);
			defaultBox.setChecked(receiverInfo.isDefault);
		}
	}

	/** The server's message in a dialog that OK closes. */
	public static void showMessage(WeShopReceiverAddressAddView view, Activity activity, String message) {
		// The OK button's listener gets this view, so closing the dialog can act on the form.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.alert_dialog_ok, new AddressAddDialogClickListener(view)).show();
	}

	public static BaseActivity getBaseActivity(WeShopReceiverAddressAddView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopReceiverAddressAddView view) {
		return view.uiHandler;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView view) {
		return view.receiverInfo;
	}

	public static boolean isModify(WeShopReceiverAddressAddView view) {
		return view.modify;
	}

	public static ArrayList getPreCities(WeShopReceiverAddressAddView view) {
		return view.preCities;
	}

	public static void setPreCities(WeShopReceiverAddressAddView view, ArrayList preCities) {
		view.preCities = preCities;
	}

	public static TextView getProvinceText(WeShopReceiverAddressAddView view) {
		return view.provinceText;
	}

	public static TextView getCityText(WeShopReceiverAddressAddView view) {
		return view.cityText;
	}

	public static TextView getDistrictText(WeShopReceiverAddressAddView view) {
		return view.districtText;
	}

	public static EditText getAddressEdit(WeShopReceiverAddressAddView view) {
		return view.addressEdit;
	}

	public static EditText getNameEdit(WeShopReceiverAddressAddView view) {
		return view.nameEdit;
	}

	public static EditText getMobileEdit(WeShopReceiverAddressAddView view) {
		return view.mobileEdit;
	}

	public static EditText getPostCodeEdit(WeShopReceiverAddressAddView view) {
		return view.postCodeEdit;
	}

	/**
	 * Reads the checkbox at the moment of the call, so a save sees the user's latest choice.
	 */
	public static boolean isDefaultChecked(WeShopReceiverAddressAddView view) {
		return view.defaultBox.isChecked();
	}
}
