/*
 * Lets a passenger rate an order with a good or bad comment. onCreate loads the order by the ID
 * extra from the local order store and finishes at once when none is found. Otherwise it binds the
 * driver details, comment buttons and editors. Submitting records the rating locally, shows a
 * progress dialog and sends order ID, topic and text from a new thread. Results arrive in onResult
 * and are relayed through the handler, and the static commentSent flag picks the result code set
 * on back.
 */
package com.gartetia.taxi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetia.taxi.api.ApiResponse;
import com.gartetia.taxi.api.ResponseCallback;
import com.gartetia.taxi.booking.OrderInfo;
import com.gartetia.taxi.data.OrderDao;
import com.anyimob.weidache.R;

import java.util.HashMap;

/**
 * 乘客对订单进行评论
 */
public class CommentActivity extends RootActivity implements ResponseCallback
{
	/**
	 * 导航返回按钮
	 */
	private ImageButton backButton;
	
	/**
	 * 全局状态，是否评论过了
	 */
	static boolean commentSent = false;
	
	/**
	 * Dialog
	 */
	ProgressDialog progressDialog;

	/**
	 * 订单信息对象
	 */
	OrderInfo order;

	/**
	 * 订单编号
	 */
	String orderId;

	/**
	 * 图片 头像
	 */
	private ImageView headImage;

	private TextView nameText, companyText, carIdText, totalCountText,
			goodCountText;

	Button goodCommentButton;

	LinearLayout goodCommentLayout;

	private EditText goodCommentEdit;

	private Button goodCompleteButton;

	Button badCommentButton;
	LinearLayout badCommentLayout;
	private EditText badCommentEdit;

	private Button badCompleteButton;

	private OrderDao orderDao;

	private String commentText = "";

	/**
	 * Created at construction on the activity's thread; onResult posts its outcome here.
	 */
	Handler handler = new CommentResultHandler( this );


	/***
	 * 初始化 VIEW
	 */
	private void bindOrder( OrderInfo order )
	{
		headImage = ( ImageView ) findViewById( R.id.headPicture );

		nameText = ( TextView ) findViewById( R.id.dname );
		companyText = ( TextView ) findViewById( R.id.dcompany );
		carIdText = ( TextView ) findViewById( R.id.carId );
		totalCountText = ( TextView ) findViewById( R.id.totalcount );
		goodCountText = ( TextView ) findViewById( R.id.goodcounttxt );

		goodCommentButton = ( Button ) findViewById( R.id.goodCommentButton );
		goodCommentLayout = ( LinearLayout ) findViewById( R.id.goodCommentLayout );

		goodCommentEdit = ( EditText ) findViewById( R.id.commentgoodtxt );
		goodCommentEdit
				.setOnEditorActionListener( new CommentGoodSendEditorAction( this ) );

		goodCompleteButton = ( Button ) findViewById( R.id.goodcompletebtn );

		badCommentButton = ( Button ) findViewById( R.id.badCommentButton );
		badCommentLayout = ( LinearLayout ) findViewById( R.id.badCommentLayout );

		badCommentEdit = ( EditText ) findViewById( R.id.commentbadtxt );
		badCommentEdit
				.setOnEditorActionListener( new CommentBadSendEditorAction( this ) );

		badCompleteButton = ( Button ) findViewById( R.id.badcompletebtn );

		// The photo is loaded only for a non-empty URL, on its own thread. A null bitmap leaves the
		// layout's image in place.
		if ( order.driverPhotoUrl != null && !order.driverPhotoUrl.equals( "" ) )
		{
			new Thread( new DriverPhotoTask( headImage, order.driverPhotoUrl ) ).start();
		}
		nameText.setText( order.driverName );
		companyText.setText( order.driverCompany );
		carIdText.setText( order.driverLicense );
		goodCountText.setText( order.driverCommentNum );
		totalCountText.setText( order.driverOrderNum );

		badCompleteButton.setOnClickListener( new CommentBadSendClick( this ) );
		goodCompleteButton.setOnClickListener( new CommentGoodSendClick( this ) );
		goodCommentButton.setOnClickListener( new CommentGoodClick( this ) );
		badCommentButton.setOnClickListener( new CommentBadClick( this ) );
	}

	private void submitComment( String id, String topic, String message )
	{
		// All three values travel as strings in one map to a new upload thread.
		HashMap<String, String> map = new HashMap<String, String>();

		map.put( "orderid", id );
		map.put( "action_type", topic );
		map.put( "content", message );
		new Thread(new CommentUploadRunnable(this,map)).start();
	}


	/**
	 * 布局初始化
	 */
	private void initBackButton()
	{
		backButton = ( ImageButton ) findViewById( R.id.back );
		backButton.setOnClickListener( new CommentFinishClick( this ) );
	}

	void submitBadComment()
	{
		commentText = badCommentEdit.getText().toString();
		// The local rating is written before the upload starts, so it is stored whatever the
		// upload's outcome.
		orderDao.updateField( orderId, "order_comment", "差评" );
		// Shown as non-cancelable and then made cancelable at once, so the back key can dismiss it
		// while the upload runs.
		progressDialog = ProgressDialog.show( this, "请等待", "数据传送中... ",
				true, false );
		progressDialog.setCancelable( true );
		// The action_type value 'tile' marks a bad rating, and 'flower' marks a good one.
		this.submitComment( orderId, "tile", commentText );
	}


	void submitGoodComment()
	{
		// Same steps as the bad case except for the rating text and topic, though here the store
		// is updated before the editor text is read.
		orderDao.updateField( orderId, "order_comment", "好评" );
		commentText = goodCommentEdit.getText().toString();
		progressDialog = ProgressDialog.show( this, "请等待", "数据传送中... ",
				true, false );
		progressDialog.setCancelable( true );
		submitComment( orderId, "flower", commentText );
	}

	@Override
	public void onResult( ApiResponse result )
	{
		Message msg = new Message();
		// Only code 208 is handled. Status 200 sends what 1 with the data, and any other status
		// sends what 2 with the message.
		if ( result.code == 208 )
		{
			if ( result.status == 200 )
			{
				msg.what = 1;
				msg.obj = result.data;
				handler.sendMessage( msg );
			}
			else
			{
				msg.obj = result.message;
				msg.what = 2;
				handler.sendMessage( msg );
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		Intent intent = new Intent( this, PassengerActivity.class );
		// Result 3 is set when commentSent is true and 4 otherwise, both with an intent naming
		// PassengerActivity.
		if ( commentSent ) this.setResult( 3, intent );
		else
			this.setResult( 4, intent );
		this.finish();
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		this.setContentView( R.layout.main_comment );

		orderDao = new OrderDao( this.getApplicationContext() );

		orderId = this.getIntent().getStringExtra( "ID" );
		order = orderDao.findById( orderId );

		// commentSent is static and outlives this instance, so it is cleared on each creation
		// before anything can set it.
		commentSent = false;
		// finish does not end onCreate, so binding sits in the else branch to avoid touching a
		// null order.
		if ( order == null ) this.finish();
		else
		{
			this.initBackButton();
			this.bindOrder( order );
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Closed even when onCreate finished early, because the store is opened before the order
		// lookup.
		orderDao.close();
	}
}
