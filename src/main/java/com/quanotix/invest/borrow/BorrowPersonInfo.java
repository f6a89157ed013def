/*
 * Runs the personal-information section of the borrow detail screen. The constructor starts
 * loading province and city data, and initViews then binds every widget and starts loading any
 * saved record, which fillForm later copies into the form. Pickers for dates, education and places
 * report back through onDateSelected and onItemSelected, which set the matching text view. Radio
 * groups keep their choice in string fields. Submitting runs validateInput, copies the form into
 * the shared personInfo, disables the button and starts the submitter. A picked head image is
 * stored as Base64, shown, and handed to the uploader.
 */
package com.quanotix.invest.borrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quanotix.invest.activity.BitmapCallback;
import com.quanotix.invest.activity.BorrowDetailActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.PersonInfo;
import com.quanotix.invest.base.BaseLoadingView;
import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.SmsCountdown;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.ImagePickDialog;
import com.quanotix.invest.view.ItemSelectListener;
import com.quanotix.invest.view.ListPickerDialog;
import com.quanotix.invest.view.LoadingDialog2;
import com.quanotix.invest.view.OnDateSelectedListener;
import com.quanotix.invest.view.SelectDateDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One instance listens for clicks, radio changes, picked bitmaps, list choices and dates on all of
 * its widgets, so each callback has to work out its source from the view id or the dialog title.
 */
public class BorrowPersonInfo extends BaseLoadingView implements View.OnClickListener, 
	RadioGroup.OnCheckedChangeListener, BitmapCallback, ItemSelectListener, OnDateSelectedListener{
	
	Context context;
	private View rootView;
	ImageView headImg;
	private TextView tv_birth, tv_school_year, tv_highest_edu;
	BorrowDetailActivity activity;
	PersonInfo personInfo = null;
	private final String TAG = "BorrowPersonInfo";
	private EditText et_code_ident, et_live_addr, et_code_phone, et_school;
	EditText et_name;
	private EditText et_code_mobile;
	private ListPickerDialog selectPopup;
	private List<String> nativeCities;
	private List<String> registCities;
	private RadioGroup rdg_sex, rdg_marry, rdg_child, rdg_house, rdg_car, rdg_borrow_house, rdg_borrow_car;
	/**
	 * Each default matches the first button of its radio group. fillForm and onCheckedChanged
	 * overwrite these values, and the submit branch of onClick copies them into personInfo.
	 */
	private String sex = "男", maritalStatus = "已婚", hasChild = "有", hasHouse="有", hasHouseLoan="有", Cars="有", hasCarLoan="有";
	private Button et_authen_code, btn_submit, btnChangeHead;
	private TextView tv_native_province, tv_native_city, tv_registed_province, tv_registed_city;
	LoadingDialog2 photoPopup;
	private SelectDateDialog datePicker;
	/**
	 * onDateSelected compares this by reference against the literal "您的生日", so it must be set from
	 * that same literal.
	 */
	private String pickerTarget;/**标识popup select的是生日还是学校入学时间*/
	private EditText et_code_mobile_authen;
	protected String verifyCode;
	String pageStatus="";
	private List viewItems;/**需要禁用的view集合*/
	View submitView;
	Handler handler20 = new PersonInfoHandler(this);
	
	public BorrowPersonInfo(Context context,  View rootView){
		this.context = context;
		this.rootView = rootView;
		// The context must be a BorrowDetailActivity, or this cast throws ClassCastException.
		activity = (BorrowDetailActivity)context;
		// Area data starts loading here, before any picker can open. Until pv is filled,
		// showProvinceSelector only shows a toast.
		fetchCityData();
	}
	
	/**在rootView中查找控件*/
	private View findChild(View root, int id) {
		return root.findViewById(id);
	} 
	
	private void setRadioChoice(RadioGroup rdg, String hasIt){  
		// Only "无" (after trimming) changes anything. It checks the group's second child and sets
		// the matching field. Any other value leaves the first button checked and the field at its
		// default "有".
		if(hasIt.trim().equals("无")) {
			((RadioButton)rdg.getChildAt(1)).setChecked(true);
			if(rdg == rdg_borrow_car) {
				hasCarLoan = "无";  
			}else if(rdg == rdg_car) {
				Cars = "无";
			}else if(rdg == rdg_borrow_house) {
				hasHouseLoan = "无";
			}else if(rdg == rdg_house) {
				hasHouse = "无";
			}else if(rdg == rdg_child) {
				hasChild = hasIt;
			}
		}
	}
	
	private void showSelectPopup(List<String> items, String title){
		selectPopup = new ListPickerDialog(context, items, title);
		selectPopup.setItemSelectListener(this);
		// The popup is always anchored to tv_native_city, whichever field it is filling.
		selectPopup.show(tv_native_city);
	}
	
	/**
	 * pv maps a province name to its list of city names; its keys are also the province picker's
	 * entries.
	 */
	protected HashMap<String, List<String>> pv;
	/**
	 * Maps a city name to its numeric code; validateInput reads it forward and
	 * showNativeAndRegistPlaces searches it in reverse.
	 */
	protected HashMap<String, Integer> cityCodes;
	protected HashMap<String, Integer> provinceCodes;
	
	private void showAreaSelector(String type) {
		// A city list cached for a province is reused; choosing a province in onItemSelected
		// replaces it. "省" is the placeholder text meaning no province has been chosen.
		if(type == "籍贯城市"){
			if( (nativeCities != null) && (nativeCities.size() > 0) ){
				showSelectPopup(nativeCities, type);
			}else {
				String provName = ViewUtil.getTrimmedText(tv_native_province);
				if( !provName.equals("省") ){
					nativeCities = pv.get(provName);
					showSelectPopup(nativeCities, type);
				}else {
					ViewUtil.showToast(context, "请先选择省份");
				}
			}
		}else if(type == "户口城市"){
			if( (registCities != null) && (registCities.size() > 0) ){
				showSelectPopup(registCities, type);
			}else {
				String provName = ViewUtil.getTrimmedText(tv_registed_province);
				if( !provName.equals("省") ){
					registCities = pv.get(provName);
					showSelectPopup(registCities, type);
				}else {
					ViewUtil.showToast(context, "请先选择省份");
				}
			}
		}
	}
	
	private void showProvinceSelector(String type) {
		// The provinces follow HashMap key order, so the list is not sorted.
		if(pv != null && pv.size() > 0){
			List<String> provinces = new ArrayList<String>();
			for( String k : pv.keySet() ){
				provinces.add(k);
			}
			showSelectPopup(provinces, type);
		}else {
			ViewUtil.showToast(context, "数据未加载完");
		}
	}
	
	private void fetchCityData(){
		new AreaDataLoader(this).start();
	}

	String unusedText, extraText, authPhone;
	/** The "error" field of the last sendSMS.do answer; 1 skips the phone checks in validateInput. */
	protected int mode;
	protected boolean loaded3;
	
	private void loadPersonInfo() {
		// A new, empty PersonInfo replaces the old one even when the flags below skip the load.
		personInfo = new PersonInfo();
		// loaded is set before the loader starts, so a second call skips it and only resets
		// personInfo.
		if(!loaded3 && !loaded){
			loaded = true;
			showLoading();
			new PersonInfoLoader(this).start();
		}		
	}
	
	private boolean validateInput(){
		boolean validated = false;
		
		// Checks stop at the first failure, and each failure shows its own toast. Name and ID
		// number are always required.
		if( ViewUtil.isBlank(et_name) ){
			ViewUtil.showToast(context, "请输入真实姓名");
		}else if(ViewUtil.isBlank(et_code_ident)){
			ViewUtil.showToast(context, "身份证号不能为空");
		}else {
			if (mode != 1) {
				if (ViewUtil.isBlank(et_code_mobile)) {
					ViewUtil.showToast(context, "请输入手机号码");
					return validated;
				}else if (ViewUtil.isBlank(et_code_mobile_authen)) {
					ViewUtil.showToast(context, "请输入手机验证码");
					return validated;
				}else if ( CommonUtils.isEmptyString( personInfo.getRecivePhone() ) ) {
					ViewUtil.showToast(context, "请获取验证码");
					return validated;
				}
			}
			// Validation also collects data: each optional field that is not blank is written into
			// personInfo here, before onClick stores the required ones.
			if( !ViewUtil.isBlank(tv_birth)){
				personInfo.setBirthday( ViewUtil.getTrimmedText(tv_birth) );
			}
			if( !ViewUtil.isBlank(et_school)){
				personInfo.setSchool( ViewUtil.getInputText(et_school) );
			}
			if( !ViewUtil.isBlank(tv_school_year)){
				personInfo.setEduStartDay( ViewUtil.getTrimmedText(tv_school_year) );
			}
				
			// "省" and "市" are the placeholder texts for nothing chosen, so those fields stay
			// unset. A chosen name is stored as its code in text form, e.g. code 11 becomes "11".
			String nativProv = ViewUtil.getTrimmedText(tv_native_province);
			if( !nativProv.equals("省") ){
				personInfo.setNativePlacePro( "" + provinceCodes.get(nativProv) );
			}
			
			String nativCity = ViewUtil.getTrimmedText(tv_native_city);
			if( !nativCity.equals("市") ){
				personInfo.setNativePlaceCity( "" + cityCodes.get(nativCity) );
			}
			
			String registProv = ViewUtil.getTrimmedText(tv_registed_province);
			if( !registProv.equals("省") ){
				personInfo.setRegistedPlacePro( "" + provinceCodes.get(registProv) );
			}
			
			String registCity = ViewUtil.getTrimmedText(tv_registed_city);
			if( !registCity.equals("市") ){
				personInfo.setRegistedPlaceCity( "" + cityCodes.get(registCity) );
			}
				
			if( !ViewUtil.isBlank(et_live_addr)){
				personInfo.setAddress( ViewUtil.getInputText(et_live_addr) );
			}
			if( !ViewUtil.isBlank(et_code_phone)){
				personInfo.setTelephone( ViewUtil.getInputText(et_code_phone) );
			}
			
			validated = true;
		}
		return validated;
	}
	
	private void requestAuthCode() {
		new AuthCodeRequester(this).start();
	}
	
	private void submitPersonInfo() {
		// The button is disabled before the submitter starts, so a second tap cannot send the form
		// twice while the request runs.
		submitView.setEnabled(false);
		showLoading();
		new PersonInfoSubmitter(this).start();
	}
	
	private List eduLevels(){
		// The list order is the order the education picker shows.
		return Arrays.asList("高中以下","高中","大专","本科","博士","硕士");
	}
	
	protected void reload(){
		new HeadImageLoader(this).start();
	}
	
	protected String headFileName = "head.jpg";
	protected Bitmap headBitmap;
	
	String headImageBase64;
	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		// The Base64 text is stored before showHeadPopup starts the uploader, so it is already set
		// when the upload begins.
		headImageBase64 = CommonUtils.bitmapToBase64(bitmap);
		headImg.setImageBitmap(bitmap);
		showHeadPopup();
	}

	@Override
	public void onDateSelected(String date) {
		// Any target other than the birthday literal fills the school start date.
		if(pickerTarget == "您的生日"){
			tv_birth.setText( date );
		}else {
			tv_school_year.setText( date );
		}
	}
	
	@Override
	public void onItemSelected( Map<String, String> selectedItem ) {
		// Only logs the selection; the branches below do the work.
		Iterator<String> iterator = selectedItem.keySet().iterator();
		while( iterator.hasNext() ){
			String k = iterator.next();
			Log.i(TAG, "onItemSelected() value=" + selectedItem.get(k));
		}
		
		// The map key is the picker's title, so the first title present decides which field is
		// filled.
		if(selectedItem.get("最高学历") != null){
			tv_highest_edu.setText(selectedItem.get("最高学历"));
		}else if(selectedItem.get("籍贯省份") != null){
			tv_native_province.setText(selectedItem.get("籍贯省份"));
			// Picking a province replaces the cached city list. The city field is then set to that
			// province's first city, so a stale city from another province cannot remain.
			for( String k : pv.keySet() ){
				if(k.equals(selectedItem.get("籍贯省份"))){
					nativeCities = pv.get(k);
					break;
				}
			}
			tv_native_city.setText(nativeCities.get(0));
		}else  if(selectedItem.get("籍贯城市") != null){
			tv_native_city.setText(selectedItem.get("籍贯城市"));
		}else  if(selectedItem.get("户口省份") != null){
			tv_registed_province.setText(selectedItem.get("户口省份"));
			for( String k : pv.keySet() ){
				if(k.equals(selectedItem.get("户口省份"))){
					registCities = pv.get(k);
					break;
				} 
			}
			tv_registed_city.setText(registCities.get(0));
			
		}else  if(selectedItem.get("户口城市") != null){
			tv_registed_city.setText(selectedItem.get("户口城市"));
		}
	}
	 
	protected void fillForm() {
		tv_highest_edu.setText(personInfo.getHighestEdu());
		et_name.setText(personInfo.getRealName());
		et_code_ident.setText(personInfo.getIdNo());
		et_code_mobile.setText(personInfo.getCellPhone());
		// The mobile field is enabled when a landline telephone is stored.
		if(!CommonUtils.isEmptyString(personInfo.getTelephone())){
			et_code_mobile.setEnabled(true);
		}
		
		// Sex and marital status switch only for "女" and "未婚"; any other value keeps the first
		// button and the default field value.
		if(personInfo.getSex().trim().equals("女")){
			((RadioButton)rdg_sex.getChildAt(1)).setChecked(true);
			sex = "女";
		}
		if(personInfo.getMaritalStatus().trim().equals("未婚")){
			((RadioButton)rdg_marry.getChildAt(1)).setChecked(true);
			maritalStatus = "未婚";
		}
		
		setRadioChoice(rdg_house,personInfo.getHasHourse());
		setRadioChoice(rdg_borrow_house, personInfo.getHasHousrseLoan());
		setRadioChoice(rdg_borrow_car, personInfo.getHasCarLoan());
		setRadioChoice(rdg_car, personInfo.getHasCar());
		setRadioChoice(rdg_child, personInfo.getHasChild());
		
		tv_birth.setText( personInfo.getBirthday() );
		et_school.setText( personInfo.getSchool() );
		tv_school_year.setText( personInfo.getEduStartDay() );
		et_live_addr.setText( personInfo.getAddress() );
		et_code_phone.setText( personInfo.getTelephone() );
		
		// This needs the code maps from the area loader; if they are still null, the place fields
		// keep or fall back to their placeholders.
		showNativeAndRegistPlaces();

		// Status "3" locks the form. Every listed widget is made unfocusable, disabled and
		// unclickable, and the mobile number is shown masked.
		if(!pageStatus.equals("") && pageStatus.equals("3")){
			viewItems.add(btn_submit);
			viewItems.add(btnChangeHead);
			viewItems.add(et_name);
			viewItems.add(et_code_ident);
			viewItems.add(et_code_mobile);
			viewItems.add(et_code_mobile_authen);
			viewItems.add(et_authen_code);
			viewItems.add(rdg_sex);
			viewItems.add(tv_highest_edu);
			viewItems.add(tv_birth);
			viewItems.add(et_school);
			viewItems.add(tv_school_year);
			viewItems.add(rdg_marry);
			viewItems.add(rdg_child);
			viewItems.add(rdg_house);
			viewItems.add(rdg_borrow_house);
			viewItems.add(rdg_car);
			viewItems.add(rdg_borrow_car);
			viewItems.add(et_live_addr);
			viewItems.add(et_code_phone);
			viewItems.add(tv_native_province);
			viewItems.add(tv_native_city);
			viewItems.add(tv_registed_province);
			viewItems.add(tv_registed_city);
			// The digits at positions 3 to 5 become "****", e.g.
			// "13812345678" becomes "138****45678" (three digits replaced by four stars).
			et_code_mobile.setText(personInfo.getCellPhone().substring(0,3) + "****" + personInfo.getCellPhone().substring(6));
			// viewItems is appended to on every call, so running fillForm twice in status "3"
			// lists each view twice.
			for(int i = 0; i < viewItems.size(); i++){
				View v = (View) viewItems.get(i);
				v.setFocusableInTouchMode(false);
				v.setEnabled(false);
				v.setClickable(false);
			}
		}
	}
	
	public void initViews() {
		//把基本信息节点下的控件初始化
		Log.i(TAG, "load() ");
		headImg = (ImageView)findChild(rootView, R.id.personinfo_headImg);
		btnChangeHead = (Button)findChild(rootView, R.id.personinfo_change_headicon_btn);
		btnChangeHead.setOnClickListener(this);
		et_name = (EditText)findChild(rootView, R.id.personinfo_realname_edt);
		et_name.setOnFocusChangeListener(new FocusChangeListener(this));
		// viewItems must exist before fillForm runs, and fillForm can only run after
		// loadPersonInfo, which is called at the end of this method.
		viewItems = new ArrayList();
		et_code_ident = (EditText)findChild(rootView, R.id.personinfo_code_ident_edt);
		et_code_mobile = (EditText)findChild(rootView, R.id.personinfo_code_mobile_edt);
		et_code_mobile_authen = (EditText)findChild(rootView, R.id.personinfo_code_mobile_authen_edt);
		et_authen_code = (Button)findChild(rootView, R.id.personinfo_get_authen_code_btn);
		btn_submit = (Button)findChild(rootView, R.id.personinfo_submit_btn);
		
		et_authen_code.setOnClickListener(this);
		rdg_sex = (RadioGroup)findChild(rootView, R.id.personinfo_sex_rdg);
		rdg_sex.setOnCheckedChangeListener(this);
		tv_birth = (TextView)findChild(rootView, R.id.personinfo_date_birth_tv);
		tv_birth.setOnClickListener(this);
		tv_highest_edu = (TextView)findChild(rootView, R.id.personinfo_highest_edu_tv);
		tv_highest_edu.setOnClickListener(this);
		et_school = (EditText)findChild(rootView, R.id.personinfo_school_edt);
		tv_school_year = (TextView)findChild(rootView, R.id.personinfo_school_inyear_tv);
		tv_school_year.setOnClickListener(this);
		rdg_marry = (RadioGroup)findChild(rootView, R.id.personinfo_or_marry_rdg);
		rdg_child = (RadioGroup)findChild(rootView, R.id.personinfo_or_child_rdg);
		rdg_marry.setOnCheckedChangeListener(this);
		rdg_child.setOnCheckedChangeListener(this);
		rdg_house = (RadioGroup)findChild(rootView, R.id.personinfo_or_house_rdg);
		rdg_borrow_house = (RadioGroup)findChild(rootView, R.id.personinfo_or_houseborrow_rdg);
		rdg_car = (RadioGroup)findChild(rootView, R.id.personinfo_or_car_rdg);
		rdg_borrow_car = (RadioGroup)findChild(rootView, R.id.personinfo_or_carborrow_rdb);
		rdg_borrow_house.setOnCheckedChangeListener(this);
		rdg_house.setOnCheckedChangeListener(this);
		rdg_borrow_car.setOnCheckedChangeListener(this);
		rdg_car.setOnCheckedChangeListener(this);
		
		tv_native_province = (TextView)findChild(rootView, R.id.personinfo_nativProv_tv);
		tv_native_city = (TextView)findChild(rootView, R.id.personinfo_nativCity_tv);
		tv_registed_province = (TextView)findChild(rootView, R.id.personinfo_registProv_tv);
		tv_registed_city = (TextView)findChild(rootView, R.id.personinfo_registCity_tv);
		tv_native_province.setOnClickListener(this);
		tv_native_city.setOnClickListener(this);
		tv_registed_city.setOnClickListener(this);
		tv_registed_province.setOnClickListener(this);
		et_live_addr = (EditText)findChild(rootView, R.id.personinfo_live_addr_edt);
		et_code_phone = (EditText)findChild(rootView, R.id.personinfo_code_phone_edt);
		findChild(rootView, R.id.personinfo_submit_btn).setOnClickListener(this);
		
		bindViews(rootView);
		// Loading starts only after every widget field is assigned, because fillForm writes to all
		// of them.
		loadPersonInfo();
	}
	
	
	protected void showNativeAndRegistPlaces() {
		try{
			// The stored code is turned back into a display name by scanning the map for an entry
			// whose value equals it. With no match, or no map, the placeholder stays.
			int pid = CommonUtils.parseIntSafe(personInfo.getNativePlacePro());
			String province = "省";
			if(provinceCodes != null){
				Iterator<String> iterator = provinceCodes.keySet().iterator();
				while(iterator.hasNext()){
					String k = iterator.next();
					// The Integer from the map is unboxed and compared by value with pid.
					if(provinceCodes.get(k) == pid){
						province = k;
						break;
					}
				}
			}
			tv_native_province.setText(province);
			
			
			pid = CommonUtils.parseIntSafe(personInfo.getNativePlaceCity());
			String city = "市";
			if(cityCodes != null){
				Iterator<String> iterator = cityCodes.keySet().iterator();
				while(iterator.hasNext()){
					String k = iterator.next();
					if(cityCodes.get(k) == pid){
						city = k;
						break;
					}
				}
				// The city text is set only when cityCodes is loaded. The province text above is
				// always set, falling back to "省".
				tv_native_city.setText(city);
			}
			
			pid = CommonUtils.parseIntSafe(personInfo.getRegistedPlacePro());
			province = "省";
			if(provinceCodes != null){
				Iterator<String> iterator = provinceCodes.keySet().iterator();
				while(iterator.hasNext()){
					String k = iterator.next();
					if(provinceCodes.get(k) == pid){
						province = k;
						break;
					}
				}
			}
			tv_registed_province.setText(province);
			
			
			pid = CommonUtils.parseIntSafe(personInfo.getRegistedPlaceCity());
			city = "市";
			if(cityCodes != null){
				Iterator<String> iterator = cityCodes.keySet().iterator();
				while(iterator.hasNext()){
					String k = iterator.next();
					if(cityCodes.get(k) == pid){
						city = k;
						break;
					}
				}
				tv_registed_city.setText(city);
			}
			
		}catch(Exception e){
			// Any failure while mapping codes is printed and leaves the remaining place fields as
			// they were.
			e.printStackTrace();
		}
	}
	
	protected void showHeadPopup() {
		photoPopup = new LoadingDialog2(context, null);
		// The offsets place the popup over the image, near its center: for a 200×200 image, x =
		// 100 - 30 = 70 and y = -200 + 20 = -180.
		photoPopup.showAsDropDown(headImg, headImg.getWidth()/2 - 30, -headImg.getHeight() + 20);
		new HeadUploader(this).start();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getId()) {
		case R.id.personinfo_sex_rdg:
			if(checkedId == R.id.personinfo_sex_rdg_man){
				sex = "男";
			}else {
				sex = "女";
			}
			break;
			
		case R.id.personinfo_or_marry_rdg:
			if(checkedId == R.id.personinfo_or_marry_rdg1){
				maritalStatus = "已婚";
			}else {
				maritalStatus = "未婚";
			}
			break;
			
		case R.id.personinfo_or_child_rdg:
			if(checkedId == R.id.personinfo_or_child_rdg1){
				hasChild = "有";
			}else {
				hasChild = "无";
			}
			break;
		case R.id.personinfo_or_house_rdg:
			if(checkedId == R.id.personinfo_or_house_rdg1){
				hasHouse = "有";
			}else {
				hasHouse = "无";
			}
			break;
		case R.id.personinfo_or_houseborrow_rdg:
			if(checkedId == R.id.personinfo_or_houseborrow_rdg1){
				hasHouseLoan = "有";
			}else {
				hasHouseLoan = "无";
			}
			break;
		case R.id.personinfo_or_car_rdg:
			if(checkedId == R.id.personinfo_or_car_rdg1){
				Cars = "有";
			}else {
				Cars = "无";
			}
			break;
		case R.id.personinfo_or_carborrow_rdb:
			if(checkedId == R.id.personinfo_or_carborrow_rdb1){
				hasCarLoan = "有";
			}else {
				hasCarLoan = "无";
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personinfo_change_headicon_btn:
			// When the button reads "確認上傳", a tap only resets its text; otherwise this registers
			// itself as the activity's image callback and opens the picker.
			if( btnChangeHead.getText().toString().trim().equals("確認上傳") ){
				btnChangeHead.setText("更改头像");
			}else {
				activity.setImageCallback(this);
				new ImagePickDialog(context, "头像", 5).showAtLocation(rootView, Gravity.CENTER, 0, 0);
			}
			break;
			
		case R.id.personinfo_get_authen_code_btn:
			// In status "3" the field holds the masked number, so the stored full number is used
			// instead.
			if (pageStatus.equals("3")) {
				authPhone = personInfo.getCellPhone();
			} else {
				authPhone = ViewUtil.getInputText(et_code_mobile);
			}
			
			if( CommonUtils.isEmptyString(authPhone) ){
				Toast.makeText(context, "请输入手机号码", 0).show();
			}else if( !AppHelper.isMobileNumber( authPhone ) ){
				Toast.makeText(context, "手机号码格式不正确", 0).show();
			}else {
				// The countdown starts on the pressed button only after the number passes both
				// checks.
				new SmsCountdown(context, (Button)v, "获取认证码").start();
				requestAuthCode();
			}
			break;
			
		case R.id.personinfo_date_birth_tv:
			pickerTarget = "您的生日";
			datePicker = new SelectDateDialog(context, R.style.webDialog, "您的生日");
			datePicker.setOnDateSelectedListener(this);
			datePicker.show();
			break;
		case R.id.personinfo_highest_edu_tv:
			selectPopup = new ListPickerDialog(context, eduLevels(), "最高学历");
			selectPopup.setItemSelectListener(this);
			selectPopup.show(tv_highest_edu);
			break;
		case R.id.personinfo_school_inyear_tv:
			pickerTarget = "入学日期";
			datePicker = new SelectDateDialog(context, R.style.webDialog, "入学日期");
			datePicker.setOnDateSelectedListener(this);
			datePicker.show();
			break;
			
		case R.id.personinfo_nativProv_tv:
			showProvinceSelector("籍贯省份");
			break;
			
		case R.id.personinfo_nativCity_tv:
			showAreaSelector("籍贯城市");
			break;
			
		case R.id.personinfo_registProv_tv:
			showProvinceSelector("户口省份");
			break;
			
		case R.id.personinfo_registCity_tv:
			showAreaSelector("户口城市");
			break;
				  
		case R.id.personinfo_submit_btn:
			// validateInput has already written the optional fields into personInfo; this branch
			// adds the required fields and the radio choices.
			if ( validateInput() ) {
				personInfo.setRealName( ViewUtil.getInputText(et_name) );
				personInfo.setIdNo( ViewUtil.getInputText(et_code_ident) );
				personInfo.setCellPhone( ViewUtil.getInputText(et_code_mobile) );
				// A verifyCode that is set wins over the text typed in the code field.
				if(CommonUtils.isEmptyString(verifyCode)){
					personInfo.setCode( ViewUtil.getInputText(et_code_mobile_authen) );
				}else {
					personInfo.setCode( verifyCode );
				}
				personInfo.setHighestEdu( ViewUtil.getTrimmedText(tv_highest_edu) );
				
				personInfo.setSex(sex);
				personInfo.setMaritalStatus(maritalStatus);
				personInfo.setHasChild(hasChild);
				personInfo.setHasHourse(hasHouse);
				personInfo.setHasHousrseLoan(hasHouseLoan);
				personInfo.setHasCar(Cars);
				personInfo.setHasCarLoan(hasCarLoan);
				// submitView must be assigned before submitPersonInfo, which disables it.
				submitView = v;
				submitPersonInfo();
			}
			break;
			
		default:
			break;
		}
	}
}
