/*
 * Takes the order table's DAO through a full cycle. Rows are built by a helper that sets every
 * column, then inserted, read back column by column, searched by user phone, updated one column at
 * a time, and deleted by id and by phone. The order id must be unique, and a duplicate insert
 * shows up as an SQLException.
 */
package com.gartetia.taxi.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.database.SQLException;

import com.gartetia.taxi.booking.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderDaoTest
{
	/**
	 * Every column gets its own value so the round trip can catch a column that is swapped or
	 * dropped; only the id, the address built from it, and the user phone differ between calls.
	 */
	private static OrderInfo order(String id, String userPhone)
	{
		OrderInfo o = new OrderInfo();
		o.orderId = id;
		o.orderTime = "3/14    9:30";
		o.orderAddress = "address " + id;
		o.orderComment = "";
		o.driverName = "name";
		o.driverLicense = "license";
		o.driverCompany = "company";
		o.driverPhone = "13900000001";
		o.driverOrderNum = "128";
		o.driverCommentNum = "36";
		o.driverPhotoUrl = "http://photo";
		o.userPhone = userPhone;
		return o;
	}

	@Test
	public void rowsAreStoredFoundUpdatedAndDeletedByIdAndByUser()
	{
		OrderDao dao = new OrderDao(RuntimeEnvironment.getApplication());
		dao.insert(order("1", "13811112222"));
		dao.insert(order("2", "13811112222"));
		dao.insert(order("3", "13833334444"));
		try
		{
			// Same id with a different phone: the insert must throw instead of adding or
			// overwriting, and fail guards that.
			dao.insert(order("1", "13855556666"));
			fail("a second row with the same order id");
		}
		catch (SQLException expected)
		{
		}

		OrderInfo found = dao.findById("2");
		assertEquals("2", found.orderId);
		assertEquals("3/14    9:30", found.orderTime);
		assertEquals("address 2", found.orderAddress);
		assertEquals("", found.orderComment);
		assertEquals("name", found.driverName);
		assertEquals("license", found.driverLicense);
		assertEquals("company", found.driverCompany);
		assertEquals("13900000001", found.driverPhone);
		assertEquals("128", found.driverOrderNum);
		assertEquals("36", found.driverCommentNum);
		assertEquals("http://photo", found.driverPhotoUrl);
		assertEquals("13811112222", found.userPhone);
		// An unknown id gives null, not an empty OrderInfo.
		assertNull(dao.findById("99"));

		List mine = dao.findByUser("13811112222");
		assertEquals(2, mine.size());
		// A null phone matches no rows and gives an empty list.
		assertEquals(0, dao.findByUser(null).size());

		// updateField takes the raw column name, and only the named row changes, as the check on
		// order 1 confirms.
		dao.updateField("2", "order_comment", "好评");
		assertEquals("好评", dao.findById("2").orderComment);
		assertEquals("", dao.findById("1").orderComment);

		dao.deleteById("1");
		assertNull(dao.findById("1"));
		assertEquals(1, dao.findByUser("13811112222").size());

		dao.deleteByUserPhone("13811112222");
		assertEquals(0, dao.findByUser("13811112222").size());
		// Deleting by one phone leaves the other user's row in place.
		assertEquals(1, dao.findByUser("13833334444").size());
		dao.close();
	}
}
