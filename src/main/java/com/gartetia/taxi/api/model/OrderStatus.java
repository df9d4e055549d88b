package com.gartetia.taxi.api.model;

/**
 * Built from server text by OrderInfo.parseStatus. Enums serialize by name, so renaming a constant
 * breaks TripData files that are already stored.
 */
public enum OrderStatus
{
	ORDER_STATUS_SUCCESS,  // 成功
	ORDER_STATUS_WAITING,  // 等待
	ORDER_STATUS_TIMEOUT,  // 超时
	ORDER_STATUS_DEAL,     // 是否成交
	ORDER_STATUS_COMING,   // 抢了订单车已经在路上
	ORDER_STATUS_UNKNOWN   // 未知
}
