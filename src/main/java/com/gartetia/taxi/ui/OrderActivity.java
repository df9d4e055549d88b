/*
 * Lists the orders stored locally for the current user's mobile number through OrderDao and
 * OrderListAdapter, and shows order totals from the stored DriverStats when present. The same
 * taxiList object lives as long as the screen: the context-menu actions and onResume clear and
 * refill it from the DAO, then tell the adapter to redraw. The DAO is opened in onCreate and
 * closed in onDestroy.
 */
package com.gartetia.taxi.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetia.taxi.api.model.DriverStats;
import com.gartetia.taxi.app.MainApp;
import com.gartetia.taxi.booking.OrderInfo;
import com.gartetia.taxi.booking.OrderListAdapter;
import com.gartetia.taxi.data.OrderDao;
import com.anyimob.weidache.R;

import java.util.List;

public class OrderActivity extends RootActivity {
	Button backButton;
	TextView createNumbersText;
	TextView failedNumbersText;
	TextView punishmentText;
	ListView taxiListView;
	LinearLayout driverLayout;
	ImageView driverPhoto;
	TextView driverNameText;
	TextView driverLicenseText;
	TextView driverCompanyText;

	List taxiList;
	OrderDao orderStore ;

	OrderListAdapter taxiAdapter;
	MainApp mainApp;

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if(item.getItemId()==0){
			AdapterView.AdapterContextMenuInfo itemInfo = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
			// The row id from the context menu info is cast to int and used as the adapter
			// position to look up the order.
			OrderInfo orderInfo = (OrderInfo)taxiAdapter.getItem((int)itemInfo.id);

			orderStore.deleteById(orderInfo.orderId);
			taxiList.clear();
			taxiList.addAll(orderStore.findByUser(mainApp.getStorage().stats.mobile));

			taxiAdapter.notifyDataSetChanged();
		} else if(item.getItemId()==1){
			orderStore.deleteByUserPhone(mainApp.getStorage().stats.mobile);
			taxiList.clear();

			taxiList.addAll(orderStore.findByUser(mainApp.getStorage().stats.mobile));
			taxiAdapter.notifyDataSetChanged();
		}

		return true;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taxi_list);

		backButton = (Button)findViewById(R.id.lable_back);
		createNumbersText = (TextView)findViewById(R.id.create_numbers);
		failedNumbersText = (TextView)findViewById(R.id.failed_numbers);
		punishmentText = (TextView)findViewById(R.id.show_punishment);
		taxiListView = (ListView)findViewById(R.id.taix_list);
		taxiListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		driverLayout = (LinearLayout)findViewById(R.id.driverLayout);
		driverPhoto = (ImageView)findViewById(R.id.driver_photo);
		driverNameText = (TextView)findViewById(R.id.driver_name);
		driverLicenseText = (TextView)findViewById(R.id.driver_license);
		driverCompanyText = (TextView)findViewById(R.id.driver_company);

		mainApp = (MainApp)getApplication();
		orderStore = new OrderDao(getApplicationContext());
		taxiList = orderStore.findByUser(mainApp.getStorage().stats.mobile);


		DriverStats stats = mainApp.getStorage().stats;
		// Without stats, the created count falls back to the number of locally stored orders and
		// the failed count to zero.
		if(stats!=null){
			createNumbersText.setText(""+stats.total);
			failedNumbersText.setText(""+stats.noShow);
		} else{
			createNumbersText.setText(""+taxiList.size());
			failedNumbersText.setText("0");
		}

		taxiAdapter = new OrderListAdapter(this,taxiList);
		taxiListView.setAdapter(taxiAdapter);


		backButton.setOnClickListener(new OrderCloseClick(this));
		punishmentText.setOnClickListener(new OrderPunishmentClick(this));
		taxiListView.setOnCreateContextMenuListener(new OrderContextMenuListener(this));
		taxiListView.setOnScrollListener(new OrderScrollListener(this));
		taxiListView.setOnItemClickListener(new OrderItemClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		orderStore.close();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// onResume also runs straight after onCreate, so the list is loaded a second time at
		// startup and again whenever the screen returns, picking up orders saved elsewhere.
		taxiList.clear();
		taxiList.addAll(orderStore.findByUser(mainApp.getStorage().stats.mobile));

		taxiAdapter.notifyDataSetChanged();
	}

}
