/*
 * Displays a list of OrderInfo rows, each with time, address, comment text, a call button and a
 * comment button. Each getView call fully rebinds a recycled row with new listeners for the
 * current order, so nothing from an earlier order stays on it. The static selectedPosition is
 * shared by every instance and marks one row with a grey background; -1 marks none.
 */
package com.gartetia.taxi.booking;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.anyimob.weidache.R;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Every item must be an OrderInfo, since getView casts each one.
	 */
	private List orders;
	public static int selectedPosition = -1;

	public OrderListAdapter(Context context, List orders) {
		super();
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.taxi_list_adapter, null);

		}
		TextView timeText, addressText, commentText;
		ImageView comment, phone;
		timeText = (TextView) convertView.findViewById(R.id.orderTime);
		addressText = (TextView) convertView.findViewById(R.id.nowOrderAddress);
		commentText = (TextView) convertView.findViewById(R.id.comment);
		comment = (ImageView) convertView.findViewById(R.id.btn_comment);
		phone = (ImageView) convertView.findViewById(R.id.btn_call);

		OrderInfo order = (OrderInfo) orders.get(position);

		timeText.setText(order.orderTime);
		addressText.setText(order.orderAddress);

		// orderComment must be non-null. A stored comment hides the comment button with INVISIBLE,
		// which keeps its space in the row. The text is set in both branches so a reused row never
		// shows an old comment.
		if (!order.orderComment.equals("")) {
			commentText.setText(order.orderComment);

			comment.setVisibility(View.INVISIBLE);

		} else {
			commentText.setText(order.orderComment);
			comment.setVisibility(View.VISIBLE);
		}
		phone.setOnClickListener(new CallClickListener(this, order.driverPhone));

		comment.setOnClickListener(new CommentClickListener(this, order.orderId));

		if (position == selectedPosition) {
			convertView.setBackgroundColor(Color.rgb(96, 96, 96));
		} else {
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}

		return convertView;
	}

}
