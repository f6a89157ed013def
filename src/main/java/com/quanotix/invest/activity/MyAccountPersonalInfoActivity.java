/*
 * Shows and edits an account's personal-information form. onCreate binds the views, starts
 * PersonalInfoLoadTask and a RegionLoader thread, then routes every tap through onClick. List
 * pickers and date dialogs report back through onItemSelected and onDateSelected, which match on
 * the dialog title. The province and city maps (provinceCities, provinceCodes, cityCodes) are
 * shared fields read by the pickers, by showSavedPlaces and by the submit step. On submit, place
 * labels become numeric codes stored in personInfo, the SMS code is checked, and
 * PersonalInfoSaveTask is started; buildSubmitJson turns the form into a JSON string.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanotix.invest.entity.PersonInfo;
import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.SmsCountdown;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.ImagePickDialog;
import com.quanotix.invest.view.ItemSelectListener;
import com.quanotix.invest.view.ListPickerDialog;
import com.quanotix.invest.view.LoadingDialog;
import com.quanotix.invest.view.LoadingDialog2;
import com.quanotix.invest.view.OnDateSelectedListener;
import com.quanotix.invest.view.SelectDateDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/*******************************************************************************
 *
 * @Description : 个人信息
 * 
 ******************************************************************************/
public class MyAccountPersonalInfoActivity extends Activity implements
		View.OnClickListener, ItemSelectListener,
		OnDateSelectedListener {

	EditText mobileEdit, schoolEdit, authCodeEdit, identCodeEdit,
			addressEdit, phoneEdit;
	private Button leftBtn;
	Button submitBtn, authCodeBtn, changeHeadBtn;
	ImageView headImage;
	TextView birthView, schoolYearView, highestEduView, nativeProvView,
			nativeCityView, registProvView, registCityView;
	private TextView titleView;
	EditText realNameEdit;
	RadioButton sexManRadio, sexWomanRadio, marriedRadio, unmarriedRadio,
			hasChildRadio, noChildRadio, hasHouseRadio, noHouseRadio, hasHouseLoanRadio, noHouseLoanRadio,
			hasCarRadio, noCarRadio, hasCarLoanRadio, noCarLoanRadio;
	LoadingDialog2 headPopup;
	LoadingDialog dialogHelper;
	private RelativeLayout infoLayout;
	Context context = this;
	/**
	 * Created empty in initViews; it is a raw List, so its elements are not type-checked.
	 */
	List provinceNames;
	/**
	 * As used below, provinceCities maps a province name to a List of city names, and
	 * provinceCodes and cityCodes map a name to an Integer code. Each is null until assigned, and
	 * the pickers and showSavedPlaces check for that.
	 */
	protected HashMap provinceCities, provinceCodes, cityCodes;
	/**
	 * City lists for the currently chosen native and registered provinces. They are set when a
	 * province is picked, or on a city tap derived from the province label.
	 */
	private List registCityNames, nativeCityNames;
	/**
	 * Holds the title of the date dialog last opened, so onDateSelected knows which label to fill.
	 */
	private String datePickTarget;
	private ViewUtil textUtil = new ViewUtil();
	/**
	 * Serves both as the education picker's title and as the key under which onItemSelected finds
	 * the picked level.
	 */
	private String eduKey = "学历";
	private String[] eduLevels = { "高中", "专科", "本科", "硕士", "博士" };

	/**
	 * When non-empty, buildSubmitJson sends this value as "code" in place of the typed
	 * verification code.
	 */
	public String personalHeadOverride;
	protected Bitmap headBitmap;
	protected String headFileName = "head.jpg";
	/**
	 * Receives the Base64 form of headBitmap after a gallery or camera result.
	 */
	public String headPath = "";
	/**
	 * Evaluated once, when the class is loaded.
	 */
	public final static String storageDir = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	private SelectDateDialog datePicker;
	PersonInfo personInfo;
	String authType = "";
	public String headUrl = "";

	private String verifyCode;
	/**
	 * Scratch fields that buildSubmitJson fills from the views just before concatenating them.
	 */
	String realName, idNo, cellPhone, sex, birthday, school,
			eduStartDay, maritalStatus, hasChild, hasCar, hasCarLoan,
			hasHouse, hasHouseLoan, highestEdu, nativePlaceProvince,
			nativePlaceCity, registedPlaceCity, registedPlaceProvince, address,
			telephone, personalHead, randomCode, recivePhone;

	/**
	 * Turns the numeric place codes stored in personInfo back into names by scanning the code maps
	 * for a matching value. For example, if provinceCodes maps some name to 12 and
	 * getNativePlacePro() is "12", that name is shown; with no match the placeholder "省"
	 * (province) or "市" (city) is written instead.
	 */
	protected void showSavedPlaces() {
		if (personInfo == null) {
			personInfo = new PersonInfo();
		}
		// Any exception here, including a failed Integer cast of a map value, is printed and stops
		// the remaining labels from being set.
		try {
			// 显示户口省籍市始信息
			String str = "省";
			System.out.println(personInfo.getNativePlacePro()+"33333333333333333333");
			int naProv = CommonUtils.parseIntSafe(personInfo
					.getNativePlacePro());
			if (provinceCodes != null) {
				Set<String> provSet = provinceCodes.keySet();
				for (String prov : provSet) {
					// The first entry whose code matches wins, since the loop breaks there.
					if (((Integer) provinceCodes.get(prov)).intValue() == naProv) {
						str = prov;
						break;
					}
				}
				nativeProvView.setText(str);
			} else {
				// This only resets the local string; the label keeps whatever text it already had.
				str = "省";
			}
			Log.i("籍贯省：", str);
			int naCity = CommonUtils.parseIntSafe(personInfo
					.getNativePlaceCity());
			if (cityCodes != null) {
				// The whole city map is searched, not just the cities of the chosen province.
				Set<String> citySet = cityCodes.keySet();
				String cityStr = "市";
				for (String city : citySet) {
					if (((Integer) cityCodes.get(city)).intValue() == naCity) {
						cityStr = city;
						break;
					}
				}
				nativeCityView.setText(cityStr);
				Log.i("籍贯市：", cityStr);
			}
			int registProv = CommonUtils.parseIntSafe(personInfo
					.getRegistedPlacePro());
			if (provinceCodes != null) {
				Set<String> naProvSet = provinceCodes.keySet();
				String provStr = "省";
				for (String prov : naProvSet) {
					if (((Integer) provinceCodes.get(prov)).intValue() == registProv) {
						provStr = prov;
						break;
					}
				}
				registProvView.setText(provStr);
			}
			int registCity = CommonUtils.parseIntSafe(personInfo
					.getRegistedPlaceCity());
			if (cityCodes != null) {
				Set<String> citySet = cityCodes.keySet();
				String cityStr = "市";
				for (String city : citySet) {
					if (((Integer) cityCodes.get(city)).intValue() == registCity) {
						cityStr = city;
						break;
					}
				}
				registCityView.setText(cityStr);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * initViews must run first, because the load task, the listener binding and the region thread
	 * all rely on the fields it assigns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.borrow_person_info);
		initViews();
		loadProvinces();
		bindClickListeners();
		loadPlaceDataAsync();
	}

	/**
	 * Runs the region loading off the main thread, handing it this activity.
	 */
	private void loadPlaceDataAsync() {
		RegionLoader loader = new RegionLoader(this);
		loader.start();
	}

	/**
	 * Starts with a fresh PersonInfo and creates both dialogs. In the shared top bar it shows only
	 * the title and the back button.
	 */
	private void initViews() {
		personInfo = new PersonInfo();
		headPopup = new LoadingDialog2(context, null);
		dialogHelper = LoadingDialog.create(context);
		infoLayout = (RelativeLayout) findViewById(R.id.personinfo_layout);
		findViewById(R.id.top_bar).setVisibility(View.VISIBLE);
		findViewById(R.id.top_right_btn).setVisibility(View.GONE);
		findViewById(R.id.loading_progressBar).setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.top_mid_tv);
		leftBtn = (Button) findViewById(R.id.top_left_btn);
		submitBtn = (Button) findViewById(R.id.personinfo_submit_btn);
		headImage = (ImageView) findViewById(R.id.personinfo_headImg);
		changeHeadBtn = (Button) findViewById(R.id.personinfo_change_headicon_btn);

		realNameEdit = (EditText) findViewById(R.id.personinfo_realname_edt);
		identCodeEdit = (EditText) findViewById(R.id.personinfo_code_ident_edt);
		mobileEdit = (EditText) findViewById(R.id.personinfo_code_mobile_edt);
		authCodeEdit = (EditText) findViewById(R.id.personinfo_code_mobile_authen_edt);
		authCodeBtn = (Button) findViewById(R.id.personinfo_get_authen_code_btn);

		sexManRadio = (RadioButton) findViewById(R.id.personinfo_sex_rdg_man);
		sexWomanRadio = (RadioButton) findViewById(R.id.personinfo_sex_rdg_women);

		highestEduView = (TextView) findViewById(R.id.personinfo_highest_edu_tv);
		birthView = (TextView) findViewById(R.id.personinfo_date_birth_tv);

		schoolEdit = (EditText) findViewById(R.id.personinfo_school_edt);
		schoolYearView = (TextView) findViewById(R.id.personinfo_school_inyear_tv);

		marriedRadio = (RadioButton) findViewById(R.id.personinfo_or_marry_rdg1);
		unmarriedRadio = (RadioButton) findViewById(R.id.personinfo_or_marry_rdg0);
		hasChildRadio = (RadioButton) findViewById(R.id.personinfo_or_child_rdg1);
		noChildRadio = (RadioButton) findViewById(R.id.personinfo_or_child_rdg0);
		hasHouseRadio = (RadioButton) findViewById(R.id.personinfo_or_house_rdg1);
		noHouseRadio = (RadioButton) findViewById(R.id.personinfo_or_house_rdg0);
		hasHouseLoanRadio = (RadioButton) findViewById(R.id.personinfo_or_houseborrow_rdg1);
		noHouseLoanRadio = (RadioButton) findViewById(R.id.personinfo_or_houseborrow_rdg0);
		hasCarRadio = (RadioButton) findViewById(R.id.personinfo_or_car_rdg1);
		noCarRadio = (RadioButton) findViewById(R.id.personinfo_or_car_rdg0);
		hasCarLoanRadio = (RadioButton) findViewById(R.id.personinfo_or_carborrow_rdb1);
		noCarLoanRadio = (RadioButton) findViewById(R.id.personinfo_or_carborrow_rdb0);

		nativeProvView = (TextView) findViewById(R.id.personinfo_nativProv_tv);
		nativeCityView = (TextView) findViewById(R.id.personinfo_nativCity_tv);
		registProvView = (TextView) findViewById(R.id.personinfo_registProv_tv);
		registCityView = (TextView) findViewById(R.id.personinfo_registCity_tv);
		addressEdit = (EditText) findViewById(R.id.personinfo_live_addr_edt);
		phoneEdit = (EditText) findViewById(R.id.personinfo_code_phone_edt);

		titleView.setText("个人信息");
		provinceNames = new ArrayList();
	}

	private void bindClickListeners() {
		leftBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		authCodeBtn.setOnClickListener(this);

		highestEduView.setOnClickListener(this);
		schoolYearView.setOnClickListener(this);
		birthView.setOnClickListener(this);
		changeHeadBtn.setOnClickListener(this);

		// These ids are the same four place labels already held in fields.
		findViewById(R.id.personinfo_nativProv_tv).setOnClickListener(this);
		findViewById(R.id.personinfo_nativCity_tv).setOnClickListener(this);
		findViewById(R.id.personinfo_registProv_tv).setOnClickListener(this);
		findViewById(R.id.personinfo_registCity_tv).setOnClickListener(this);
	}

	private void loadProvinces() {
		PersonalInfoLoadTask task = new PersonalInfoLoadTask(this);
		task.execute(new String[0]);
	}

	/**
	 * Passes only when a code has been typed and personInfo already carries a receiving phone.
	 * Otherwise it toasts "enter the code" or "get a code first" respectively.
	 */
	private boolean checkRandomCode() {
		verifyCode = authCodeEdit.getText().toString();
		System.out.println("MyAccountPersonalInfoActivity.checkRandomCode()+验证码"
				+ personInfo.getRecivePhone());
		if (CommonUtils.isEmptyString(verifyCode)) {
			ViewUtil.showToast(context, "请输入验证码");
			return false;
		} else if (CommonUtils.isEmptyString(personInfo.getRecivePhone())) {
			ViewUtil.showToast(context, "请获取验证码");
			return false;
		}
		return true;
	}

	/**
	 * 收集表单内容，拼成提交用的 JSON 字符串
	 */
	final String buildSubmitJson() {

		// Each yes/no pair is read from its "yes" radio only, so when neither radio is checked the
		// negative value is sent.
		if (sexManRadio.isChecked()) {
			sex = "男";
		} else {
			sex = "女";
		}
		realName = ViewUtil.getTrimmedText(realNameEdit);
		idNo = ViewUtil.getTrimmedText(identCodeEdit);
		cellPhone = ViewUtil.getTrimmedText(mobileEdit);
		birthday = ViewUtil.getTrimmedText(birthView);
		school = ViewUtil.getTrimmedText(schoolEdit);
		eduStartDay = ViewUtil.getTrimmedText(schoolYearView);
		if (marriedRadio.isChecked()) {
			maritalStatus = "已婚";
		} else {
			maritalStatus = "未婚";
		}
		if (hasChildRadio.isChecked()) {
			hasChild = "有";
		} else {
			hasChild = "无";
		}
		if (hasHouseRadio.isChecked()) {
			hasHouse = "有";
		} else {
			hasHouse = "无";
		}
		if (hasHouseLoanRadio.isChecked()) {
			hasHouseLoan = "有";
		} else {
			hasHouseLoan = "无";
		}
		if (hasCarRadio.isChecked()) {
			hasCar = "有";
		} else {
			hasCar = "无";
		}
		if (hasCarLoanRadio.isChecked()) {
			hasCarLoan = "有";
		} else {
			hasCarLoan = "无";
		}
		highestEdu = ViewUtil.getTrimmedText(highestEduView);
		eduStartDay = ViewUtil.getTrimmedText(schoolYearView);
		nativePlaceProvince = ViewUtil.getTrimmedText(nativeProvView);
		registedPlaceCity = ViewUtil.getTrimmedText(registCityView);
		address = ViewUtil.getTrimmedText(addressEdit);
		telephone = ViewUtil.getTrimmedText(phoneEdit);

		// Guards the personInfo getters used in the JSON below.
		if (personInfo == null) {
			personInfo = new PersonInfo();
		}
		System.out.println(personInfo.getRegistedPlaceCity()
				+ "personInfo.getRegistedPlaceCity()");
		System.out.println(personInfo.getRegistedPlacePro()
				+ "personInfo.getRegistedPlacePro()");
		if (!CommonUtils.isEmptyString(personalHeadOverride)) {
			verifyCode = personalHeadOverride;
		}
		// Built by string concatenation. Only the free-text fields pass through escapeJson; the
		// rest are fixed words, picker text or stored codes. A null value is written as the text
		// null inside quotes, e.g. "nativePlacePro":"null" when no native province code was ever
		// set.
		return "{\"realName\":\"" + AppHelper.escapeJson(realName) + "\"," + "\"idNo\":\"" + AppHelper.escapeJson(idNo)
				+ "\"," + "\"cellPhone\":\"" + AppHelper.escapeJson(cellPhone) + "\", \"code\":\""
				+ AppHelper.escapeJson(verifyCode) + "\"," + "\"sex\":\"" + sex + "\","
				+ "\"birthday\":\"" + birthday + "\"," + "\"highestEdu\":\""
				+ highestEdu + "\"," + "\"eduStartDay\":\"" + eduStartDay
				+ "\"," + "\"school\":\"" + AppHelper.escapeJson(school) + "\","
				+ "\"maritalStatus\":\"" + maritalStatus + "\","
				+ "\"hasChild\":\"" + hasChild + "\"," + "\"hasHourse\":\""
				+ hasHouse + "\"," + "\"hasHousrseLoan\":\"" + hasHouseLoan
				+ "\"," + "\"hasCar\":\"" + hasCar + "\"," + "\"hasCarLoan\":\""
				+ hasCarLoan + "\"," + "\"nativePlacePro\":\""
				+ personInfo.getNativePlacePro() + "\","
				+ "\"nativePlaceCity\":\"" + personInfo.getNativePlaceCity()
				+ "\"," + "\"registedPlacePro\":\""
				+ personInfo.getRegistedPlacePro() + "\","
				+ "\"registedPlaceCity\":\""
				+ personInfo.getRegistedPlaceCity() + "\","
				+ "\"address\":\"" + AppHelper.escapeJson(address) + "\"," + "\"telephone\":\""
				+ AppHelper.escapeJson(telephone) + "\"," + "\"personalHead\":\"" + personalHead
				+ "\"," + "\"randomCode\":\"" + randomCode + "\","
				+ "\"recivePhone\":\"" + recivePhone + "\"}";
	}

	/**
	 * The == test compares references. It matches because onClick assigns this same literal to
	 * datePickTarget. Any other value, including null, fills the school-year label.
	 */
	@Override
	public void onDateSelected(String date) {// 监听时间选择器
		if (datePickTarget == "您的生日") {
			birthView.setText(date);
		} else {
			schoolYearView.setText(date);
		}
	}

	/**
	 * Each picker is opened with a title, and the picked map is keyed by that title, so the branch
	 * is chosen by which known key is present.
	 */
	@Override
	public void onItemSelected(Map pickedItem) {
		if (pickedItem.get(eduKey) != null) {
			highestEduView.setText((CharSequence) pickedItem.get(eduKey));
			return;
		} else if (pickedItem.get("籍贯省份") != null) {
			nativeProvView.setText((CharSequence) pickedItem.get("籍贯省份"));
			Set<String> cityKeySet = provinceCities.keySet();
			for (String key : cityKeySet) {
				// key is compared to the picked value by string equality, not by reference.
				if (key.equals(pickedItem.get("籍贯省份"))) {
					nativeCityNames = (List) provinceCities.get(key);
					nativeCityView.setText((CharSequence) nativeCityNames.get(0));
					return;
				}

			}
			nativeCityView.setText((CharSequence) nativeCityNames.get(0));
		} else if (pickedItem.get("籍贯城市") != null) {
			nativeCityView.setText((CharSequence) pickedItem.get("籍贯城市"));
			return;
		} else if (pickedItem.get("户口省份") != null) {
			registProvView.setText((CharSequence) pickedItem.get("户口省份"));
			Set<String> cityKeySet = provinceCities.keySet();
			for (String key : cityKeySet) {
				if (key.equals(pickedItem.get("户口省份"))) {
					registCityNames = (List) provinceCities.get(key);
					registCityView.setText((CharSequence) registCityNames.get(0));
					return;
				}

			}
			registCityView.setText((CharSequence) nativeCityNames.get(0));
		} else if (pickedItem.get("户口城市") != null) {
			registCityView.setText((CharSequence) pickedItem.get("户口城市"));
			return;
		}
	}

	/**
	 * The dialog is anchored to the native-province label whichever field opened it.
	 */
	private void showPickerDialog(List names, String title) {
		ListPickerDialog Dialog = new ListPickerDialog(context, names, title);
		Dialog.setItemSelectListener(this);
		Dialog.show(nativeProvView);
	}

	/**
	 * The offsets place the popup near the top centre of the head image: half its width minus 30
	 * across, and up by its height less 20. The upload thread starts at the same time.
	 */
	protected void showHeadPopup() {
		headPopup.showAsDropDown(headImage, headImage.getWidth() / 2 - 30,
				-headImage.getHeight() + 20);
		AvatarUploadThread thread = new AvatarUploadThread(this);
		thread.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/**
		 * 如果是直接从相册获取
		 */
		if (requestCode == PHOTO_PICKED_WITH_DATA && resultCode == -1
				&& data != null) {
			Uri uri = data.getData();
			String photo_path;
			int size;
			long dateTaken;
			String[] proj = { MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.SIZE,
					MediaStore.Images.Media.DATE_TAKEN };

			Cursor cursor = getContentResolver().query(uri, proj, null, null,
					null);
			// Only the first row of the query is read.
			cursor.moveToFirst();

			int column_index = cursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			int column_index_size = cursor
					.getColumnIndex(MediaStore.Images.Media.SIZE);
			int column_index_date = cursor
					.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);

			photo_path = cursor.getString(column_index);

			size = cursor.getInt(column_index_size);

			dateTaken = cursor.getLong(column_index_date);

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");

			cursor.close();

			// 按路径加载缩放后的图片
			headBitmap = AppHelper.loadScaledBitmap(photo_path, 500, 500);
			headImage.setImageBitmap(headBitmap);

		} else if (requestCode == PHOTO_PICKED_WITH_CAMERA && resultCode == -1
				&& data != null) {
			// Without mounted external storage the method returns here, so the Base64 and upload
			// step below is skipped.
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				ViewUtil.showToast(context, "你的内存卡不可用，不能保存当前照片");
				return;
			}
			Uri uri = data.getData();
			android.text.format.DateFormat DateFormat = new android.text.format.DateFormat();
			String photo_path2 = android.text.format.DateFormat.format(
					"yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))
					+ ".jpg";

			Toast.makeText(this, photo_path2, Toast.LENGTH_LONG).show();

			// For a camera result the bitmap arrives directly in the "data" extra rather than as a
			// file.
			Bitmap photo = (Bitmap) data.getExtras().get("data");
			// 新建目录
			new File("/mnt/sdcard/myImage/").mkdirs();
			// 设置路径
			String path = "/mnt/sdcard/myImage/" + photo_path2;
			try {
				headBitmap = photo;
				headImage.setImageBitmap(headBitmap);
			} catch (Exception e) {
				System.err.println("borrowDetail " + e.getMessage());
				e.printStackTrace();
			}
			

		}
		// This runs only for a successful gallery or camera result that did not return early.
		if (resultCode == -1 && data != null && (requestCode == PHOTO_PICKED_WITH_DATA
				|| requestCode == PHOTO_PICKED_WITH_CAMERA)) {
			headPath = CommonUtils.bitmapToBase64(headBitmap);
			showHeadPopup();
		}
	}

	@Override
	public void onClick(View view) {

		// Every clickable view registered in bindClickListeners is dispatched here by id.
		switch (view.getId()) {
		case R.id.top_left_btn:
			finish();
			break;
		case R.id.personinfo_highest_edu_tv:
			ListPickerDialog eduDialog = new ListPickerDialog(context,
					Arrays.asList(eduLevels), eduKey);
			eduDialog.setItemSelectListener(this);
			eduDialog.show(highestEduView);
			break;
		case R.id.personinfo_nativProv_tv:
			// Province choices come from provinceCities' keys, so their order follows HashMap
			// iteration and is not fixed.
			if (provinceCities != null && provinceCities.size() > 0) {
				List key = new ArrayList();
				Set<String> provinceKeySet = provinceCities.keySet();
				for (String province : provinceKeySet) {
					key.add(province);
				}
				showPickerDialog(key, "籍贯省份");
			} else {
				ViewUtil.showToast(context, "数据未加载完");
			}
			break;
		case R.id.personinfo_nativCity_tv:
			// A cached city list is reused. Otherwise it is looked up from the province label,
			// where the placeholder "省" means no province is chosen yet.
			if (nativeCityNames != null && nativeCityNames.size() > 0) {
				showPickerDialog(nativeCityNames, "籍贯城市");
			} else {
				String nativeProv = ViewUtil.getTrimmedText(nativeProvView);
				if (!nativeProv.equals("省")) {
					nativeCityNames = (List) provinceCities.get(nativeProv);
					showPickerDialog(nativeCityNames, "籍贯城市");
				} else {
					ViewUtil.showToast(context, "请先选择省份");
				}
			}
			break;
		case R.id.personinfo_registProv_tv:
			if (provinceCities != null && provinceCities.size() > 0) {
				List key = new ArrayList();
				Set<String> provinceKeySet = provinceCities.keySet();
				for (String province : provinceKeySet) {
					key.add(province);
				}
				showPickerDialog(key, "户口省份");
			} else {
				ViewUtil.showToast(context, "数据未加载完");
			}
			break;
		case R.id.personinfo_registCity_tv:
			if (registCityNames != null && registCityNames.size() > 0) {
				showPickerDialog(registCityNames, "户口城市");
			} else {
				String registProv = ViewUtil.getTrimmedText(registProvView);
				if (!registProv.equals("省")) {
					registCityNames = (List) provinceCities.get(registProv);
					showPickerDialog(registCityNames, "户口城市");
				} else {
					ViewUtil.showToast(context, "请先选择省份");
				}
			}
			break;
		case R.id.personinfo_submit_btn:
			// Each code defaults to "0" and is written into personInfo only when its label differs
			// from the placeholder, so an untouched label leaves the earlier stored value in
			// place. A name missing from the map becomes the string "null".
			String strNative = "" + 0;
			String strNativeCity = "" + 0;
			String strRegistProv = "" + 0;
			String strRegistCity = "" + 0;

			if (!ViewUtil.getTrimmedText(nativeProvView).equals("省")) {
				strNative = provinceCodes.get(ViewUtil
						.getTrimmedText(nativeProvView)) + "";
				personInfo.setNativePlacePro(strNative);
			}
			if (!ViewUtil.getTrimmedText(nativeCityView).equals("市")) {
				strNativeCity = cityCodes.get(ViewUtil
						.getTrimmedText(nativeCityView)) + "";
				personInfo.setNativePlaceCity(strNativeCity);
			}

			if (!ViewUtil.getTrimmedText(registProvView).equals("省")) {
				strRegistProv = provinceCodes.get(ViewUtil
						.getTrimmedText(registProvView)) + "";
				personInfo.setRegistedPlacePro(strRegistProv);
			}
			if (!ViewUtil.getTrimmedText(registCityView).equals("市")) {
				strRegistCity = cityCodes.get(ViewUtil
						.getTrimmedText(registCityView)) + "";
				personInfo.setRegistedPlaceCity(strRegistCity);
			}
			
			// The save task starts only after the code check passes; the place codes above are
			// stored either way.
			if (checkRandomCode()) {
				PersonalInfoSaveTask task = new PersonalInfoSaveTask(this);
				task.execute(new String[0]);
			}
			break;
		case R.id.personinfo_get_authen_code_btn:
			// The button's current label is handed to the countdown along with the button.
			String customText = ViewUtil.getTrimmedText(authCodeBtn);
			// 发送验证码到手机
			String mobileNo = "";
			// With authType "3" the number comes from cellPhone, last set by buildSubmitJson,
			// instead of the mobile field. authType starts as "".
			if (authType.equals("3")) {
				mobileNo = cellPhone;
			} else {
				mobileNo = ViewUtil.getTrimmedText(mobileEdit);
			}
			if (CommonUtils.isEmptyString(mobileNo)) {
				Toast.makeText(context, "手机号码不能为空", 0).show();
				return;
			}
			if (!AppHelper.isMobileNumber(mobileNo)) {
				Toast.makeText(context, "手机号码格式不正确", 0).show();
				return;
			}
			// The countdown starts right after the task is launched, without waiting for its
			// result.
			SendSmsCodeTask2 codeTask = new SendSmsCodeTask2(this);
			codeTask.execute(new String[0]);
			new SmsCountdown(context, authCodeBtn, customText).start();
			break;
		case R.id.personinfo_change_headicon_btn:
			new ImagePickDialog(context, "头像", 5).showAtLocation(headImage, Gravity.CENTER, 0, 0);
			break;
		case R.id.personinfo_date_birth_tv:
			// This literal is what onDateSelected compares against.
			datePickTarget = "您的生日";
			datePicker = new SelectDateDialog(context,
					R.style.webDialog, datePickTarget);
			datePicker.setOnDateSelectedListener(this);
			datePicker.show();
			break;
		case R.id.personinfo_school_inyear_tv:
			datePickTarget = "入学日期";
			datePicker = new SelectDateDialog(context,
					R.style.webDialog, datePickTarget);
			datePicker.setOnDateSelectedListener(this);
			datePicker.show();
			break;
		default:
			break;
		}
	}

	/**
	 * onActivityResult acts only on these two request codes.
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 0;
	private static final int PHOTO_PICKED_WITH_CAMERA = 1;

	/**
	 * Created as a field initializer with this activity, before onCreate runs.
	 */
	final Handler uiHandler = new PersonalInfoHandler(this);
}
