/*
 * Shows one receiver address with Change and Make default buttons, each handled by a listener
 * class given this view. The constructor installs a ReceiverAddressResultHandler as the activity's
 * result listener. It then calls that handler directly with the activity's own intent, so the
 * address is first drawn by the same code that redraws it after a later result. The handler and
 * listeners reach the text views and the current ReceiverInfo through the static accessors.
 */
package cn.zhui.client3719776.view;

import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.AddressDetailEditListener;
import unnamed.AddressDetailSaveListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressResultHandler;
import unnamed.ReceiverInfo;

/**
 * One address (type 212, "ReceiverInfo"): its region, street, name and phone, with Change and
 * Make default.
 */
public class WeShopReceiverAddressDetailView extends RelativeLayout {
	private final BaseActivity activity;
	/**
	 * Created on the building thread, so work posted to it from elsewhere runs back on that
	 * thread.
	 */
	private final Handler uiHandler = new Handler();
	private final LoadingDialog progressDialog;
	private final TextView provinceText, cityText, districtText, townText, nameText, addressText, phoneText;
	/**
	 * Not final because the result handler replaces it through setReceiverInfo; it is null until
	 * then.
	 */
	private ReceiverInfo receiverInfo;

	public WeShopReceiverAddressDetailView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.receiver_detail, this);
		progressDialog = LoadingDialog.create(activity);
		provinceText = (TextView) findViewById(R.id.receiver_detail_province);
		cityText = (TextView) findViewById(R.id.receiver_detail_city);
		districtText = (TextView) findViewById(R.id.receiver_detail_district);
		townText = (TextView) findViewById(R.id.receiver_detail_town);
		nameText = (TextView) findViewById(R.id.receiver_detail_name);
		addressText = (TextView) findViewById(R.id.receiver_detail_address);
		phoneText = (TextView) findViewById(R.id.receiver_detail_phone);
		// Change and Make default each get this view, so their listeners can read receiverInfo and
		// show the dialog.
		findViewById(R.id.receiver_detail_edit).setOnClickListener(new AddressDetailEditListener(this));
		findViewById(R.id.receiver_detail_default).setOnClickListener(new AddressDetailSaveListener(this));
		activity.setHeaderTitle(activity.getString(R.string.receiver_title), null);
		ReceiverAddressResultHandler shower = new ReceiverAddressResultHandler(this);
		// The listener is installed before the direct call below, so results from screens opened
		// later reach the same handler.
		activity.resultListener = shower;
		// The address shows as an edited one would.
		shower.onActivityResult(60234, 10001, activity.getIntent());
	}

	public static BaseActivity getBaseActivity(WeShopReceiverAddressDetailView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopReceiverAddressDetailView view) {
		return view.uiHandler;
	}

	public static LoadingDialog getProgressDialog(WeShopReceiverAddressDetailView view) {
		return view.progressDialog;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView view) {
		return view.receiverInfo;
	}

	public static void setReceiverInfo(WeShopReceiverAddressDetailView view, ReceiverInfo info) {
		view.receiverInfo = info;
	}

	public static TextView getProvinceText(WeShopReceiverAddressDetailView view) {
		return view.provinceText;
	}

	public static TextView getCityText(WeShopReceiverAddressDetailView view) {
		return view.cityText;
	}

	public static TextView getDistrictText(WeShopReceiverAddressDetailView view) {
		return view.districtText;
	}

	public static TextView getTownText(WeShopReceiverAddressDetailView view) {
		return view.townText;
	}

	public static TextView getNameText(WeShopReceiverAddressDetailView view) {
		return view.nameText;
	}

	public static TextView getAddressText(WeShopReceiverAddressDetailView view) {
		return view.addressText;
	}

	public static TextView getPhoneText(WeShopReceiverAddressDetailView view) {
		return view.phoneText;
	}
}
