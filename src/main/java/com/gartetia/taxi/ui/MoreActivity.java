/*
 * Backs the more-options screen: onCreate gives each entry its own click listener, and the share
 * and WeChat dialogs are built through onCreateDialog under ids 1 to 3. The version check posts
 * the client type on a worker thread, and onResult turns the reply into a Message for
 * updateHandler. downloadApk and installApk handle fetching and opening an update. onResume
 * refreshes the shown phone number from shared preferences whenever the screen comes back.
 */
package com.gartetia.taxi.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.gartetia.taxi.api.ApiResponse;
import com.gartetia.taxi.api.ResponseCallback;
import com.gartetia.taxi.app.MainApp;
import com.gartetia.taxi.data.WeChatShare;
import com.anyimob.weidache.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreActivity extends RootActivity implements ResponseCallback{
	TextView myPhoneText;
	TextView phoneNumberText;
	TextView taxiOrderText;
	TextView useHelpText;
	TextView updateAppText;
	TextView shareFriendText;
	TextView feedbackText;
	TextView contactUsText;
	TextView routerNaviText;
	TextView recommendDriverText;
	TextView recommendPassengerText;
	ImageButton settingBackButton;
	Button changeButton;
	
	ProgressDialog updateDialog;
	ProgressDialog downloadDialog;
	
	int downloadedSize;
	String apkSize ;
	String apkUrl ;
	
	private ListView shareListView;
	private ListAdapter shareAdapter;
	
	WeChatShare shareHelper;
	
	/**
	 * updateHandler receives the version-check results posted by onResult. downloadHandler is a
	 * separate handler built the same way, with this activity passed in.
	 */
	Handler downloadHandler = new MoreDownloadHandler(this);
	Handler updateHandler = new MoreUpdateHandler(this);
	
	/**
	 * Inflates the share layout, fills its list through initShareList and sends item taps to
	 * MoreMenuItemClick; it is reached through onCreateDialog with id 1.
	 */
	private Dialog createShareDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = inflater.inflate(R.layout.share_dialog,null);
		
		shareListView = (ListView)view.findViewById(R.id.share_dialog_list);
		initShareList();
		
		shareListView.setAdapter(shareAdapter);
		shareListView.setOnItemClickListener(new MoreMenuItemClick(this));
		builder.setView(view); 
		return builder.create();
	}
	
	/**
	 * Builds three rows in a fixed order, Sina Weibo, WeChat and SMS, so tapped positions 0, 1 and
	 * 2 are those rows in that order. The from and to arrays pair by index: key image goes to
	 * share_icon and key share to share_type.
	 */
	private void initShareList() {
		List<Map<String, Object>> shareItems = new ArrayList<Map<String, Object>>();
		
		Map<String, Object> SinaWeiboItem = new HashMap<String, Object>();
		SinaWeiboItem.put("image", R.drawable.share_sina_weibo);
		SinaWeiboItem.put("share", getResources().getString(R.string.sina_weibo_share));
		shareItems.add(SinaWeiboItem);
		
		Map<String, Object> TencentWeixinItem = new HashMap<String, Object>();
		TencentWeixinItem.put("image", R.drawable.share_weixin);
		TencentWeixinItem.put("share", getResources().getString(R.string.tencent_weixin_share));
		shareItems.add(TencentWeixinItem);
		
		Map<String, Object> SystemSMSItem = new HashMap<String, Object>();
		SystemSMSItem.put("image", R.drawable.share_sms);
		SystemSMSItem.put("share", getResources().getString(R.string.system_sms_share));
		shareItems.add(SystemSMSItem);
		
		shareAdapter = new SimpleAdapter(this, shareItems, R.layout.share_adapter,
				new String[] { "image", "share" }, new int[] { R.id.share_icon, R.id.share_type});
	}
	
	/**
	 * The EditText itself is handed to MoreWeixinShareClick, so the listener can read whatever the
	 * user edited at the moment share is pressed. The moments dialog below has the same shape, for
	 * id 3.
	 */
	private Dialog createWeixinDialog(){
		AlertDialog.Builder weixinDialog = new AlertDialog.Builder(this);
		weixinDialog.setTitle(R.string.tip_top);
		EditText weixinText = new EditText(this);
		weixinText.setText(R.string.share_weixin_more);
		weixinDialog.setView(weixinText);
		weixinDialog.setPositiveButton(R.string.share, new MoreWeixinShareClick(this, weixinText));
		weixinDialog.setNegativeButton(R.string.cancel,new MoreDismissWeixinDialogClick(this));
		return weixinDialog.create();
	}
	
	private Dialog createWeixinMomentsDialog(){
		AlertDialog.Builder momentsDialog = new AlertDialog.Builder(this);
		momentsDialog.setTitle(R.string.tip_top);
		EditText momentsText = new EditText(this);
		momentsText.setText(R.string.share_weixin_more);
		momentsDialog.setView(momentsText);
		momentsDialog.setPositiveButton(R.string.share, new MoreWeixinMomentsClick(this, momentsText));
		momentsDialog.setNegativeButton(R.string.cancel,new MoreDismissMomentsDialogClick(this));
		return momentsDialog.create();
	}
	
	/**
	 * Sends appInfo.clientType under the key vercode on a new thread; onResult treats code 101 as
	 * the reply to this request.
	 */
	final void checkVersion(){
		MainApp app = (MainApp)getApplication();
		HashMap<String,String> params = new HashMap<String,String>();
		
		params.put("vercode", ""+app.appInfo.clientType);
		
		new Thread(new MoreCheckUpdateRunnable(this, params)).start();
	}
	
	
	void installApk(){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Looks for anyi.apk at the root of external storage; the doubled slash still resolves to
		// that file. The path becomes a file URI with the package-archive MIME type, so the view
		// intent opens it for installation.
		String path = Environment.getExternalStorageDirectory().getPath()+"//anyi.apk";  
		intent.setDataAndType(Uri.parse("file://"+path), "application/vnd.android.package-archive");  
		startActivity(intent);  
	}
	
	@Override
	public void onResult(ApiResponse info) {

		// Only code 101 is acted on. Status 200 sends what 1 with the response data, and any other
		// status sends what 2 with the error message.
		Message msg = new Message();
		
		// 101: version request, 200: success
		if(info.code==101){
			if(info.status==200){
				msg.what = 1;
				msg.obj = info.data;
				updateHandler.sendMessage(msg);
			} else {
				msg.obj = info.message ;
				msg.what = 2;
				updateHandler.sendMessage(msg);
			}
		}
	}
	
	void showUpdateDialog(String updateInfo){
		 
	     new AlertDialog.Builder(this)  
	                .setTitle("系统更新")
	                .setMessage(updateInfo)
	                .setPositiveButton("确定", new MoreDownloadConfirmClick(this))
	                .setNegativeButton("取消", new MoreEmptyDialogClick(this)) 
	                .create() 
	                .show(); 
		 
	 }
	
	
	/**
	 * The parameter shadows the apkUrl field, so the URL goes straight to MoreDownloadThread
	 * without being stored on the activity.
	 */
	void downloadApk(String apkUrl){
		new MoreDownloadThread(this,apkUrl).start();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		
		myPhoneText = (TextView)findViewById(R.id.myphone);
		phoneNumberText = (TextView)findViewById(R.id.phoneNumber);
		taxiOrderText = (TextView)findViewById(R.id.taxiorder);
		useHelpText = (TextView)findViewById(R.id.usehelp);
		shareFriendText = (TextView) findViewById(R.id.sharefriend);
		feedbackText = (TextView) findViewById(R.id.feedback);
		contactUsText = (TextView) findViewById(R.id.contactUs);
		routerNaviText = (TextView) findViewById(R.id.routerNavi);
		settingBackButton = (ImageButton) findViewById(R.id.settingback);
		changeButton = (Button) findViewById(R.id.changeBtn);
		updateAppText = (TextView) findViewById(R.id.updateapp);
		recommendDriverText = (TextView)findViewById(R.id.recommanddriver);
		recommendPassengerText = (TextView)findViewById(R.id.recommandpassager);
		
		/**
		 * MORE 点击设置
		 * 
		 */
		recommendDriverText.setOnClickListener(new MoreRecommendDriverClick(this));
		recommendPassengerText.setOnClickListener(new MoreRecommendUserClick(this));
		settingBackButton.setOnClickListener(new MoreCloseClick(this));	
		shareHelper = new WeChatShare(this);
		
		taxiOrderText.setOnClickListener(new MoreOrderClick(this));
		useHelpText.setOnClickListener(new MoreTacticClick(this));
		updateAppText.setOnClickListener(new MoreCheckUpdateClick(this));
		shareFriendText.setOnClickListener(new MoreShareClick(this));
		feedbackText.setOnClickListener(new MoreFeedbackClick(this));
		contactUsText.setOnClickListener(new MoreAboutClick(this));
		routerNaviText.setOnClickListener(new MoreRouterClick(this));
		changeButton.setOnClickListener(new MoreUserRegistClick(this));
		
	}
	
	/**
	 * Android calls this the first time showDialog uses an id and reuses the returned dialog after
	 * that, so each builder runs once per activity instance. Any id other than 1, 2 or 3 yields
	 * null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			dialog = createShareDialog();
			break;
			
		case 2:
			dialog = createWeixinDialog();
			break;
			
		case 3:
			dialog = createWeixinMomentsDialog();
			break;

		default:
			break;
		}
		return dialog;
	}


	@Override
	protected void onResume() {
		super.onResume();
		
		// Reads the phone saved under SplashActivity.PREFS_NAME on every resume, so a number
		// changed elsewhere shows on return; a missing key shows an empty string.
		SharedPreferences settings = getApplicationContext().getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);  
		String mPhone =  settings.getString("phone", "");

		phoneNumberText.setText(mPhone);

	}
}
