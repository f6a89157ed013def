/*
 * Drives a work-information form. initViews binds every field, starts a WorkInfoLoader, and either
 * reuses the activity's cached province and city maps or starts a ProvCityLoadThread. Background
 * threads report back through a WorkInfoHandler, which calls showWorkInfo and showCityAndProvince
 * on its own thread. Pickers open through ListPickerDialog and return in onItemSelected, keyed by
 * dialog title. On submit, fillWorkInfo checks the required fields and copies the text fields,
 * onClick copies the picker choices and turns province and city names into ids, and then a
 * WorkInfoSubmitter runs.
 */
package com.quanotix.invest.borrow;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanotix.invest.activity.BorrowDetailActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.WorkInfo;
import com.quanotix.invest.base.BaseLoadingView;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.ItemSelectListener;
import com.quanotix.invest.view.ListPickerDialog;
import com.quanotix.invest.view.LoadingDialog2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WorkInfoFragment extends BaseLoadingView implements
		android.view.View.OnClickListener, ItemSelectListener {
	final String TAG = WorkInfoFragment.class.getSimpleName();

	/**
	 * Built during field initialisation, so the implicit Handler constructor binds it to the
	 * Looper of the thread that creates the fragment; background threads post to it instead of
	 * touching views themselves.
	 */
	Handler handler = new WorkInfoHandler(this);
	Context context;
	WorkInfo workInfo;
	private ListPickerDialog selectDialog;
	/**
	 * City names for the currently chosen province, taken from provinceCityMap; null until a
	 * province is picked or the city label is first clicked with a province shown.
	 */
	private List cities = null;
	/**
	 * Set when a province/city load starts; ProvCityLoadThread clears it only when the load
	 * returns no provinces.
	 */
	boolean provCityLoading;
	boolean workInfoLoaded;
	/**
	 * provinceCityMap maps a province name to a List of city names; provinceIdMap and cityIdMap
	 * map a name to an Integer id, used both on submit and to turn stored ids back into names.
	 */
	Map provinceCityMap;
	Map provinceIdMap = new HashMap();
	Map cityIdMap = new HashMap();
	LoadingDialog2 loadingDialog;
	View submitView;
	BorrowDetailActivity borrowDetailActivity;
	/**
	 * A status value of "3" makes showWorkInfo lock the matching group of fields.
	 */
	String workInfoStatus = "";
	String directContactStatus = "";
	String otherContactStatus = "";
	String moreContactStatus = "";
	private ViewUtil formUtils = new ViewUtil();
	/**
	 * Views disabled so far; the list only grows, so each later lock pass also re-disables the
	 * groups added before it.
	 */
	private List lockedViews = new ArrayList();

	/**
	 * The context must be the BorrowDetailActivity itself because it is cast here, and that
	 * activity holds the shared province/city cache.
	 */
	public WorkInfoFragment(Context ctx, View rootView) {
		this.context = ctx;
		borrowDetailActivity = (BorrowDetailActivity) context;
		this.rootView = rootView;
	}

	private View rootView;

	private View findChildView(View root, int id) {
		return root.findViewById(id);
	}

	/**
	 * Both picker helpers anchor on emailEdt, and the titles passed to them are the same strings
	 * that onItemSelected looks up as result keys.
	 */
	private void showListDialog(List data, String title) {
		this.selectDialog = new ListPickerDialog(context, data, title);
		this.selectDialog.setItemSelectListener(this);
		this.selectDialog.show(emailEdt);
	}

	private void showArrayDialog(String[] data, String title) {
		this.selectDialog = new ListPickerDialog(context, Arrays.asList(data),
				title);
		this.selectDialog.setItemSelectListener(this);
		this.selectDialog.show(emailEdt);
	}

	/**
	 * Skips the fetch only when a map already exists and provCityLoading is false; otherwise it
	 * flags the load and starts a ProvCityLoadThread.
	 */
	private void loadProvCity() {
		Log.w(TAG, "loadProvCity() ");
		if (provinceCityMap != null && !provCityLoading) {
			return;
		}
		provCityLoading = true;
		new ProvCityLoadThread(this).start();
	}

	/**
	 * Skipped when either the inherited loaded flag or workInfoLoaded is set; otherwise a fresh
	 * WorkInfo replaces any earlier one before the WorkInfoLoader starts.
	 */
	private void loadWorkInfo() {
		if (loaded) {
			return;
		}
		if (workInfoLoaded) {
			return;
		}
		this.workInfo = new WorkInfo();
		new WorkInfoLoader(this).start();
	}

	/**
	 * Disables the tapped button and shows a loading dialog, anchored on the city label's parent,
	 * before the submitter thread starts, so the button cannot fire a second click while the
	 * request runs.
	 */
	private void submitWorkInfo() {
		this.submitView.setEnabled(false);
		this.loadingDialog = new LoadingDialog2(this.context, null);
		this.loadingDialog.show(cityTv.getParent());

		new WorkInfoSubmitter(this).start();
	}

	/**
	 * Checks the three required fields in order (company name, monthly income, job) and at the
	 * first blank one shows a toast and returns false; only the job field also gets focus and the
	 * keyboard. Every other text field is optional: its trimmed text is copied into workInfo only
	 * when it is non-blank, so a blank field leaves the earlier value in place.
	 */
	private boolean fillWorkInfo() {
		if (ViewUtil.isBlank(unitNameEdt)) {
			ViewUtil.showToast(this.context, "请输入公司名称");
			return false;
		} else if (ViewUtil.isBlank(monthlyIncomeTv)) {
			ViewUtil.showToast(this.context, "请选择月收入");
			return false;
		} else if (ViewUtil.isBlank(jobEdt)) {
			ViewUtil.showToast(this.context, "请输入职位");
			ViewUtil.focusAndShowKeyboard(jobEdt);
			return false;
		} else if (ViewUtil.isBlank(companyPhoneEdt)) {
		} else {
			// Reached only when the three required checks pass and the phone is non-blank; a blank
			// phone falls through and leaves companyTel unchanged.
			workInfo.setCompanyTel(ViewUtil.getTrimmedText(companyPhoneEdt));
		}

		if (ViewUtil.isBlank(companyAddrEdt))
			;
		else {
			workInfo.setCompanyAddress(ViewUtil.getTrimmedText(companyAddrEdt));
		}
		if (ViewUtil.isBlank(emailEdt))
			;
		else {
			workInfo.setWorkEmail(ViewUtil.getTrimmedText(emailEdt));
		}

		if (ViewUtil.isBlank(directContactNameEdt))
			;
		else {
			workInfo
					.setDirectedName(ViewUtil.getTrimmedText(directContactNameEdt));
		}

		if (ViewUtil.isBlank(directContactRelationEdt))
			;
		else {
			workInfo
					.setDirectedRelation(ViewUtil
							.getTrimmedText(directContactRelationEdt));
		}
		if (ViewUtil.isBlank(directContactPhoneEdt))
			;
		else {
			workInfo.setDirectedTel(ViewUtil
					.getTrimmedText(directContactPhoneEdt));
		}

		if (ViewUtil.isBlank(otherContactNameEdt))
			;
		else {
			workInfo.setOtherName(ViewUtil.getTrimmedText(otherContactNameEdt));
		}
		if (ViewUtil.isBlank(otherContactRelationEdt))
			;
		else {
			workInfo.setOtherRelation(ViewUtil
					.getTrimmedText(otherContactRelationEdt));
		}
		if (ViewUtil.isBlank(otherContactPhoneEdt))
			;
		else {
			workInfo
					.setOtherTel(ViewUtil.getTrimmedText(otherContactPhoneEdt));
		}

		if (ViewUtil.isBlank(this.moreContactNameEdt))
			;
		else {
			workInfo
					.setMoredName(ViewUtil.getTrimmedText(this.moreContactNameEdt));
		}
		if (ViewUtil.isBlank(this.moreContactRelationEdt))
			;
		else {
			workInfo.setMoredRelation(ViewUtil
					.getTrimmedText(this.moreContactRelationEdt));
		}
		if (ViewUtil.isBlank(moreContactPhoneEdt))
			;
		else {
			workInfo
					.setMoredTel(ViewUtil.getTrimmedText(this.moreContactPhoneEdt));
		}

		return true;
	}

	/**
	 * Turns the stored city and province ids back into names by scanning cityIdMap and
	 * provinceIdMap for an entry whose Integer value equals the id, and keeps the placeholders "市"
	 * and "省" when nothing matches. For example, workCity "12" becomes 12, and the name mapped to
	 * 12 is shown. Any exception, such as a value that is not an Integer, is printed, and the
	 * labels not yet set keep their text.
	 */
	protected void showCityAndProvince() {
		try {
			int cityId = CommonUtils
					.parseIntSafe(this.workInfo.getWorkCity());
			String cityName = "市";
			if (this.cityIdMap != null) {
				Iterator iter2 = this.cityIdMap.keySet().iterator();

				while (iter2.hasNext()) {
					String name = (String) iter2.next();
					int id = ((Integer) this.cityIdMap.get(name)).intValue();
					if (id == cityId) {
						cityName = name;
						break;
					}
				}
			}

			this.cityTv.setText(cityName);

			int provId = CommonUtils
					.parseIntSafe(this.workInfo.getWorkPro());
			String provName = "省";
			if (this.provinceIdMap != null) {
				Iterator iter2 = this.provinceIdMap.keySet().iterator();

				while (iter2.hasNext()) {
					String name = (String) iter2.next();
					int id = ((Integer) this.provinceIdMap.get(name))
							.intValue();
					if (id == provId) {
						provName = name;
						break;
					}
				}
				// The province label is updated only when provinceIdMap is non-null, while the
				// city label above is set in every case that reaches it.
				this.provinceTv.setText(provName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches on the first result key present, checked in the order below; each key is a dialog
	 * title passed from onClick.
	 */
	@Override
	public void onItemSelected(Map resultMap) {
		if (resultMap.get("职业") != null) {
			this.professionTv.setText((CharSequence) resultMap.get("职业"));
		} else if (resultMap.get("公司行业") != null) {
			this.companyLineTv.setText((CharSequence) resultMap.get("公司行业"));
		} else if (resultMap.get("公司性质") != null) {
			this.companyTypeTv.setText((CharSequence) resultMap.get("公司性质"));
		} else if (resultMap.get("公司规模") != null) {
			this.companyScaleTv
					.setText((CharSequence) resultMap.get("公司规模"));
		} else if (resultMap.get("工作年限") != null) {
			this.workYearTv.setText((CharSequence) resultMap.get("工作年限"));
		} else if (resultMap.get("月收入") != null) {
			this.monthlyIncomeTv
					.setText((CharSequence) resultMap.get("月收入"));
		} else {
			Iterator iter;
			String key;
			// When a matching province key is found, its city list is stored and its first city is
			// preselected, so the city label follows the new province. If no key matches, the
			// first entry of the previously stored city list is shown instead.
			if (resultMap.get("工作省份") != null) {
				this.provinceTv.setText((CharSequence) resultMap.get("工作省份"));
				iter = this.provinceCityMap.keySet().iterator();
				while (iter.hasNext()) {
					key = (String) iter.next();
					if (!key.equals(resultMap.get("工作省份")))
						continue;
					this.cities = ((List) this.provinceCityMap.get(key));
					this.cityTv.setText((CharSequence) this.cities.get(0));

					return;
				}

				this.cityTv.setText((CharSequence) this.cities.get(0));
			} else if (resultMap.get("工作城市") != null) {
				this.cityTv.setText((CharSequence) resultMap.get("工作城市"));
			}
		}
	}

	/**
	 * Copies every WorkInfo field into the form, then locks each group whose status is "3": work
	 * details, direct contact, other contact and extra contact. A locked view can no longer take
	 * focus by touch, is disabled and is not clickable. When all four statuses are "3", the submit
	 * button is locked as well.
	 */
	protected void showWorkInfo() {
		this.emailEdt.setText(this.workInfo.getWorkEmail());
		this.jobEdt.setText(this.workInfo.getJob());
		this.companyTypeTv.setText(this.workInfo.getCompanyType());
		this.companyLineTv.setText(this.workInfo.getCompanyLine());
		this.companyScaleTv.setText(this.workInfo.getCompanyScale());
		this.companyAddrEdt.setText(this.workInfo.getCompanyAddress());
		this.companyPhoneEdt.setText(this.workInfo.getCompanyTel());

		this.directContactNameEdt.setText(this.workInfo.getDirectedName());
		this.directContactPhoneEdt.setText(this.workInfo.getDirectedTel());
		this.directContactRelationEdt.setText(this.workInfo
				.getDirectedRelation());
		this.otherContactNameEdt.setText(this.workInfo.getOtherName());
		this.otherContactPhoneEdt.setText(this.workInfo.getOtherTel());
		this.otherContactRelationEdt.setText(this.workInfo.getOtherRelation());
		this.moreContactNameEdt.setText(this.workInfo.getMoredName());
		this.moreContactPhoneEdt.setText(this.workInfo.getMoredTel());
		this.moreContactRelationEdt.setText(this.workInfo.getMoredRelation());

		this.professionTv.setText(this.workInfo.getProfession());
		this.workYearTv.setText(this.workInfo.getWorkYear());
		this.monthlyIncomeTv.setText(this.workInfo.getMonthlyIncome());
		this.unitNameEdt.setText(this.workInfo.getOrgName());

		if (this.workInfoStatus.equals("3")) {
			this.lockedViews.add(this.unitNameEdt);
			this.lockedViews.add(this.professionTv);
			this.lockedViews.add(this.companyTypeTv);
			this.lockedViews.add(this.companyLineTv);
			this.lockedViews.add(this.companyScaleTv);
			this.lockedViews.add(this.provinceTv);
			this.lockedViews.add(this.cityTv);
			this.lockedViews.add(this.monthlyIncomeTv);
			this.lockedViews.add(this.workYearTv);
			this.lockedViews.add(this.jobEdt);
			this.lockedViews.add(this.emailEdt);
			this.lockedViews.add(this.companyPhoneEdt);
			this.lockedViews.add(this.companyAddrEdt);
			// Walks the whole accumulated list, not just the views added just above.
			for (View v : (List<View>) this.lockedViews) {
				v.setFocusableInTouchMode(false);
				v.setEnabled(false);
				v.setClickable(false);
			}
		}

		if (this.directContactStatus.equals("3")) {
			this.lockedViews.add(this.directContactNameEdt);
			this.lockedViews.add(this.directContactRelationEdt);
			this.lockedViews.add(this.directContactPhoneEdt);
			for (View v : (List<View>) this.lockedViews) {
				v.setFocusableInTouchMode(false);
				v.setEnabled(false);
				v.setClickable(false);
			}
		}

		if (this.otherContactStatus.equals("3")) {
			this.lockedViews.add(this.otherContactNameEdt);
			this.lockedViews.add(this.otherContactRelationEdt);
			this.lockedViews.add(this.otherContactPhoneEdt);
			for (View v : (List<View>) this.lockedViews) {
				v.setFocusableInTouchMode(false);
				v.setEnabled(false);
				v.setClickable(false);
			}
		}

		if (this.moreContactStatus.equals("3")) {
			this.lockedViews.add(this.moreContactNameEdt);
			this.lockedViews.add(this.moreContactRelationEdt);
			this.lockedViews.add(this.moreContactPhoneEdt);
			for (View v : (List<View>) this.lockedViews) {
				v.setFocusableInTouchMode(false);
				v.setEnabled(false);
				v.setClickable(false);
			}
		}

		if ((this.workInfoStatus.equals("3") && (this.directContactStatus
				.equals("3")))
				&& (this.otherContactStatus.equals("3"))
				&& (this.moreContactStatus.equals("3"))) {
			this.lockedViews.add(submitBtn);
			for (View v : (List<View>) this.lockedViews) {
				v.setFocusableInTouchMode(false);
				v.setEnabled(false);
				v.setClickable(false);
			}
		}
	}

	private TextView professionTv;

	private TextView provinceTv;

	private TextView cityTv;

	private TextView companyTypeTv;

	private TextView companyLineTv;

	private TextView companyScaleTv;

	private TextView workYearTv;

	private TextView monthlyIncomeTv;

	private EditText unitNameEdt;

	private EditText companyAddrEdt;

	private EditText jobEdt;

	private EditText emailEdt;

	private EditText companyPhoneEdt;

	private EditText directContactNameEdt;

	private EditText directContactRelationEdt;

	private EditText directContactPhoneEdt;

	private EditText otherContactNameEdt;

	private EditText otherContactRelationEdt;

	private EditText otherContactPhoneEdt;

	private Button submitBtn;

	private EditText moreContactNameEdt;

	private EditText moreContactRelationEdt;

	private EditText moreContactPhoneEdt;

	/**
	 * Has to run before any method that reads the view fields, since it fills all of them from
	 * rootView and registers this class as the click listener for the picker labels and the submit
	 * button.
	 */
	public void initViews() {
		unitNameEdt = (EditText) findChildView(this.rootView,
				R.id.workinfo_unit_name_edt);

		provinceTv = (TextView) findChildView(this.rootView,
				R.id.workinfo_provinc_tv);
		provinceTv.setOnClickListener(this);
		cityTv = (TextView) findChildView(this.rootView,
				R.id.workinfo_city_tv);
		cityTv.setOnClickListener(this);
		professionTv = (TextView) findChildView(this.rootView,
				R.id.workinfo_profession_tv);
		professionTv.setOnClickListener(this);
		companyTypeTv = (TextView) findChildView(this.rootView,
				R.id.workinfo_company_type_tv);
		companyLineTv = (TextView) findChildView(this.rootView,
				R.id.workinfo_company_line_tv);
		companyScaleTv = (TextView) findChildView(this.rootView,
				R.id.workinfo_company_scale_tv);
		workYearTv = (TextView) findChildView(this.rootView,
				R.id.workinfo_work_year_tv);
		monthlyIncomeTv = (TextView) findChildView(
				this.rootView, R.id.workinfo_month_income_tv);
		submitBtn = (Button) findChildView(this.rootView,
				R.id.workinfo_submit_btn);

		workYearTv.setOnClickListener(this);
		monthlyIncomeTv.setOnClickListener(this);
		companyTypeTv.setOnClickListener(this);
		companyLineTv.setOnClickListener(this);
		companyScaleTv.setOnClickListener(this);
		submitBtn.setOnClickListener(this);

		companyPhoneEdt = (EditText) findChildView(this.rootView,
				R.id.workinfo_company_phone_edt);
		companyAddrEdt = (EditText) findChildView(this.rootView,
				R.id.workinfo_company_addr_edt);
		emailEdt = (EditText) findChildView(this.rootView,
				R.id.workinfo_email_edt);
		jobEdt = (EditText) findChildView(this.rootView, R.id.workinfo_job_edt);

		directContactNameEdt = (EditText) findChildView(this.rootView,
				R.id.workinfo_direct_contact_name_edt);
		directContactRelationEdt = (EditText) findChildView(this.rootView,
				R.id.workinfo_direct_contact_relative_edt);
		directContactPhoneEdt = (EditText) findChildView(this.rootView,
				R.id.workinfo_direct_contact_phone_edt);
		otherContactNameEdt = (EditText) findChildView(this.rootView,
				R.id.workinfo_other_contact_name_edt);
		otherContactRelationEdt = (EditText) findChildView(this.rootView,
				R.id.workinfo_other_contact_relat_edt);
		otherContactPhoneEdt = (EditText) findChildView(this.rootView,
				R.id.workinfo_other_contact_phone_edt);
		moreContactNameEdt = (EditText) findChildView(this.rootView,
				R.id.workinfo_more_contact_name_edt);
		moreContactRelationEdt = (EditText) findChildView(this.rootView,
				R.id.workinfo_more_contact_relat_edt);
		moreContactPhoneEdt = (EditText) findChildView(this.rootView,
				R.id.workinfo_more_contact_phone_edt);
		bindViews(rootView);

		// Loading starts only after every view is bound, because the handler's refresh writes into
		// those views.
		loadWorkInfo();

		// reuse the province/city data already cached by the activity
		if (borrowDetailActivity.dataMap == null) {
			loadProvCity();
		} else {
			// These are plain reference assignments, so the fragment and the activity now share
			// the same map objects.
			this.provinceCityMap = borrowDetailActivity.dataMap;
			this.provinceIdMap = borrowDetailActivity.attrMap;
			this.cityIdMap = borrowDetailActivity.params;
		}
	}

	/**
	 * Each picker label opens a ListPickerDialog with fixed choices, and the title passed is the
	 * key that onItemSelected later reads.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.workinfo_profession_tv:
			showArrayDialog(new String[] { "工薪阶层", "私营企业主", "网络商家", "其他" },
					"职业");
			break;
		// The province list is built from the keys of provinceCityMap; until that map has entries,
		// a toast is shown instead.
		case R.id.workinfo_provinc_tv:
			List data;
			if ((this.provinceCityMap != null)
					&& (this.provinceCityMap.size() > 0)) {
				data = new ArrayList();
				Set set = this.provinceCityMap.keySet();
				Iterator iter = set.iterator();
				while (iter.hasNext()) {
					String productFromMap = (String) iter.next();
					data.add(productFromMap);
				}
				showListDialog(data, "工作省份");
			} else {
				ViewUtil.showToast(this.context, "数据未加载完");
			}
			break;
		// Uses the stored city list when it has entries; otherwise it looks up the list for the
		// province label's text, unless that text is still the placeholder "省".
		case R.id.workinfo_city_tv:
			if ((this.cities != null) && (this.cities.size() > 0)) {
				showListDialog(this.cities, "工作城市");
			} else {
				String province = ViewUtil.getTrimmedText(provinceTv);
				if (!province.equals("省")) {
					this.cities = ((List) this.provinceCityMap.get(province));
					showListDialog(this.cities, "工作城市");
				} else {
					ViewUtil.showToast(this.context, "请先选择省份");
				}
			}
			break;
		case R.id.workinfo_company_type_tv:
			showArrayDialog(new String[] { "事业单位", "国家单位", "央企（包括下级单位）",
					"地方国资委直属企业", "世界500强（包括合资企业及下级企业）", "外资企业（包括合资企业）",
					"一般上市公司（包括国外上市公司）", "一般民营企业" }, "公司性质");
			break;
		case R.id.workinfo_company_line_tv:
			showArrayDialog(new String[] { "农、林、牧、渔业", "采矿业",
					"电力、热力、燃气及水的生产和供应业", "制造业 ", "教育", "建筑业",
					"交通运输、仓储业和邮政业 ", "信息传输、计算机服务和软件业", "批发和零售业",
					"住宿、餐饮业", "金融、保险业", "房地产业", "文化、体育、娱乐业",
					"综合（含投资类、主业不明显", "其它" }, "公司行业");
			break;
		case R.id.workinfo_company_scale_tv:
			showArrayDialog(new String[] { "少于50人", "50～100人", "100～500人",
					"500～1000人", "1000人以上" }, "公司规模");
			break;
		case R.id.workinfo_month_income_tv:
			showArrayDialog(new String[] { "1000以下", "1000-2000", "2000-5000",
					"5000-10000", "10000-20000" }, "月收入");
			break;
		case R.id.workinfo_work_year_tv:
			showArrayDialog(new String[] { "1年", "1-3年", "3-5年", "5年以上" }, "工作年限");
			break;
		// fillWorkInfo copies the text fields first; the picker labels are copied here only when
		// they are non-blank.
		case R.id.workinfo_submit_btn:
			if (fillWorkInfo()) {
				workInfo.setOrgName(ViewUtil.getTrimmedText(unitNameEdt));
				if (!ViewUtil.isBlank(professionTv)) {
					workInfo.setProfession(ViewUtil
							.getTrimmedText(professionTv));
				}
				// Province and city names become ids through the maps, and + "" turns them into
				// strings, so a province mapped to 11 is stored as "11". The placeholders "省" and
				// "市" leave the stored ids unchanged.
				if (!ViewUtil.getTrimmedText(provinceTv).equals("省")) {
					workInfo.setWorkPro(provinceIdMap.get(ViewUtil
							.getTrimmedText(provinceTv))
							+ "");
				}

				if (!ViewUtil.getTrimmedText(cityTv).equals("市")) {
					workInfo.setWorkCity(cityIdMap.get(ViewUtil
							.getTrimmedText(cityTv))
							+ "");
				}

				if (!ViewUtil.isBlank(jobEdt)) {
					workInfo.setJob(ViewUtil.getTrimmedText(jobEdt));
				}

				if (!ViewUtil.isBlank(companyTypeTv)) {
					workInfo.setCompanyType(ViewUtil
							.getTrimmedText(companyTypeTv));
				}

				if (!ViewUtil.isBlank(companyLineTv)) {
					workInfo.setCompanyLine(ViewUtil
							.getTrimmedText(companyLineTv));
				}

				if (!ViewUtil.isBlank(companyScaleTv)) {
					workInfo.setCompanyScale(ViewUtil
							.getTrimmedText(companyScaleTv));
				}

				if (!ViewUtil.isBlank(workYearTv)) {
					workInfo.setWorkYear(ViewUtil.getTrimmedText(workYearTv));
				}

				if (!ViewUtil.isBlank(monthlyIncomeTv)) {
					workInfo.setMonthlyIncome(ViewUtil
							.getTrimmedText(monthlyIncomeTv));
				}
				// Kept so that submitWorkInfo can disable the button that was tapped.
				this.submitView = v;
				submitWorkInfo();
			}
			break;
		// The last case has no break; the switch simply ends after it.
		case R.id.workinfo_job_tv:
			showArrayDialog(new String[] { "程序员", "工程师", "总经理", "CEO", "HR",
					"总裁" }, "职位");
		}
	}

}
