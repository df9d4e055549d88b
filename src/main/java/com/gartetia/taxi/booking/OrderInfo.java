package com.gartetia.taxi.booking;

/**
 * One row of table record, as OrderDao reads and writes it.
 */
public class OrderInfo
{
	public String orderId;
	public String orderTime;
	public String orderAddress;
	public String orderComment;
	public String driverName;
	public String driverLicense;
	public String driverCompany;
	public String driverPhone;
	public String driverOrderNum;
	public String driverCommentNum;
	public String driverPhotoUrl;
	public String userPhone;
}
