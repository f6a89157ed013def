/*
 * Loads the saved optional-material records for a CreditMaterialView in the background and shows
 * them as they arrive. loadBeans calls state.showLoading, posts to jumpPassDatapage.do, and turns
 * each entry of the selectpictur array into an AuthenBean that it publishes and adds to
 * state.items. showBean then runs on the UI thread for each bean, choosing the status text and
 * image view by tmyid 6 to 16 and loading the image. When the task ends, onLoadResult calls
 * state.onLoadComplete. state.loaded keeps two loads from overlapping, and the task's own loaded
 * flag stops it loading twice.
 */
package com.quanotix.invest.borrow;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.invest.entity.AuthenBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;
import com.quanotix.invest.util.ViewUtil;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 加载已选择的征信图片异步任务 
 */
class LoadSelectedPicturesTask extends AsyncTask<Integer, AuthenBean, Integer> 
{
		private String typeId;
		final CreditMaterialView state;
		/**
		 * Scratch bean for the entry being parsed; it is replaced for each one.
		 */
		private AuthenBean currentBean;
		private ImageView imageView;
		/**
		 * Set only after a full parse; loadBeans checks it together with state.loaded.
		 */
		private boolean loaded;

		LoadSelectedPicturesTask(CreditMaterialView creditMaterialView) {
			super();
			this.state = creditMaterialView;
		}

		/**
		 * 加载数据
		 * @param integers
		 * @return 2: 加载成功，0: 未加载或异常
		 */
		protected Integer loadBeans(Integer... integers) {

			// Runs on the worker thread through doInBackground. It returns 0 at once while
			// state.loaded is set or after this task instance has loaded once. It is cleared in
			// finally on every path after it is set, so a failed load can be run again.
			if (this.state.loaded || this.loaded)
				return 0;
			this.state.loaded = true;
			this.state.showLoading();

			try {
				String json = "{}";
				String result = HttpUtils.getActionResult(this.state.context,
						"jumpPassDatapage.do", json);
				SafeJsonObject safeJsonObject = new SafeJsonObject(result);
				// items is replaced before the array is read, so a failed load leaves it empty or
				// partly filled.
				this.state.items = new ArrayList<AuthenBean>();
				
				JSONArray jsonArray = safeJsonObject
							.getJSONArray("selectpictur");
					for (int i = 0; i < jsonArray.length(); i++) 
					{
						// Waits 100 ms before each entry, so ten entries add at least a second; an
						// interrupt lands in the catch and the result is 0.
						Thread.sleep(100);
						safeJsonObject = new SafeJsonObject(jsonArray.getString(i));
						currentBean = new AuthenBean();
						currentBean.setAuditStatus(safeJsonObject.getString("auditStatus").trim());
						currentBean.setId(safeJsonObject.getString("id"));
						currentBean.setImagePath(safeJsonObject
									.getString("imagePath"));
						currentBean.setTmid(safeJsonObject.getString("tmid"));
						// An empty tmyid becomes 0, which no branch of showBean matches.
						if(CommonUtils.isEmptyString(safeJsonObject.getString("tmyid"))){
							currentBean.setTmyid("0");
						}else{
							currentBean.setTmyid(safeJsonObject.getString("tmyid").trim());
						}
						currentBean.setTmyname(safeJsonObject
									.getString("tmyname"));
						currentBean.setUsername(safeJsonObject
									.getString("username"));
						publishProgress(currentBean);
						this.state.items.add(currentBean);
					}
					this.loaded = true;
					// 2 is the success code, though onLoadResult treats 0, 1 and 2 alike.
					return 2;
			} catch (Exception ex) {
				System.out.println("BorrowChoosable.load() ex = "
						+ ex.getMessage());
				ex.printStackTrace();
			} finally {
				this.state.loaded = false;
			}

			return 0;
		}

		/**
		 * 加载数据完成执行此方法
		 * @param result
		 */
		protected void onLoadResult(Integer result) {
			// The base AsyncTask onPostExecute does nothing, so this call has no effect.
			super.onPostExecute(result);
			Log.d(this.state.tag, "onPostExecute() result = " + result);
			this.state.onLoadComplete();

			// Every case is empty; only the onLoadComplete call above has an effect.
			switch (result.intValue()) {
			case 1:

				break;
			case 0:

				break;
			case 2:

			}
		}

		protected void showBean(AuthenBean... chooseBeans) {
			super.onProgressUpdate(chooseBeans);
			AuthenBean bean = chooseBeans[0];
			String path = "";
			// Each tmyid from 6 to 16 selects one status text and image pair; for example 12 sets
			// weiboStatusText and loads the path into weiboImage.
			typeId = bean.getTmyid();
			if(typeId != null)
			{
				if (typeId.equals("6"))// 6：房产 7：购车 8：结婚证 9：学历证 10：技能证 11：手机
				{
					ViewUtil.setAuditStatus((TextView) this.state.houseText,
							bean.getAuditStatus());
					imageView = this.state.houseImage;
					path = bean.getImagePath();

				} else if (typeId.equals("7"))
				{
					ViewUtil.setAuditStatus((TextView) this.state.carStatusText,
							bean.getAuditStatus());
					imageView = this.state.carImage;
					path = bean.getImagePath();

				} else if (typeId.equals("8"))
				{
					ViewUtil.setAuditStatus((TextView) this.state.marryStatusText,
							bean.getAuditStatus());
					imageView = this.state.marryImage;
					path = bean.getImagePath();

				} else if (typeId.equals("9"))
				{
					ViewUtil.setAuditStatus((TextView) this.state.educatStatusText,
							bean.getAuditStatus());
					imageView = this.state.educatImage;
					path = bean.getImagePath();

				} else if (typeId.equals("10"))
				{
					ViewUtil.setAuditStatus((TextView) this.state.skillStatusText,
							bean.getAuditStatus());
					imageView = this.state.skillImage;
					path = bean.getImagePath();

				} else if (typeId.equals("11"))
				{
					ViewUtil.setAuditStatus((TextView) this.state.phoneStatusText,
							bean.getAuditStatus());
					imageView = this.state.phoneImage;
					path = bean.getImagePath();

				} else if (typeId.equals("12"))
				{
					ViewUtil.setAuditStatus((TextView) this.state.weiboStatusText,
							bean.getAuditStatus());
					imageView = this.state.weiboImage;
					path = bean.getImagePath();

				} else if (typeId.equals("13"))
				{
					ViewUtil.setAuditStatus((TextView) this.state.sceneStatusText,
							bean.getAuditStatus());
					imageView = this.state.sceneImage;
					path = bean.getImagePath();

				} else if (typeId.equals("14"))
				{
					ViewUtil.setAuditStatus((TextView) this.state.mortgStatusText,
							bean.getAuditStatus());
					imageView = this.state.mortgImage;
					path = bean.getImagePath();

				} else if (typeId.equals("15"))
				{
					ViewUtil.setAuditStatus((TextView) this.state.warrantStatusText,
							bean.getAuditStatus());
					imageView = this.state.warrantImage;
					path = bean.getImagePath();

				} else if (typeId.equals("16"))
				{
					ViewUtil.setAuditStatus((TextView) this.state.otherStatusText,
							bean.getAuditStatus());
					imageView = this.state.otherImage;
					path = bean.getImagePath();

				}

				// Any other id leaves the path empty, so nothing is loaded and the imageView from
				// an earlier bean is not reused.
				if (!path.equals("")) {
					this.state.imageLoader.displayImage(path, this.state.activity,
							imageView);
				}
			}
			
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			// Runs on the worker thread; publishProgress calls made there reach showBean on the UI
			// thread through onProgressUpdate.
			return loadBeans(params);
		}

		@Override
		protected void onPostExecute(Integer result) {
			onLoadResult(result);
		}

		@Override
		protected void onProgressUpdate(AuthenBean... values) {
			showBean(values);
		}
	}
