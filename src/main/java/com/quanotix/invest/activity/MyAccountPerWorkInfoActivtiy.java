/*
 * Shows a work-information form, lets the user fill choice fields from list pickers and submits
 * the result. onCreate starts AreaDataLoadThread and WorkInfoTask around view setup, then wires
 * clicks. Each picker's title is the key under which onItemSelected receives the chosen value. On
 * submit, validateForm gates the request, the chosen province and city names are turned into ids
 * on workInfo, and WorkInfoSaveTask starts, while buildWorkInfoJson turns the form into a JSON
 * string. showWorkArea does the reverse, mapping the ids stored in workInfo back to names. The
 * three area maps are read here but never assigned in this class.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanotix.invest.entity.WorkInfo;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.ItemSelectListener;
import com.quanotix.invest.view.ListPickerDialog;
import com.quanotix.invest.view.LoadingDialog;
import com.quanotix.invest.view.LoadingDialog2;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *	工作信息 
 */
public class MyAccountPerWorkInfoActivtiy extends Activity implements
		View.OnClickListener, ItemSelectListener {

	Button submitButton;
	TextView provinceView, cityView, professionView, companyTypeView,
			companyLineView, companyScaleView, monthIncomeView, workYearView;
	EditText unitNameEdit, jobEdit, companyPhoneEdit, companyAddressEdit,
			emailEdit, directContactNameEdit, directContactRelationEdit,
			directContactPhoneEdit, otherContactNameEdit,
			otherContactRelationEdit, otherContactPhoneEdit,
			moreContactNameEdit, moreContactRelationEdit, moreContactPhoneEdit;

	/**
	 * provinceIdMap and cityIdMap map a name to an Integer id (see the casts in showWorkArea).
	 * provinceCityMap maps a province name to its list of city names.
	 */
	protected HashMap provinceIdMap, cityIdMap, provinceCityMap;
	private List cityList;
	WorkInfo workInfo;
	LoadingDialog loadingDialog;
	LoadingDialog2 progressDialog;
	String orgName, occStatus, job, provinceName, cityName, companyType,
			companyLine, companyScale, monthlyIncome, workYear, companyTel,
			companyAddress, workEmail, directContactName,
			directContactRelation, directContactTel, otherContactName,
			otherContactRelation, otherContactTel, moreContactName,
			moreContactRelation, moreContactTel;

	Context context = this;

	private ViewUtil formUtils = new ViewUtil();

	List itemList;
	String pendingCode = "";
	String pendingName = "";
	String pendingValue = "";
	String pendingTag = "";

	private TextView titleView;
	private Button leftButton;

	private void initViews() {

		loadingDialog = LoadingDialog.create(context);
		progressDialog = new LoadingDialog2(context, null); 
		itemList = new ArrayList();
		workInfo = new WorkInfo();

		findViewById(R.id.top_bar).setVisibility(View.VISIBLE);
		findViewById(R.id.top_right_btn).setVisibility(View.GONE);
		findViewById(R.id.loading_progressBar).setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.top_mid_tv);
		leftButton = (Button) findViewById(R.id.top_left_btn);

		submitButton = (Button) findViewById(R.id.workinfo_submit_btn);
		unitNameEdit = (EditText) findViewById(R.id.workinfo_unit_name_edt);
		provinceView = (TextView) findViewById(R.id.workinfo_provinc_tv);
		professionView = (TextView) findViewById(R.id.workinfo_profession_tv);
		cityView = (TextView) findViewById(R.id.workinfo_city_tv);
		companyTypeView = (TextView) findViewById(R.id.workinfo_company_type_tv);
		companyLineView = (TextView) findViewById(R.id.workinfo_company_line_tv);
		companyScaleView = (TextView) findViewById(R.id.workinfo_company_scale_tv);
		monthIncomeView = (TextView) findViewById(R.id.workinfo_month_income_tv);
		workYearView = (TextView) findViewById(R.id.workinfo_work_year_tv);

		jobEdit = (EditText) findViewById(R.id.workinfo_job_edt);
		companyPhoneEdit = (EditText) findViewById(R.id.workinfo_company_phone_edt);
		companyAddressEdit = (EditText) findViewById(R.id.workinfo_company_addr_edt);
		emailEdit = (EditText) findViewById(R.id.workinfo_email_edt);

		directContactNameEdit = (EditText) findViewById(R.id.workinfo_direct_contact_name_edt);
		directContactRelationEdit = (EditText) findViewById(R.id.workinfo_direct_contact_relative_edt);
		directContactPhoneEdit = (EditText) findViewById(R.id.workinfo_direct_contact_phone_edt);
		otherContactNameEdit = (EditText) findViewById(R.id.workinfo_other_contact_name_edt);
		otherContactRelationEdit = (EditText) findViewById(R.id.workinfo_other_contact_relat_edt);
		otherContactPhoneEdit = (EditText) findViewById(R.id.workinfo_other_contact_phone_edt);
		moreContactNameEdit = (EditText) findViewById(R.id.workinfo_more_contact_name_edt);
		moreContactRelationEdit = (EditText) findViewById(R.id.workinfo_more_contact_relat_edt);
		moreContactPhoneEdit = (EditText) findViewById(R.id.workinfo_more_contact_phone_edt);

		titleView.setText("工作信息");

	}

	private ListPickerDialog pickerDialog;

	/**
	 * Every picker is anchored to the title bar view; its title is also the key of the map passed
	 * to onItemSelected.
	 */
	private void showPicker(List list, String title) { // 显示选择List
		// A new dialog is built on each call and replaces the previous reference, so only the
		// latest picker reports back.
		pickerDialog = new ListPickerDialog(context, list, title);
		pickerDialog.setItemSelectListener(this);
		pickerDialog.show(titleView);
	}

	private void loadCityData() {
		new WorkInfoTask(this).execute(new String[0]);
	}

	private void loadProvinceData() {
		new AreaDataLoadThread(this).start();
	}

	private void bindClickListeners() {
		leftButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		provinceView.setOnClickListener(this);
		cityView.setOnClickListener(this);
		professionView.setOnClickListener(this);
		companyTypeView.setOnClickListener(this);
		companyLineView.setOnClickListener(this);
		companyScaleView.setOnClickListener(this);
		monthIncomeView.setOnClickListener(this);
		workYearView.setOnClickListener(this);
	}

	@Override
	public void onItemSelected(Map map) {
		// Only the first key that is present is handled. Choosing a province also swaps cityList
		// to that province's cities and shows the first city, so the city field always belongs to
		// the current province.
		if (map.get("省份") != null) {
			provinceView.setText((CharSequence) map.get("省份"));
			Set keySet = provinceCityMap.keySet();
			Iterator iterator = keySet.iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				if (key.equals(map.get("省份"))) {
					cityList = (List) provinceCityMap.get(key);
					cityView.setText((CharSequence) cityList.get(0));
					break;
				}
			}

		} else if (map.get("城市") != null) {
			cityView.setText((CharSequence) map.get("城市"));
		} else if (map.get("职业") != null) {
			professionView.setText((CharSequence) map.get("职业"));
		} else if (map.get("公司性质") != null) {
			companyTypeView.setText((CharSequence) map.get("公司性质"));
		} else if (map.get("公司行业") != null) {
			companyLineView.setText((CharSequence) map.get("公司行业"));
		} else if (map.get("公司规模") != null) {
			companyScaleView.setText((CharSequence) map.get("公司规模"));
		} else if (map.get("月收入") != null) {
			monthIncomeView.setText((CharSequence) map.get("月收入"));
		} else if (map.get("工作年限") != null) {
			workYearView.setText((CharSequence) map.get("工作年限"));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn: {
			finish();
			break;
		}
		case R.id.workinfo_provinc_tv: {
			// The list follows HashMap key order, so provinces appear in no fixed or sorted order.
			if (provinceCityMap != null && provinceCityMap.size() > 0) {
				List provinceList = new ArrayList();
				Set keySet = provinceCityMap.keySet();
				Iterator iterator = keySet.iterator();
				while (iterator.hasNext()) {
					String i = (String) iterator.next();
					provinceList.add(i);
				}
				showPicker(provinceList, "省份");
			} else {
				ViewUtil.showToast(context, "数据未加载完");
			}

			break;
		}

		case R.id.workinfo_city_tv: {
			// cityList is set once a province has been picked. Otherwise it is looked up from the
			// province text, and the placeholder "省" means no province has been chosen yet.
			if (cityList != null && cityList.size() > 0) {
				showPicker(cityList, "城市");
			} else {
				String provinceKey = ViewUtil.getTrimmedText(provinceView);
				if (!provinceKey.equals("省")) {
					cityList = (List) provinceCityMap.get(provinceKey);
					showPicker(cityList, "城市");
				} else {
					ViewUtil.showToast(context, "请先选择省份");
				}
			}
			break;
		}

		case R.id.workinfo_profession_tv: {
			showPicker(getProfessionList(), "职业");

			break;
		}

		case R.id.workinfo_company_type_tv: {
			showPicker(getCompanyTypeList(), "公司性质");

			break;
		}
		case R.id.workinfo_company_line_tv: {
			showPicker(getCompanyLineList(), "公司行业");
			break;
		}
		case R.id.workinfo_company_scale_tv: {
			showPicker(getCompanyScaleList(), "公司规模");
			break;
		}
		case R.id.workinfo_month_income_tv: {
			showPicker(getMonthlyIncomeList(), "月收入");
			break;
		}
		case R.id.workinfo_work_year_tv: {
			showPicker(getWorkYearList(), "工作年限");
			break;
		}
		case R.id.workinfo_submit_btn: {
			if (validateForm()) {
				// The placeholders "省" and "市" mean nothing was chosen, so workInfo keeps its
				// earlier id. A name missing from the id map concatenates to the text "null".
				if (!ViewUtil.getTrimmedText(provinceView).equals("省")) {
					workInfo.setWorkPro(provinceIdMap.get(ViewUtil
							.getTrimmedText(provinceView))
							+ "");
				}
				if (!ViewUtil.getTrimmedText(cityView).equals("市"))
					workInfo.setWorkCity(cityIdMap.get(ViewUtil
							.getTrimmedText(cityView))
							+ "");

				new WorkInfoSaveTask(this).execute(new String[0]);
			}
			break;
		}
		}
	}

	/**
	 * Checks run in a fixed order (company name, monthly income, job), and the first blank one
	 * stops with a toast. Only the job field also gets focus and the keyboard; all other fields
	 * are optional.
	 */
	private boolean validateForm() {
		if (ViewUtil.isBlank(unitNameEdit)) {
			ViewUtil.showToast(context, "请输入公司名称");
			return false;
		}
		if (ViewUtil.isBlank(monthIncomeView)) {
			ViewUtil.showToast(context, "请选择月收入");
			return false;
		}
		if (ViewUtil.isBlank(jobEdit)) {
			ViewUtil.showToast(context, "请输入职位");
			ViewUtil.focusAndShowKeyboard(jobEdit);
			return false;
		}

		return true;
	}

	// Shows the province and city names matching the loaded work info ids
	final void showWorkArea() {
		// Each lookup is a linear scan of values. For example, provinceIdMap {"A"=11} with workPro
		// "11" shows "A". With no match, or a null province map, the province placeholder "省" is
		// shown. The city text changes only when cityIdMap is non-null.
		try {
			int provinceId = CommonUtils.parseIntSafe(workInfo.getWorkPro());
			String province = "省";
			if (provinceIdMap != null) {
				Iterator iterator = provinceIdMap.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (((Integer) provinceIdMap.get(key)).intValue() == provinceId) {
						province = key;
						break;
					}
				}
			}
			provinceView.setText(province);
			Log.i("工作省：", province);
			int cityId = CommonUtils.parseIntSafe(workInfo.getWorkCity());
			if (cityIdMap != null) {
				String city = "市";
				Iterator iterator = cityIdMap.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (((Integer) cityIdMap.get(key)).intValue() == cityId) {
						city = key;
						break;
					}
				}
				cityView.setText(city);
				Log.i("工作市：", city);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.borrow_work_info);
		loadProvinceData();
		initViews();
		loadCityData();
		bindClickListeners();
	}

	private List getProfessionList() {
		return Arrays.asList(new String[] { "工薪阶层", "私营企业主", "网络商家", "其他" });
	}

	private List getCompanyTypeList() {
		return Arrays.asList(new String[] { "事业单位", "国家单位", "央企（包括下级单位）",
				"地方国资委直属企业", "世界500强（包括合资企业及下级企业）", "外资企业（包括合资企业）",
				"一般上市公司（包括国外上市公司）", "一般民营企业" });
	}

	private List getCompanyLineList() {
		return Arrays.asList(new String[] { "农、林、牧、渔业", "采矿业",
				"电力、热力、燃气及水的生产和供应业", "制造业 ", "教育", "建筑业",
				"交通运输、仓储业和邮政业 ", "信息传输、计算机服务和软件业", "批发和零售业",
				"住宿、餐饮业", "金融、保险业", "房地产业", "文化、体育、娱乐业", "综合（含投资类、主业不明显",
				"其它" });
	}

	private List getCompanyScaleList() {
		return Arrays
				.asList(new String[] { "50人以下", "50-100人", "100-500人", "500人以上" });
	}

	private List getMonthlyIncomeList() {
		return Arrays.asList(new String[] { "1000以下", "1000-2000", "2000-5000",
				"5000-10000", "10000-20000" });
	}

	private List getWorkYearList() {
		return Arrays.asList(new String[] { "1年", "1-3年", "3-5年", "5年以上" });
	}

	// Escapes a value for use inside a JSON string literal
	private static String escapeJson(String value) {
		// JSONObject.quote returns the value escaped and wrapped in double quotes, and the
		// substring drops those two quotes. For example, a"b becomes "a\"b", and this returns
		// a\"b. A null input returns null, which the caller concatenates as null.
		if (value == null) {
			return null;
		}
		String quoted = JSONObject.quote(value);
		return quoted.substring(1, quoted.length() - 1);
	}
 
	final String buildWorkInfoJson() { 
		 orgName= ViewUtil
				.getTrimmedText(unitNameEdit);
		 occStatus= ViewUtil
				.getTrimmedText(professionView);///职业	 
		 provinceName= ViewUtil
				.getTrimmedText(provinceView);
		 cityName= ViewUtil
				.getTrimmedText(cityView);
		 companyType= ViewUtil
				.getTrimmedText(companyTypeView);
		 companyLine= ViewUtil
				.getTrimmedText(companyLineView);
		 companyScale= ViewUtil.getTrimmedText(companyScaleView);
		 monthlyIncome= ViewUtil
				.getTrimmedText(monthIncomeView);
		 workYear= ViewUtil.getTrimmedText(workYearView);
		 job= ViewUtil.getTrimmedText(jobEdit);
		 companyTel= ViewUtil.getTrimmedText(companyPhoneEdit);
		 companyAddress= ViewUtil
				.getTrimmedText(companyAddressEdit);
		 workEmail= ViewUtil.getTrimmedText(emailEdit);

		 directContactName= ViewUtil
				.getTrimmedText(directContactNameEdit);
		 directContactRelation= ViewUtil
				.getTrimmedText(directContactRelationEdit);
		 directContactTel= ViewUtil
				.getTrimmedText(directContactPhoneEdit);

		 otherContactName= ViewUtil
				.getTrimmedText(otherContactNameEdit);
		 otherContactRelation= ViewUtil
				.getTrimmedText(otherContactRelationEdit);
		 otherContactTel= ViewUtil
				.getTrimmedText(otherContactPhoneEdit);

		 moreContactName= ViewUtil
				.getTrimmedText(moreContactNameEdit);
		 moreContactRelation= ViewUtil
				.getTrimmedText(moreContactRelationEdit);
		 moreContactTel= ViewUtil
				.getTrimmedText(moreContactPhoneEdit); 
		// Every form value is read into the matching field first, a side effect other code can
		// observe. workPro and workCity come from workInfo unescaped, as set on submit. Every
		// value is written as a JSON string, so the ids are quoted too.
		return "{\"orgName\":\"" + escapeJson(orgName) + "\"" + 
				",\"occStatus\":\"" + escapeJson(occStatus) + "\"" + 
				",\"workPro\":\"" + workInfo.getWorkPro() + "\"" +  
				", \"workCity\":\"" + workInfo.getWorkCity()+ "\"" + 
				",\"companyType\":\"" + escapeJson(companyType) + "\"" + 
				",\"companyLine\":\"" + escapeJson(companyLine) + "\"" + 
				",\"companyScale\":\"" + escapeJson(companyScale) + "\"" + 
				",\"job\":\"" + escapeJson(job) + "\"" + 
				",\"monthlyIncome\":\"" + escapeJson(monthlyIncome) + "\"" + 
				",\"workYear\":\"" + escapeJson(workYear) + "\"" + 
				",\"companyTel\":\"" + escapeJson(companyTel) + "\"" + 
				",\"workEmail\":\"" + escapeJson(workEmail) + "\"" + 
				",\"companyAddress\":\"" + escapeJson(companyAddress) + "\"" + 
				",\"directedName\":\"" + escapeJson(directContactName) + "\"" + 
				",\"directedRelation\":\"" + escapeJson(directContactRelation)
				+ "\"" + ",\"directedTel\":\"" + escapeJson(directContactTel)
				+ "\"" + ",\"otherName\":\"" + escapeJson(otherContactName)
				+ "\"" + ",\"otherRelation\":\"" + escapeJson(otherContactRelation)
				+ "\"" + ",\"otherTel\":\"" + escapeJson(otherContactTel)
				+ "\"" + ",\"moredName\":\"" + escapeJson(moreContactName)
				+ "\"" + ",\"moredRelation\":\"" + escapeJson(moreContactRelation)
				+ "\"" + ",\"moredTel\":\"" + escapeJson(moreContactTel)
				+ "\"" + "}"; 
		 
	}

	/**
	 * The handler is created at construction with a reference to this activity, before onCreate
	 * runs.
	 */
	final Handler handler = new WorkInfoHandler(this);

}
