/*
 * Runs the passenger's map screen and moves it through the order states kept in app storage: 1 is
 * the main call screen, 2 is waiting for a driver to respond, 3 is waiting for pickup, and 4 is
 * boarded. Location fixes update the stored coordinates, start reverse geocoding, recenter the map
 * and upload the position while no driver is assigned. A countdown timer and a polling timer run
 * while the order is active. Network results reach onResult and are passed as numbered messages to
 * messageHandler. Trip data goes through handleOrderStatus, which switches panels, saves the order
 * and draws the taxi and its route. The countdown survives re-creation through the saved Bundle.
 */
package com.gartetia.taxi.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartetia.taxi.api.ApiResponse;
import com.gartetia.taxi.api.ResponseCallback;
import com.gartetia.taxi.api.model.OrderStatus;
import com.gartetia.taxi.api.model.TripData;
import com.gartetia.taxi.app.AppGeneralListener;
import com.gartetia.taxi.app.MainApp;
import com.gartetia.taxi.booking.AppUtils;
import com.gartetia.taxi.booking.OrderInfo;
import com.gartetia.taxi.data.OrderDao;
import com.gartetia.taxi.data.WeChatShare;
import com.anyimob.weidache.R;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 乘客界面
 *
 */

public class PassengerActivity extends MapActivity  implements ResponseCallback, LocationListener{
	
	private final String logTag = this.getClass().getSimpleName();
	
	// 最外层布局
	private RelativeLayout mainTitleLayout;
	private RelativeLayout tabHostLayout;
	private RelativeLayout waitResponseTitleLayout;
	private RelativeLayout waitingResponseLayout;
	private RelativeLayout pickupTitleLayout;
	private RelativeLayout waitingPickupLayout;
	// 2. 按钮
	private Button nowButton;
	private Button locationButton;
	Button trafficButton;
	private Button naviButton;
	private Button moreButton;
	private Button finishButton;
	
	private ImageButton callDriverButton;
	
	// 百度地图
	MainApp app;      	// 全局变量，承载百度mapManager引用等
	private MKSearch search;
    private MKPlanNode startNode;
    private MKPlanNode endNode;
    
	MapController mapController = null;   // 用来控制地图的放大、缩小，及中心点
	private MKLocationManager locationManager = null;
	private SearchResultListener searchListener = null;
	MyLocationOverlay locationOverlay = null;	    // 用以显示自己的位置
	/**
	 * Static, so code outside this instance can reach the map; each call to initMap replaces it
	 * with the view of the newest instance.
	 */
	public static MapView mapView = null;          			// 地图View
	MarkerOverlay taxiOverlay = null;   			// 显示车辆位置　
    
    // 司机信息
	public static View driverInfoView = null;
	public static TextView infoText = null;
	DecimalFormat distanceFormat = new DecimalFormat("#0.0");  // 格式化输出距离
	private TextView orderNumText;
	private TextView receptionText;
	private TextView minuteText;
	private TextView distanceText;
	private TextView carIdText;
	private TextView companyText;
	private TextView driverNameText;
	TextView lateDistanceText;
	TextView lateMinuteText;
	TextView waitCountdownText;
	
	ImageView radarView;             // 用来实现“正在等待车辆响应”界面的雷达动画效果  
	Animation radarEnlargeAnim;
	private Animation radarShrinkAnim;
	
	private FrameLayout shareShowLayout;	// 乘客上车后的转发Layout
	LinearLayout shareTypeLayout;			// 转发类型Layout
	boolean sharePanelShown = false;
	private ImageView shareButton;			// 转发类型按钮
	private ImageView shareWeiboView;		// 转发类型_微博
	private ImageView shareWeixinView;		// 转发类型_微信
	private ImageView shareSmsView;		    // 转发类型_短信
	
	private ImageView driverPhotoView;// 司机图片视图
	
	// 去重
	private OrderDao orderDao;
	
	// 计时
	CountDownTimer waitCountdown;
	/**
	 * Seconds left in the wait-for-response countdown. It starts at 60, is restored and clamped to
	 * 6..60 in onCreate, and is set back to 60 after boarding or when the call dialog opens.
	 */
	long countdownSeconds;
	/**
	 * Wall-clock milliseconds written when state is saved, so onCreate can subtract the time the
	 * activity spent destroyed.
	 */
	long timeStamp;			// Activity State里的时间戳	
	// 轮询间隔，单位为秒
	private int pollIntervalSec;
	/**
	 * Null means not polling: startPolling returns early while this is set, which is why
	 * showMainUi and the boarded branch set it to null after cancelling.
	 */
	Timer pollTimer;
	// 轮询任务
	private TimerTask pollTask;
	// 地图缩放级别
	int zoomLevel;
	private boolean firstFix = true;          // 刚开启或回复状态时第一次定位，此时地图跳转到定位的位置。
	/**
	 * Gates uploadLocation and the one-time work in handleOrderStatus (database insert, switch to
	 * the pickup panel, driver details), so that work runs on the first COMING response only.
	 */
	private boolean waitingForOrder = true;   // 尚未收到司机信息时为true
	String driverPhone;
	WeChatShare weChatShare;
	
	// 处理网络状态变更的广播		
	private NetworkReceiver statusReceiver;
	private boolean locationActive = true; 	// 用来控制定位回调（或定位结果），暂停定位的时候只用来更新内存坐标 
	
	/**
	 * Treated as metres: it is divided by 1000 for the km label and by 666.667 for the minutes
	 * label.
	 */
	double distance;      // 车与人之间的距离
	boolean pendingCall = false;

	@Override 
	public void onCreate(Bundle savedInstanceState) 
	{       
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_map);
		com.umeng.a.a_2.c(this);
		weChatShare = new WeChatShare(this);
		app = (MainApp)this.getApplication();
		// 总接收器
		statusReceiver = new NetworkReceiver(this);
	    IntentFilter filter = new IntentFilter();
	    filter.addAction("com.gartetia.taxi.network");
	    registerReceiver(statusReceiver, filter);
	    
	    // Defaults that the saved-state branch below may overwrite.
	    countdownSeconds = 60;
		timeStamp = 0;
		pollIntervalSec = 5;
		
		// Read before initMap because initMap applies it to the map controller.
		zoomLevel = app.getStorage().getZoomLevel();
		initTitleViews();
		initPickupViews();
		// The map, overlays and views must exist before restoreOrderState, which may draw the
		// taxi, start the route search or switch panels.
		initMap();

	    //初始化数据库访问对象
		orderDao = new OrderDao(getApplicationContext());
		
		// Only a re-created activity restores order state; a fresh start keeps the main layout as
		// inflated.
		if(savedInstanceState != null){
			Log.d(logTag, "get InstanceState");
			Log.d(logTag, "orderid:" + app.getStorage().orderId);
			// The countdown keys are only written when an order id was set at save time. If they
			// are absent, getLong returns 0, no time is subtracted, and the clamp below raises it
			// to 6.
			if(app.getStorage().orderId > 0){
				countdownSeconds = savedInstanceState.getLong("ap_time_left");
				timeStamp = savedInstanceState.getLong("ap_time_stamp");
				long now = System.currentTimeMillis();
				if(timeStamp > 0){
					// Example: 40 s were saved with a stamp 12 s before now, so 40 - 12000/1000
					// leaves 28. If 50 s had passed, the result -10 is raised to 6 below.
					countdownSeconds -= (now - timeStamp)/1000;
				}
				// 把剩余时间限制在6到60秒之间
				if(countdownSeconds<6){
					countdownSeconds = 6;
				}else if(countdownSeconds>60){
					countdownSeconds = 60;
				}
	    		
	    		Log.d(logTag, "left:" + countdownSeconds + ",old:" + timeStamp + ",now:" + now);
			}
			restoreOrderState();
		}
	}

    /** 初始化最上和次上的TitleLayout*/
	private void initTitleViews() {
		mainTitleLayout = (RelativeLayout)findViewById(R.id.passengerMainTitleLayout);
		moreButton = (Button)findViewById(R.id.passengermorebtn);
		moreButton.setOnClickListener(new PassengerMoreListener(this));
		waitResponseTitleLayout = (RelativeLayout)findViewById(R.id.passengerWaitResponseTitleLayout);
        pickupTitleLayout = (RelativeLayout)findViewById(R.id.passengerWaitPickupTitleLayout);
        finishButton = (Button)findViewById(R.id.passengerfinishbtn);
        finishButton.setOnClickListener(new CommentOpenListener(this));
	}
	
	private void initPickupViews() {
		// RL
		waitingPickupLayout = (RelativeLayout)findViewById(R.id.waitingpickupLayout);
        lateDistanceText = (TextView)findViewById(R.id.latedistance);
        lateMinuteText = (TextView)findViewById(R.id.lateminute);
        
        driverNameText = (TextView)findViewById(R.id.namedriver);
        carIdText = (TextView)findViewById(R.id.Idcar);
        companyText = (TextView)findViewById(R.id.companydriver);
        orderNumText = (TextView)findViewById(R.id.ordernum);
        receptionText = (TextView)findViewById(R.id.reception);
        
        driverPhotoView = (ImageView) findViewById(R.id.photodriver);
        
        callDriverButton = (ImageButton)findViewById(R.id.calldriver);
        callDriverButton.setOnClickListener(new CallDriverListener(this));

    	// RL
        waitingResponseLayout = (RelativeLayout)findViewById(R.id.waitingResponseLayout);
        radarView = (ImageView)findViewById(R.id.radar);
        radarEnlargeAnim = AnimationUtils.loadAnimation(this, R.anim.radar_enlarge);
        radarShrinkAnim = AnimationUtils.loadAnimation(this, R.anim.radar_enlittle);
        
        waitCountdownText = (TextView)findViewById(R.id.waitresponse_countdown);
        
        tabHostLayout = (RelativeLayout)findViewById(R.id.tabhost);
        
        nowButton = (Button)findViewById(R.id.btnNow);
        nowButton.setOnClickListener(new CallTaxiListener(this));
        
        shareShowLayout = (FrameLayout)findViewById(R.id.share_show_layout);
        // 乘客上车后转发的布局
        shareTypeLayout = (LinearLayout)findViewById(R.id.share_type_layout);
        shareButton = (ImageView)findViewById(R.id.share_btn);
        shareWeiboView = (ImageView)findViewById(R.id.share_weibo);
        shareWeixinView = (ImageView)findViewById(R.id.share_weixin);
        shareSmsView = (ImageView)findViewById(R.id.share_sms);
        
        // 打开转发类型
        shareButton.setOnClickListener(new PanelToggleListener(this));
        // 转发到微博
        shareWeiboView.setOnClickListener(new SinaShareListener(this));
        // 转发到微信
        shareWeixinView.setOnClickListener(new ShareWeixinDialogListener(this));
        // 转发到短信
        shareSmsView.setOnClickListener(new FriendCircleShareListener(this));
	}
	
	/** 初始化百度地图*/
	private void initMap(){
		// The map manager lives on the application object, so it is created and initialised once
		// per process and only restarted for later instances.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(this.getApplication());
			app.mapManager.init(app.apiKey, new AppGeneralListener());
		}
		app.mapManager.start();
		// The started manager is handed to the MapActivity base before the MapView is looked up.
		super.initMapActivity(app.mapManager);
		
		// 1. 定位
		locationManager = app.mapManager.getLocationManager();
        // Fixes from here arrive in onLocationChanged; onDestroy removes this listener.
        locationManager.requestLocationUpdates(this);
        locationManager.enableProvider(0);
        locationManager.enableProvider(1);
       
        
        // 2. 地图显示

		mapView = (MapView)findViewById(R.id.passmain_mapview);

        mapView.setAlwaysDrawnWithCacheEnabled(true);  //启用绘图缓存
        mapView.setDragMode(0);
        
        mapController = mapView.getController();
        mapController.setZoom(zoomLevel); // 设置地图zoom级别
        
        // 3. 添加具体位置图标
        // 3.1 用户位置图标
        locationOverlay = new MyLocationOverlay(this, mapView);        
        locationOverlay.enableMyLocation();  //使MyLocationOverlay动起来
        mapView.getOverlays().add(locationOverlay);
        
        // 3.2 司机信息
        driverInfoView = super.getLayoutInflater().inflate(R.layout.driver_info_grid_item, null);
        // 添加控件到地图
		MapView.LayoutParams geoLP = new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.TOP_LEFT);
        mapView.addView(driverInfoView, geoLP);
        infoText = (TextView)findViewById(R.id.textView);     
        driverInfoView.setVisibility(View.GONE);
        Drawable drawable = getResources().getDrawable(R.drawable.taxi); 
        // 3.3 车辆位置覆盖物
        taxiOverlay = new MarkerOverlay(drawable, this);
        mapView.getOverlays().add(taxiOverlay);
        taxiOverlay.refresh();	//　刷新覆盖物
        
        // 4. 中间下方的按钮
        locationButton = (Button)findViewById(R.id.location); // 定位
		locationButton.setOnClickListener(new LocateListener(this));
		
		naviButton = (Button)findViewById(R.id.router_navi_btn); // 导航
        naviButton.setOnClickListener(new PassengerRouterListener(this));
        
        trafficButton = (Button) findViewById(R.id.traffic); // 路况
		trafficButton.setOnClickListener(new TrafficToggleListener(this));
        
     // 5. 启动地址反查
		search = new MKSearch();
		searchListener = new SearchResultListener(this);
		search.init(app.mapManager, searchListener);  
	}
	
	/**
	 * 根据保存的订单状态恢复界面
	 * */
	private void restoreOrderState(){  
		// State 2 shows the waiting panel and then applies the stored trip, which can move on to
		// pickup if a driver is already coming. State 4 applies the stored trip, so a boarded trip
		// opens the comment screen. Any other value leaves the screen as it is.
		switch (app.getStorage().getOrderState()){
		case 1:
			showMainUi();
			break;
		case 2:
			showWaitResponseUi();
			handleOrderStatus(app.getStorage().getData());
			break;
		case 3:
			handleOrderStatus(app.getStorage().getData());
			startPolling();
			break;
		case 4:
			Log.d(logTag, "STATUS: SUCCESS");
			handleOrderStatus(app.getStorage().getData());
			break;
		}
	}
	
	/** 开启轮询，已在轮询时不重复开启*/
	private void startPolling(){
		if(pollTimer != null){
			return;
		}
		pollTimer = new Timer(); 
        pollTask = new PassengerRefreshTask(this);
		// A delay of 0 runs the first poll at once, then every pollIntervalSec * 1000 ms (5000 ms
		// by default).
		pollTimer.schedule(pollTask, 0, pollIntervalSec * 1000);	
	}
	

	
	/**
	 * Both timers are cancelled and nulled so showWaitResponseUi and startPolling can create fresh
	 * ones later. The next order waits for its driver again, as on a fresh screen.
	 */
	private void showMainUi(){
		waitingForOrder = true;
		if(waitCountdown != null){
			waitCountdown.cancel();
			waitCountdown = null;
		}
		if(pollTimer != null){
			pollTimer.cancel();
			pollTimer = null;
		}
		mainTitleLayout.setVisibility(View.VISIBLE);
		tabHostLayout.setVisibility(View.VISIBLE);
		waitResponseTitleLayout.setVisibility(View.GONE);
		waitingResponseLayout.setVisibility(View.GONE);		
		pickupTitleLayout.setVisibility(View.GONE);
		waitingPickupLayout.setVisibility(View.GONE);
		shareShowLayout.setVisibility(View.GONE);
		
		// The pickup panel hides these map buttons, so returning to the main screen shows them
		// again.
		locationButton.setVisibility(View.VISIBLE);
		naviButton.setVisibility(View.VISIBLE);
		trafficButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Switches to the radar panel, recenters on the passenger if a fix exists, and starts polling
	 * and a fresh countdown from countdownSeconds.
	 */
	private void showWaitResponseUi(){		
		mainTitleLayout.setVisibility(View.GONE);
		tabHostLayout.setVisibility(View.GONE);
		waitResponseTitleLayout.setVisibility(View.VISIBLE);
		waitingResponseLayout.setVisibility(View.VISIBLE);
		pickupTitleLayout.setVisibility(View.GONE);
		waitingPickupLayout.setVisibility(View.GONE);
		// 先停止已有计时器
		if(waitCountdown != null){
			waitCountdown.cancel();
			waitCountdown = null;
		}
		radarView.startAnimation(radarEnlargeAnim);
		
		// 屏幕中间到自己的位置
		if(locationOverlay != null){
			GeoPoint myLocation = locationOverlay.getMyLocation();
			if(myLocation != null){
				mapController.setCenter(myLocation);
				mapController.setZoom(zoomLevel);	
			}
		}
		
		// With the default of 60 s this always polls, and a clamped restore of 6 s still polls,
		// since 6 > 5.
		if(countdownSeconds > pollIntervalSec){
			startPolling();
		}
		
		// Ticks once a second for countdownSeconds * 1000 ms, for example 60000 ms when 60 s are
		// left.
		waitCountdown = new PassengerCountdownTimer(this, countdownSeconds*1000, 1000).start();
	}
	
	private void showPickupUi(){
		// State 3 is stored first, so a re-created activity restores into the pickup branch.
		app.getStorage().setOrderState(app.getApplicationContext(), 3);
		
		if(waitCountdown != null){
			waitCountdown.cancel();
			waitCountdown = null;
		}
		mainTitleLayout.setVisibility(View.GONE);
		tabHostLayout.setVisibility(View.GONE);
		waitResponseTitleLayout.setVisibility(View.GONE);
		waitingResponseLayout.setVisibility(View.GONE);
		pickupTitleLayout.setVisibility(View.VISIBLE);
		waitingPickupLayout.setVisibility(View.VISIBLE);
		shareShowLayout.setVisibility(View.VISIBLE);
		
		locationButton.setVisibility(View.GONE);
		naviButton.setVisibility(View.GONE);
		trafficButton.setVisibility(View.GONE);
	}

	/** 只有在等待响应阶段才需要上传坐标*/
	private void uploadLocation(){
		// Sends the coordinates last stored in app storage, not a fix passed in, as decimal
		// strings on a separate thread.
		if(waitingForOrder){
			String lat = ""+app.getStorage().latitude;
			String lng = ""+app.getStorage().longitude;
			HashMap<String, String> args = new HashMap<String, String>();
			args.put("latitude", lat);
			args.put("longitude", lng);
			// 发送请求
			new Thread(new NearbyTaxiTask(this, args)).start();
		}	
	}
		
	/** 联网查询订单，以确定上车与否，司机是否联系客户了等*/
	final void queryOrderStatus(){ 
		// The request carries the stored user id and order id; its response comes back through
		// onResult.
		String uid = app.getStorage().stats.uid;
		String orderid = ""+app.getStorage().orderId;
		HashMap<String,String> args = new HashMap<String, String>();
		args.put("uid", uid);
		args.put("orderid", orderid);
		Log.e(logTag, args.toString());
		new Thread(new OrderQueryTask(this, args)).start();
	}
	
	/**
	 * A null trip is ignored. WAITING only re-arms waitingForOrder. COMING redraws the taxi and
	 * its route on every call, and on the first call also saves the order and fills the pickup
	 * panel. SUCCESS stops polling and opens the comment screen.
	 */
	void handleOrderStatus(TripData trip){
		if (trip != null){
			if(trip.order.status == OrderStatus.ORDER_STATUS_WAITING){
				waitingForOrder = true;
				return;
			}else if(trip.order.status == OrderStatus.ORDER_STATUS_COMING){
				if(waitCountdown != null){
					waitCountdown.cancel();
					waitCountdown = null;
				}
				
				// 生成taxi位置
				driverInfoView.setVisibility(View.GONE);
				taxiOverlay.clearItems();
	            String title = trip.driver.getKey();
	            taxiOverlay.addItem(trip.position.taxiLatitude, trip.position.taxiLongitude, title, "");
	            taxiOverlay.refresh();
	            // 这个订单如果还没有存入数据库，则存入
	            if(waitingForOrder == true){
	            	// Deleting first keeps one row per order id, even if a new instance, whose
	            	// waitingForOrder starts true, gets a COMING response for an order already
	            	// saved.
	            	orderDao.deleteById(trip.order.orderId + ""); // 强制去重
	            	// 添加到数据库
	            	OrderInfo info = new OrderInfo(); 
	            	info.orderId = trip.order.orderId+"";
	            	info.userPhone = trip.stats.mobile;
	            	Date d = trip.order.time;
	            	// Date months start at 0, hence the +1. Example: a time of 5 March, 14:07
	            	// gives "3/5    14:7".
	            	info.orderTime = (d.getMonth()+1)+"/"+d.getDate()+"    "+d.getHours()+":"+d.getMinutes();
	            	info.orderAddress = app.getStorage().geoPosition;
	            	info.orderComment = "";
	            	info.driverCompany = trip.driver.company;
	            	info.driverLicense = trip.driver.plateNo; 
	            	info.driverName = trip.driver.name;
	            	info.driverPhone = trip.driver.mobile;
	            	info.driverCommentNum = trip.driver.flowerCount+"";
	            	info.driverOrderNum = trip.driver.orderNumber+"";
	            	info.driverPhotoUrl = trip.driver.avatar;
	            	orderDao.insert(info);
	            	// Cleared before the panel switch, so later COMING polls skip the insert and
	            	// only refresh the marker, distance and route.
	            	waitingForOrder = false;
	            	
	            	showPickupUi();
	            	driverNameText.setText(trip.driver.name);
	            	carIdText.setText(trip.driver.plateNo+"");
	            	companyText.setText(trip.driver.company);
	            	orderNumText.setText(trip.driver.orderNumber+"");
	            	receptionText.setText(trip.driver.flowerCount+"");
	            	driverPhone = trip.driver.mobile;
	            	
	            	if(trip.driver.avatar != null && !trip.driver.avatar.equals("")){  // 加载头像，若已有
	            		// Loaded on its own thread; a null bitmap leaves the current photo in place.
	            		new Thread(new DriverPhotoTask(driverPhotoView, trip.driver.avatar)).start();
	            	}

	            }

	            distance = trip.position.taxiDistance;	
	            // 666.667 m per minute is 40000 m / 60 min. Example: 2000 m gives "3.0" minutes
	            // here and "2.0" km below.
	            lateMinuteText.setText(""+distanceFormat.format(distance/666.667));  // 按约40km/h估算分钟数
	            lateDistanceText.setText(""+distanceFormat.format(distance/1000));
				
				// 在地图上画上车辆驶来的路径	
				startNode = new MKPlanNode();        
	    		// GeoPoint takes integer microdegrees: 39.915 becomes 39915000, and the cast
	    		// truncates any remaining fraction.
	    		startNode.pt = new GeoPoint((int)(app.getStorage().latitude*1E6),(int)(app.getStorage().longitude*1E6));
				endNode = new MKPlanNode();
	    		endNode.pt = new GeoPoint((int)(trip.position.taxiLatitude*1E6), (int)(trip.position.taxiLongitude*1E6));
	            search.setDrivingPolicy(MKSearch.ECAR_TIME_FIRST);		  // 耗时少
	    		// The route from passenger to taxi is delivered to searchListener.
	    		search.drivingSearch(null, startNode, null, endNode);	
			}else if(trip.order.status == OrderStatus.ORDER_STATUS_SUCCESS){  // 上车
				if(pollTimer != null){
					pollTimer.cancel();
					pollTimer = null;
				}
				Intent myIntent = new Intent();
				myIntent.putExtra("ID", ""+app.getStorage().orderId);
				myIntent.setClass(this, CommentActivity.class);
				// 重置计时
				countdownSeconds = 60;
				AppUtils.showShortToast(this, "上车成功");
				// Request code 1 is handled in onActivityResult, which returns the screen to state
				// 1.
				startActivityForResult(myIntent, 1);		
			}		
		}
	}
	
	@Override
	public void onResult(ApiResponse resp) {
		Message msg = new Message();
		if(resp.code == 204){
			if(resp.status == 200){
				msg.what = 1;
				msg.obj = resp.data;
				messageHandler.sendMessage(msg);
			}else{
				msg.obj = resp.message; 
				msg.what = 2;
				messageHandler.sendMessage(msg);
			}
		}else if(resp.code == 206){
			if(resp.status == 200){
				msg.what = 3;
				msg.obj = resp.data;
				messageHandler.sendMessage(msg);	
			}else{
				msg.obj = resp.message;
				msg.what = 4;
				messageHandler.sendMessage(msg);
			}
		}
	}
	
	/**
	 * Message Handler
	 */
	Handler messageHandler = new PassengerHandler(this);
	
	
	void showCallDialog(){
		new AlertDialog.Builder(this)
		.setTitle("即将进入打电话页面")
		.setMessage("您确认打电话给： "+driverPhone)
		.setPositiveButton("确定", new CallConfirmListener(this))
		.setNegativeButton("取消", new PassengerDialogNoOpListener(this))
		.create().show();
		
		// show() does not block, so the countdown is reset as soon as the dialog appears, before
		// the user chooses.
		countdownSeconds = 60;
	}
	
	@Override
	protected boolean isLocationDisplayed() {
		return locationOverlay.isMyLocationEnabled();
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/** 从子页面返回时更新界面*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 with result 1 waits for a driver (state 2), 2 goes back to the main
		// screen (state 1), 3 also clears the order id and stored trip, and 4 applies the stored
		// trip and starts polling.
		if(requestCode == 0){
			switch (resultCode) {
			case 1:  // 订单提交但没有司机
				app.getStorage().setOrderState(app.getApplicationContext(), 2);
				showWaitResponseUi();
				break;
			case 2:  // 订单提交时出现异常
				app.getStorage().setOrderState(app.getApplicationContext(), 1);
				showMainUi();
				break;
			case 3:  // 订单被取消
				showMainUi();
				app.getStorage().orderId = 0;
				app.getStorage().saveData(app.getApplicationContext(), null);
				app.getStorage().setOrderState(app.getApplicationContext(), 1);
				break;
			case 4:		// 订单提交且有司机
				handleOrderStatus(app.getStorage().getData());
				startPolling();
				break;
			}	
		}else if(requestCode == 1){
			// 评论完成，重置状态
			showMainUi();
			app.getStorage().orderId = 0;
			app.getStorage().saveData(app.getApplicationContext(), null);
			app.getStorage().setOrderState(app.getApplicationContext(), 1);
		}

	}
	

	@Override
	public void onBackPressed() {
		// Back only closes the screen in state 1; while an order is in progress it is ignored.
		switch(app.getStorage().getOrderState()){
		case 1:
			this.finish();
			break;
		default:
			// 有订单进行中时不能退出
			break;
		}	
	}
	
	@Override
	protected void onResume() {
		Log.d(logTag, "onResume");
		// Reverse geocoding is back on, and the next fix recenters the map, as on first start.
		locationActive = true;
		firstFix = true;
		// Restarts the manager that onPause stopped and binds the search to it again.
		if(app.mapManager != null && search != null && searchListener != null){
			app.mapManager.start();
			search.init(app.mapManager, searchListener);
		}
		super.onResume();
	}

	
	@Override
	protected void onPause() {
		Log.d(logTag, "onPause");
		locationActive = false;
    	if(app.mapManager != null){
    		app.mapManager.stop();
    	}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		Log.d(logTag, "onDestroy");
		// 停止计时和轮询，重建后的界面会重新开启
		if(waitCountdown != null){
			waitCountdown.cancel();
		}
		if(pollTimer != null){
			pollTimer.cancel();
		}
		// 卸载广播接收器
		unregisterReceiver(statusReceiver);
		// 停止接收定位
		locationManager.removeUpdates(this);
		locationManager = null;
		// 关闭数据库连接
		orderDao.close();
		orderDao = null;
		super.onDestroy();		
	}

	@Override
	public void onLocationChanged(Location location) {
		if(location != null){
			GeoPoint dPoint = new GeoPoint((int)(location.getLatitude()*1e6), (int)(location.getLongitude()*1e6));
			// A fix with latitude at or below 0.0001, including 0 and any negative value, leaves
			// the stored coordinates unchanged; the map can still center on it.
			if(location.getLatitude()>0.0001){
				app.getStorage().latitude = location.getLatitude();
				app.getStorage().longitude = location.getLongitude();				
			}
			// 地址反查
    		if(locationActive){
    			// Off while paused; the address result goes to searchListener.
    			search.reverseGeocode(dPoint);
    		}
			// True after onCreate or onResume, so the first fix of each visible period centers the
			// map and uploads the position.
			if(firstFix){
    			firstFix = false;
    			app.getStorage().timestamp = System.currentTimeMillis();  // 更新上次定位时间
		        mapController.setCenter(dPoint);  // 顺便设为中心
		        mapController.setZoom(zoomLevel);
		        
		        uploadLocation(); // 首次定位后上传自身位置 
			}
			
			// 10*60*1000 is 600000 ms. The first fix resets the stored timestamp, so recentering and
			// uploading repeat at most every ten minutes after it.
			if(System.currentTimeMillis() - app.getStorage().timestamp >= 10*60*1000){
				app.getStorage().timestamp = System.currentTimeMillis();
		        mapController.setCenter(dPoint);  // 10分钟地图跳转一次
		        
		        uploadLocation(); // 上传服务器自身位置
			}
		}
	}

	// 增加保存Activity状态
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		Log.d(logTag, "onSaveInstanceState");
		// In state 1 any order id and stored trip are dropped, so the restored screen has no
		// order.
		if(app.getStorage().getOrderState() == 1){
			app.getStorage().orderId = 0;
			app.getStorage().saveData(app.getApplicationContext(), null);
		}
		// Only an active order saves its countdown and a stamp, which onCreate combines to deduct
		// the elapsed seconds.
		if(app.getStorage().orderId > 0){
    		timeStamp = System.currentTimeMillis();
    		Log.d(logTag, "Timestamp:"+ timeStamp);
			savedInstanceState.putLong("ap_time_left", countdownSeconds);     		  
			savedInstanceState.putLong("ap_time_stamp", timeStamp); 
		}
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restoration is done in onCreate; this only runs the base behaviour.
        super.onRestoreInstanceState(savedInstanceState);
	}
}
