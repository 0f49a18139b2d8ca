/*
 * Stores shopping-cart rows in a Room-managed SQLite table named AddToCart and reads them back as
 * ApiResponseModels.AddToCart objects. The constructor builds one insertion adapter, one update
 * adapter and four reusable write statements, all on the shared RoomDatabase. Every write method
 * acquires one of these, binds its arguments by position, runs it inside its own transaction and
 * then releases it. The read methods bind their query when called but run it only when subscribed,
 * through an RxJava Maybe or a Room Flowable. Each read maps cursor columns by name into the
 * 23-argument model constructor and then sets id separately.
 */
package com.lorsaro.dispatcher.Room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings( {
		"unchecked",
		"deprecation"
} )
public final class AddToCartDao_Impl implements AddToCartDao {
	// Shared by every adapter, statement and query in this class; all transactions below begin and
	// end on this one handle.
	private final RoomDatabase __db;

	// Used only by insertItem. It fills all 24 columns of one entity into an INSERT OR IGNORE
	// statement that it compiles once and reuses.
	private final EntityInsertionAdapter<ApiResponseModels.AddToCart> __insertionAdapterOfAddToCart;

	// Used only by updateItem. It rewrites every column of the row whose id matches the entity's
	// id.
	private final EntityDeletionOrUpdateAdapter<ApiResponseModels.AddToCart> __updateAdapterOfAddToCart;

	// Each SharedSQLiteStatement compiles its SQL once and hands that compiled statement out on
	// acquire. A caller that never releases it forces every later acquire to compile a fresh copy.
	private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

	private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

	private final SharedSQLiteStatement __preparedStmtOfUpdateAmountQyt;

	private final SharedSQLiteStatement __preparedStmtOfUpdateAmountQytById;

	// Nothing here touches the database. Each createQuery below runs only when its adapter or
	// statement is first acquired, so building this object is cheap.
	public AddToCartDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		// The INSERT column list and the bind indices below must stay in step: position n fills
		// the nth named column. Adding or removing a column means editing the SQL and every index
		// after it.
		this.__insertionAdapterOfAddToCart = new EntityInsertionAdapter<ApiResponseModels.AddToCart>(__db) {
			@Override
			public String createQuery() {
				// an id of 0 is stored as NULL so SQLite assigns a new row id
				return "INSERT OR IGNORE INTO `AddToCart` (`Type`,`ProductId`,`Quantity`,`price`,`totalprice`,`Discount`,`startdate`,`deliveriesCount`,`repeatDay`,`Imgurl`,`ProductName`,`isSubscription`,`unit`,`skuNo`,`itemTbSr`,`deliveryDate`,`mrp`,`sizeName`,`packName`,`packSize`,`packQty`,`demandQty`,`systemQty`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
			}

			// Each nullable text field binds SQL NULL when absent and its string otherwise. SQLite
			// parameter positions start at 1, not 0.
			@Override
			public void bind(SupportSQLiteStatement stmt, ApiResponseModels.AddToCart value) {
				if (value.getType() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getType());
				}
				if (value.getProductId() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getProductId());
				}
				if (value.getQuantity() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getQuantity());
				}
				if (value.getPrice() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getPrice());
				}
				// totalprice is bound unconditionally with bindDouble at position 5 and has no
				// null branch, unlike the text columns around it.
				stmt.bindDouble(5, value.getTotalprice());
				if (value.getDiscount() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.getDiscount());
				}
				if (value.getStartdate() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, value.getStartdate());
				}
				if (value.getDeliveriesCount() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, value.getDeliveriesCount());
				}
				if (value.getRepeatDay() == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, value.getRepeatDay());
				}
				if (value.getImgurl() == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindString(10, value.getImgurl());
				}
				if (value.getProductName() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, value.getProductName());
				}
				// isSubscription is stored as text. It is null-checked like a String here, and the
				// read paths load it back with getString.
				if (value.isSubscription() == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindString(12, value.isSubscription());
				}
				if (value.getUnit() == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindString(13, value.getUnit());
				}
				if (value.getSkuNo() == null) {
					stmt.bindNull(14);
				} else {
					stmt.bindString(14, value.getSkuNo());
				}
				if (value.getItemTbSr() == null) {
					stmt.bindNull(15);
				} else {
					stmt.bindString(15, value.getItemTbSr());
				}
				if (value.getDeliveryDate() == null) {
					stmt.bindNull(16);
				} else {
					stmt.bindString(16, value.getDeliveryDate());
				}
				if (value.getMrp() == null) {
					stmt.bindNull(17);
				} else {
					stmt.bindString(17, value.getMrp());
				}
				if (value.getSizeName() == null) {
					stmt.bindNull(18);
				} else {
					stmt.bindString(18, value.getSizeName());
				}
				if (value.getPackName() == null) {
					stmt.bindNull(19);
				} else {
					stmt.bindString(19, value.getPackName());
				}
				if (value.getPackSize() == null) {
					stmt.bindNull(20);
				} else {
					stmt.bindString(20, value.getPackSize());
				}
				if (value.getPackQty() == null) {
					stmt.bindNull(21);
				} else {
					stmt.bindString(21, value.getPackQty());
				}
				if (value.getDemandQty() == null) {
					stmt.bindNull(22);
				} else {
					stmt.bindString(22, value.getDemandQty());
				}
				if (value.getSystemQty() == null) {
					stmt.bindNull(23);
				} else {
					stmt.bindString(23, value.getSystemQty());
				}
				// Example: an entity with id 7, inserted when row 7 already exists, is skipped by
				// OR IGNORE without any error, and the stored row keeps its old values.
				stmt.bindLong(24, value.getId());
			}
		};
		// handle() binds and executes this statement once for the entity it is given. Its row
		// count is discarded by updateItem.
		this.__updateAdapterOfAddToCart = new EntityDeletionOrUpdateAdapter<ApiResponseModels.AddToCart>(__db) {
			@Override
			public String createQuery() {
				// With OR REPLACE, an update that would break a uniqueness constraint deletes the
				// conflicting rows and goes ahead instead of failing. An entity whose id matches
				// no row changes nothing.
				return "UPDATE OR REPLACE `AddToCart` SET `Type` = ?,`ProductId` = ?,`Quantity` = ?,`price` = ?,`totalprice` = ?,`Discount` = ?,`startdate` = ?,`deliveriesCount` = ?,`repeatDay` = ?,`Imgurl` = ?,`ProductName` = ?,`isSubscription` = ?,`unit` = ?,`skuNo` = ?,`itemTbSr` = ?,`deliveryDate` = ?,`mrp` = ?,`sizeName` = ?,`packName` = ?,`packSize` = ?,`packQty` = ?,`demandQty` = ?,`systemQty` = ?,`id` = ? WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, ApiResponseModels.AddToCart value) {
				if (value.getType() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getType());
				}
				if (value.getProductId() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getProductId());
				}
				if (value.getQuantity() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getQuantity());
				}
				if (value.getPrice() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getPrice());
				}
				stmt.bindDouble(5, value.getTotalprice());
				if (value.getDiscount() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.getDiscount());
				}
				if (value.getStartdate() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, value.getStartdate());
				}
				if (value.getDeliveriesCount() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, value.getDeliveriesCount());
				}
				if (value.getRepeatDay() == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, value.getRepeatDay());
				}
				if (value.getImgurl() == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindString(10, value.getImgurl());
				}
				if (value.getProductName() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, value.getProductName());
				}
				if (value.isSubscription() == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindString(12, value.isSubscription());
				}
				if (value.getUnit() == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindString(13, value.getUnit());
				}
				if (value.getSkuNo() == null) {
					stmt.bindNull(14);
				} else {
					stmt.bindString(14, value.getSkuNo());
				}
				if (value.getItemTbSr() == null) {
					stmt.bindNull(15);
				} else {
					stmt.bindString(15, value.getItemTbSr());
				}
				if (value.getDeliveryDate() == null) {
					stmt.bindNull(16);
				} else {
					stmt.bindString(16, value.getDeliveryDate());
				}
				if (value.getMrp() == null) {
					stmt.bindNull(17);
				} else {
					stmt.bindString(17, value.getMrp());
				}
				if (value.getSizeName() == null) {
					stmt.bindNull(18);
				} else {
					stmt.bindString(18, value.getSizeName());
				}
				if (value.getPackName() == null) {
					stmt.bindNull(19);
				} else {
					stmt.bindString(19, value.getPackName());
				}
				if (value.getPackSize() == null) {
					stmt.bindNull(20);
				} else {
					stmt.bindString(20, value.getPackSize());
				}
				if (value.getPackQty() == null) {
					stmt.bindNull(21);
				} else {
					stmt.bindString(21, value.getPackQty());
				}
				if (value.getDemandQty() == null) {
					stmt.bindNull(22);
				} else {
					stmt.bindString(22, value.getDemandQty());
				}
				if (value.getSystemQty() == null) {
					stmt.bindNull(23);
				} else {
					stmt.bindString(23, value.getSystemQty());
				}
				// Position 24 writes id into the SET list and position 25 fills the WHERE clause.
				// Both come from getId, so the row keeps its id. Example: id 12 gives SET ... id =
				// 12 WHERE id = 12.
				stmt.bindLong(24, value.getId());
				stmt.bindLong(25, value.getId());
			}
		};
		// Takes one argument and deletes every row whose ProductId equals it, not just the first.
		this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM AddToCart WHERE ProductId= ?";
				return _query;
			}
		};
		// Takes no arguments and empties the whole table, so it is acquired and executed without
		// any binding.
		this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM AddToCart";
				return _query;
			}
		};
		// Parameter order is totalprice, price, Quantity and then the ProductId key. Every row
		// sharing that ProductId gets the same three values.
		this.__preparedStmtOfUpdateAmountQyt = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "UPDATE AddToCart SET totalprice=?, price=?, Quantity=? WHERE ProductId=?";
				return _query;
			}
		};
		// Uses the same SET list as the ProductId version but selects rows by the integer id
		// column instead.
		this.__preparedStmtOfUpdateAmountQytById = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "UPDATE AddToCart SET totalprice=?, price=?, Quantity=? WHERE id=?";
				return _query;
			}
		};
	}

	// Runs the insert in one transaction. If insert throws, setTransactionSuccessful is skipped
	// and endTransaction rolls the work back. The new row id is not returned to the caller.
	@Override
	public void insertItem(final ApiResponseModels.AddToCart user) {
		// Room's guard that rejects a blocking call made from inside a suspending transaction,
		// checked before any work starts.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__insertionAdapterOfAddToCart.insert(user);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	// Same transaction pattern as insertItem. Nothing reports whether a row with the entity's id
	// existed.
	@Override
	public void updateItem(final ApiResponseModels.AddToCart user) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// Binds both the SET values and the WHERE id from the same entity and then executes.
			__updateAdapterOfAddToCart.handle(user);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	// A null productId binds SQL NULL. Because ProductId = NULL is never true in SQL, that call
	// deletes nothing.
	@Override
	public void deleteItem(final String productId) {
		__db.assertNotSuspendingTransaction();
		// The statement is acquired before the transaction begins. It is released in the finally
		// block only after endTransaction, so it returns for reuse even when execution throws.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
		int _argIndex = 1;
		if (productId == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, productId);
		}
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			// Releasing resets the shared statement so the next acquire can reuse it instead of
			// compiling another copy.
			__preparedStmtOfDeleteItem.release(_stmt);
		}
	}

	// Clears every cart row in one transaction. Ids handed out later by SQLite are not reset by
	// this call.
	@Override
	public void deleteAll() {
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteAll.release(_stmt);
		}
	}

	// Rewrites the amount fields of every row with this productId. Example: (250.0, "50", "5",
	// "P1") runs SET totalprice=250.0, price='50', Quantity='5' WHERE ProductId='P1'. A null
	// totalPrice stores NULL there, and a null productId matches no row.
	@Override
	public void updateAmountQyt(final Double totalPrice, final String price, final String qyt,
								final String productId) {
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAmountQyt.acquire();
		int _argIndex = 1;
		// totalPrice is a boxed Double, so unlike the entity path it can bind SQL NULL into
		// totalprice.
		if (totalPrice == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindDouble(_argIndex, totalPrice);
		}
		// Indices are reassigned explicitly, so they must keep matching the order of the question
		// marks in the UPDATE text.
		_argIndex = 2;
		if (price == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, price);
		}
		_argIndex = 3;
		if (qyt == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, qyt);
		}
		// The key binds last because the WHERE placeholder comes after the three SET placeholders.
		_argIndex = 4;
		if (productId == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, productId);
		}
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfUpdateAmountQyt.release(_stmt);
		}
	}

	// Selects rows by row id rather than ProductId. Since id is a primitive int, it is always
	// bound with bindLong and has no null case.
	@Override
	public void updateAmountQyt(final Double totalPrice, final String price, final String qyt, final int id) {
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAmountQytById.acquire();
		int _argIndex = 1;
		if (totalPrice == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindDouble(_argIndex, totalPrice);
		}
		_argIndex = 2;
		if (price == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, price);
		}
		_argIndex = 3;
		if (qyt == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, qyt);
		}
		_argIndex = 4;
		// Position 4 is the WHERE id placeholder.
		_stmt.bindLong(_argIndex, id);
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfUpdateAmountQytById.release(_stmt);
		}
	}

	// The query object is acquired now, but the SELECT runs only when the Maybe is subscribed, on
	// the subscribing thread, and again on each new subscription. The callable always returns a
	// list, so the Maybe emits an empty list for an empty table rather than completing empty.
	@Override
	public Maybe<List<ApiResponseModels.AddToCart>> getGetCartList() {
		final String _sql = "SELECT * FROM AddToCart";
		// The second argument is the number of parameters to bind; this query has none.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return Maybe.fromCallable(new Callable<List<ApiResponseModels.AddToCart>>() {
			@Override
			public List<ApiResponseModels.AddToCart> call() throws Exception {
				// The cursor is closed in the finally block below, even when column lookup or
				// mapping throws.
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					// Column indices are looked up once by name before the loop.
					// getColumnIndexOrThrow throws if a column is missing, and lookup by name
					// means the SELECT * column order does not matter.
					final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
					final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
					final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "Quantity");
					final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
					final int _cursorIndexOfTotalprice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalprice");
					final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "Discount");
					final int _cursorIndexOfStartdate = CursorUtil.getColumnIndexOrThrow(_cursor, "startdate");
					final int _cursorIndexOfDeliveriesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveriesCount");
					final int _cursorIndexOfRepeatDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDay");
					final int _cursorIndexOfImgurl = CursorUtil.getColumnIndexOrThrow(_cursor, "Imgurl");
					final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductName");
					final int _cursorIndexOfIsSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscription");
					final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
					final int _cursorIndexOfSkuNo = CursorUtil.getColumnIndexOrThrow(_cursor, "skuNo");
					final int _cursorIndexOfItemTbSr = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTbSr");
					final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDate");
					final int _cursorIndexOfMrp = CursorUtil.getColumnIndexOrThrow(_cursor, "mrp");
					final int _cursorIndexOfSizeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeName");
					final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
					final int _cursorIndexOfPackSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packSize");
					final int _cursorIndexOfPackQty = CursorUtil.getColumnIndexOrThrow(_cursor, "packQty");
					final int _cursorIndexOfDemandQty = CursorUtil.getColumnIndexOrThrow(_cursor, "demandQty");
					final int _cursorIndexOfSystemQty = CursorUtil.getColumnIndexOrThrow(_cursor, "systemQty");
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					// The list is presized to the cursor's row count so adding rows never has to
					// grow it.
					final List<ApiResponseModels.AddToCart> _result = new ArrayList<ApiResponseModels.AddToCart>(_cursor.getCount());
					// moveToNext starts before the first row, so an empty table skips the loop and
					// returns the empty list.
					while (_cursor.moveToNext()) {
						final String _tmpType;
						if (_cursor.isNull(_cursorIndexOfType)) {
							_tmpType = null;
						} else {
							_tmpType = _cursor.getString(_cursorIndexOfType);
						}
						final String _tmpProductId;
						if (_cursor.isNull(_cursorIndexOfProductId)) {
							_tmpProductId = null;
						} else {
							_tmpProductId = _cursor.getString(_cursorIndexOfProductId);
						}
						final String _tmpQuantity;
						if (_cursor.isNull(_cursorIndexOfQuantity)) {
							_tmpQuantity = null;
						} else {
							_tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
						}
						final String _tmpPrice;
						if (_cursor.isNull(_cursorIndexOfPrice)) {
							_tmpPrice = null;
						} else {
							_tmpPrice = _cursor.getString(_cursorIndexOfPrice);
						}
						final double _tmpTotalprice;
						// totalprice is read with getDouble and no isNull check, because the model
						// takes a primitive double here.
						_tmpTotalprice = _cursor.getDouble(_cursorIndexOfTotalprice);
						final String _tmpDiscount;
						if (_cursor.isNull(_cursorIndexOfDiscount)) {
							_tmpDiscount = null;
						} else {
							_tmpDiscount = _cursor.getString(_cursorIndexOfDiscount);
						}
						final String _tmpStartdate;
						if (_cursor.isNull(_cursorIndexOfStartdate)) {
							_tmpStartdate = null;
						} else {
							_tmpStartdate = _cursor.getString(_cursorIndexOfStartdate);
						}
						final String _tmpDeliveriesCount;
						if (_cursor.isNull(_cursorIndexOfDeliveriesCount)) {
							_tmpDeliveriesCount = null;
						} else {
							_tmpDeliveriesCount = _cursor.getString(_cursorIndexOfDeliveriesCount);
						}
						final String _tmpRepeatDay;
						if (_cursor.isNull(_cursorIndexOfRepeatDay)) {
							_tmpRepeatDay = null;
						} else {
							_tmpRepeatDay = _cursor.getString(_cursorIndexOfRepeatDay);
						}
						final String _tmpImgurl;
						if (_cursor.isNull(_cursorIndexOfImgurl)) {
							_tmpImgurl = null;
						} else {
							_tmpImgurl = _cursor.getString(_cursorIndexOfImgurl);
						}
						final String _tmpProductName;
						if (_cursor.isNull(_cursorIndexOfProductName)) {
							_tmpProductName = null;
						} else {
							_tmpProductName = _cursor.getString(_cursorIndexOfProductName);
						}
						final String _tmpIsSubscription;
						if (_cursor.isNull(_cursorIndexOfIsSubscription)) {
							_tmpIsSubscription = null;
						} else {
							_tmpIsSubscription = _cursor.getString(_cursorIndexOfIsSubscription);
						}
						final String _tmpUnit;
						if (_cursor.isNull(_cursorIndexOfUnit)) {
							_tmpUnit = null;
						} else {
							_tmpUnit = _cursor.getString(_cursorIndexOfUnit);
						}
						final String _tmpSkuNo;
						if (_cursor.isNull(_cursorIndexOfSkuNo)) {
							_tmpSkuNo = null;
						} else {
							_tmpSkuNo = _cursor.getString(_cursorIndexOfSkuNo);
						}
						final String _tmpItemTbSr;
						if (_cursor.isNull(_cursorIndexOfItemTbSr)) {
							_tmpItemTbSr = null;
						} else {
							_tmpItemTbSr = _cursor.getString(_cursorIndexOfItemTbSr);
						}
						final String _tmpDeliveryDate;
						if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
							_tmpDeliveryDate = null;
						} else {
							_tmpDeliveryDate = _cursor.getString(_cursorIndexOfDeliveryDate);
						}
						final String _tmpMrp;
						if (_cursor.isNull(_cursorIndexOfMrp)) {
							_tmpMrp = null;
						} else {
							_tmpMrp = _cursor.getString(_cursorIndexOfMrp);
						}
						final String _tmpSizeName;
						if (_cursor.isNull(_cursorIndexOfSizeName)) {
							_tmpSizeName = null;
						} else {
							_tmpSizeName = _cursor.getString(_cursorIndexOfSizeName);
						}
						final String _tmpPackName;
						if (_cursor.isNull(_cursorIndexOfPackName)) {
							_tmpPackName = null;
						} else {
							_tmpPackName = _cursor.getString(_cursorIndexOfPackName);
						}
						final String _tmpPackSize;
						if (_cursor.isNull(_cursorIndexOfPackSize)) {
							_tmpPackSize = null;
						} else {
							_tmpPackSize = _cursor.getString(_cursorIndexOfPackSize);
						}
						final String _tmpPackQty;
						if (_cursor.isNull(_cursorIndexOfPackQty)) {
							_tmpPackQty = null;
						} else {
							_tmpPackQty = _cursor.getString(_cursorIndexOfPackQty);
						}
						final String _tmpDemandQty;
						if (_cursor.isNull(_cursorIndexOfDemandQty)) {
							_tmpDemandQty = null;
						} else {
							_tmpDemandQty = _cursor.getString(_cursorIndexOfDemandQty);
						}
						final String _tmpSystemQty;
						if (_cursor.isNull(_cursorIndexOfSystemQty)) {
							_tmpSystemQty = null;
						} else {
							_tmpSystemQty = _cursor.getString(_cursorIndexOfSystemQty);
						}
						// The constructor takes the 23 non-id columns in the same order as the
						// table. id is not among them and is set just after.
						ApiResponseModels.AddToCart _item = new ApiResponseModels.AddToCart(_tmpType, _tmpProductId, _tmpQuantity, _tmpPrice, _tmpTotalprice, _tmpDiscount, _tmpStartdate, _tmpDeliveriesCount, _tmpRepeatDay, _tmpImgurl, _tmpProductName, _tmpIsSubscription, _tmpUnit, _tmpSkuNo, _tmpItemTbSr, _tmpDeliveryDate, _tmpMrp, _tmpSizeName, _tmpPackName, _tmpPackSize, _tmpPackQty, _tmpDemandQty, _tmpSystemQty);
						final int _tmpId;
						_tmpId = _cursor.getInt(_cursorIndexOfId);
						// Without this step every mapped item would carry the model's default id,
						// and later id-based updates would miss the row.
						_item.setId(_tmpId);
						_result.add(_item);
					}
					return _result;
				} finally {
					// Closing here releases the cursor window whether the mapping succeeded or
					// threw.
					_cursor.close();
				}
			}

			// The bound query stays alive as long as this Callable, so every resubscription reuses
			// it. It returns to Room's pool only when the Callable is finalized.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	// Returning null from the callable makes the Maybe complete without a value, so a missing
	// ProductId shows up as an empty Maybe, not as an error. The argument is bound now, at call
	// time, not when subscribed.
	@Override
	public Maybe<ApiResponseModels.AddToCart> getItemById(final String productId) {
		final String _sql = "SELECT * FROM AddToCart WHERE ProductId= ?";
		// Reserves one bind slot for the ProductId placeholder.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (productId == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, productId);
		}
		return Maybe.fromCallable(new Callable<ApiResponseModels.AddToCart>() {
			@Override
			public ApiResponseModels.AddToCart call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
					final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
					final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "Quantity");
					final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
					final int _cursorIndexOfTotalprice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalprice");
					final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "Discount");
					final int _cursorIndexOfStartdate = CursorUtil.getColumnIndexOrThrow(_cursor, "startdate");
					final int _cursorIndexOfDeliveriesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveriesCount");
					final int _cursorIndexOfRepeatDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDay");
					final int _cursorIndexOfImgurl = CursorUtil.getColumnIndexOrThrow(_cursor, "Imgurl");
					final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductName");
					final int _cursorIndexOfIsSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscription");
					final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
					final int _cursorIndexOfSkuNo = CursorUtil.getColumnIndexOrThrow(_cursor, "skuNo");
					final int _cursorIndexOfItemTbSr = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTbSr");
					final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDate");
					final int _cursorIndexOfMrp = CursorUtil.getColumnIndexOrThrow(_cursor, "mrp");
					final int _cursorIndexOfSizeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeName");
					final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
					final int _cursorIndexOfPackSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packSize");
					final int _cursorIndexOfPackQty = CursorUtil.getColumnIndexOrThrow(_cursor, "packQty");
					final int _cursorIndexOfDemandQty = CursorUtil.getColumnIndexOrThrow(_cursor, "demandQty");
					final int _cursorIndexOfSystemQty = CursorUtil.getColumnIndexOrThrow(_cursor, "systemQty");
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final ApiResponseModels.AddToCart _result;
					// Only the first cursor row is mapped. If several rows share the ProductId,
					// which one comes first is not fixed, since the query has no ORDER BY.
					if (_cursor.moveToFirst()) {
						final String _tmpType;
						if (_cursor.isNull(_cursorIndexOfType)) {
							_tmpType = null;
						} else {
							_tmpType = _cursor.getString(_cursorIndexOfType);
						}
						final String _tmpProductId;
						if (_cursor.isNull(_cursorIndexOfProductId)) {
							_tmpProductId = null;
						} else {
							_tmpProductId = _cursor.getString(_cursorIndexOfProductId);
						}
						final String _tmpQuantity;
						if (_cursor.isNull(_cursorIndexOfQuantity)) {
							_tmpQuantity = null;
						} else {
							_tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
						}
						final String _tmpPrice;
						if (_cursor.isNull(_cursorIndexOfPrice)) {
							_tmpPrice = null;
						} else {
							_tmpPrice = _cursor.getString(_cursorIndexOfPrice);
						}
						final double _tmpTotalprice;
						_tmpTotalprice = _cursor.getDouble(_cursorIndexOfTotalprice);
						final String _tmpDiscount;
						if (_cursor.isNull(_cursorIndexOfDiscount)) {
							_tmpDiscount = null;
						} else {
							_tmpDiscount = _cursor.getString(_cursorIndexOfDiscount);
						}
						final String _tmpStartdate;
						if (_cursor.isNull(_cursorIndexOfStartdate)) {
							_tmpStartdate = null;
						} else {
							_tmpStartdate = _cursor.getString(_cursorIndexOfStartdate);
						}
						final String _tmpDeliveriesCount;
						if (_cursor.isNull(_cursorIndexOfDeliveriesCount)) {
							_tmpDeliveriesCount = null;
						} else {
							_tmpDeliveriesCount = _cursor.getString(_cursorIndexOfDeliveriesCount);
						}
						final String _tmpRepeatDay;
						if (_cursor.isNull(_cursorIndexOfRepeatDay)) {
							_tmpRepeatDay = null;
						} else {
							_tmpRepeatDay = _cursor.getString(_cursorIndexOfRepeatDay);
						}
						final String _tmpImgurl;
						if (_cursor.isNull(_cursorIndexOfImgurl)) {
							_tmpImgurl = null;
						} else {
							_tmpImgurl = _cursor.getString(_cursorIndexOfImgurl);
						}
						final String _tmpProductName;
						if (_cursor.isNull(_cursorIndexOfProductName)) {
							_tmpProductName = null;
						} else {
							_tmpProductName = _cursor.getString(_cursorIndexOfProductName);
						}
						final String _tmpIsSubscription;
						if (_cursor.isNull(_cursorIndexOfIsSubscription)) {
							_tmpIsSubscription = null;
						} else {
							_tmpIsSubscription = _cursor.getString(_cursorIndexOfIsSubscription);
						}
						final String _tmpUnit;
						if (_cursor.isNull(_cursorIndexOfUnit)) {
							_tmpUnit = null;
						} else {
							_tmpUnit = _cursor.getString(_cursorIndexOfUnit);
						}
						final String _tmpSkuNo;
						if (_cursor.isNull(_cursorIndexOfSkuNo)) {
							_tmpSkuNo = null;
						} else {
							_tmpSkuNo = _cursor.getString(_cursorIndexOfSkuNo);
						}
						final String _tmpItemTbSr;
						if (_cursor.isNull(_cursorIndexOfItemTbSr)) {
							_tmpItemTbSr = null;
						} else {
							_tmpItemTbSr = _cursor.getString(_cursorIndexOfItemTbSr);
						}
						final String _tmpDeliveryDate;
						if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
							_tmpDeliveryDate = null;
						} else {
							_tmpDeliveryDate = _cursor.getString(_cursorIndexOfDeliveryDate);
						}
						final String _tmpMrp;
						if (_cursor.isNull(_cursorIndexOfMrp)) {
							_tmpMrp = null;
						} else {
							_tmpMrp = _cursor.getString(_cursorIndexOfMrp);
						}
						final String _tmpSizeName;
						if (_cursor.isNull(_cursorIndexOfSizeName)) {
							_tmpSizeName = null;
						} else {
							_tmpSizeName = _cursor.getString(_cursorIndexOfSizeName);
						}
						final String _tmpPackName;
						if (_cursor.isNull(_cursorIndexOfPackName)) {
							_tmpPackName = null;
						} else {
							_tmpPackName = _cursor.getString(_cursorIndexOfPackName);
						}
						final String _tmpPackSize;
						if (_cursor.isNull(_cursorIndexOfPackSize)) {
							_tmpPackSize = null;
						} else {
							_tmpPackSize = _cursor.getString(_cursorIndexOfPackSize);
						}
						final String _tmpPackQty;
						if (_cursor.isNull(_cursorIndexOfPackQty)) {
							_tmpPackQty = null;
						} else {
							_tmpPackQty = _cursor.getString(_cursorIndexOfPackQty);
						}
						final String _tmpDemandQty;
						if (_cursor.isNull(_cursorIndexOfDemandQty)) {
							_tmpDemandQty = null;
						} else {
							_tmpDemandQty = _cursor.getString(_cursorIndexOfDemandQty);
						}
						final String _tmpSystemQty;
						if (_cursor.isNull(_cursorIndexOfSystemQty)) {
							_tmpSystemQty = null;
						} else {
							_tmpSystemQty = _cursor.getString(_cursorIndexOfSystemQty);
						}
						_result = new ApiResponseModels.AddToCart(_tmpType, _tmpProductId, _tmpQuantity, _tmpPrice, _tmpTotalprice, _tmpDiscount, _tmpStartdate, _tmpDeliveriesCount, _tmpRepeatDay, _tmpImgurl, _tmpProductName, _tmpIsSubscription, _tmpUnit, _tmpSkuNo, _tmpItemTbSr, _tmpDeliveryDate, _tmpMrp, _tmpSizeName, _tmpPackName, _tmpPackSize, _tmpPackQty, _tmpDemandQty, _tmpSystemQty);
						final int _tmpId;
						_tmpId = _cursor.getInt(_cursorIndexOfId);
						_result.setId(_tmpId);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	// COUNT(ProductId) counts the matching rows whose ProductId is not NULL. Example: three rows
	// with "P1" give 3, and an unknown id gives 0. A null argument binds NULL, matches nothing and
	// gives 0.
	@Override
	public Maybe<Integer> getCount(final String productId) {
		final String _sql = "SELECT COUNT(ProductId) FROM AddToCart WHERE ProductId= ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (productId == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, productId);
		}
		return Maybe.fromCallable(new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final Integer _result;
					// The aggregate query returns a single row whose only column, index 0, holds
					// the count.
					if (_cursor.moveToFirst()) {
						// A NULL value in column 0 maps to a null Integer, which makes the Maybe
						// complete empty.
						if (_cursor.isNull(0)) {
							_result = null;
						} else {
							_result = _cursor.getInt(0);
						}
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	// Unlike getItemById, this stream runs the query when subscribed and again each time Room's
	// invalidation tracker reports a change to the AddToCart table. A run that finds no row
	// returns null, and RxRoom drops it without emitting anything.
	@Override
	public Flowable<ApiResponseModels.AddToCart> checkProductId(final String productId) {
		final String _sql = "SELECT * FROM AddToCart WHERE ProductId= ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (productId == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, productId);
		}
		// The false argument runs each query outside a transaction. The table-name array lists the
		// only table whose changes re-trigger this query.
		return RxRoom.createFlowable(__db, false, new String[]{"AddToCart"}, new Callable<ApiResponseModels.AddToCart>() {
			@Override
			public ApiResponseModels.AddToCart call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
					final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
					final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "Quantity");
					final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
					final int _cursorIndexOfTotalprice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalprice");
					final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "Discount");
					final int _cursorIndexOfStartdate = CursorUtil.getColumnIndexOrThrow(_cursor, "startdate");
					final int _cursorIndexOfDeliveriesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveriesCount");
					final int _cursorIndexOfRepeatDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDay");
					final int _cursorIndexOfImgurl = CursorUtil.getColumnIndexOrThrow(_cursor, "Imgurl");
					final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductName");
					final int _cursorIndexOfIsSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscription");
					final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
					final int _cursorIndexOfSkuNo = CursorUtil.getColumnIndexOrThrow(_cursor, "skuNo");
					final int _cursorIndexOfItemTbSr = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTbSr");
					final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDate");
					final int _cursorIndexOfMrp = CursorUtil.getColumnIndexOrThrow(_cursor, "mrp");
					final int _cursorIndexOfSizeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeName");
					final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "packName");
					final int _cursorIndexOfPackSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packSize");
					final int _cursorIndexOfPackQty = CursorUtil.getColumnIndexOrThrow(_cursor, "packQty");
					final int _cursorIndexOfDemandQty = CursorUtil.getColumnIndexOrThrow(_cursor, "demandQty");
					final int _cursorIndexOfSystemQty = CursorUtil.getColumnIndexOrThrow(_cursor, "systemQty");
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final ApiResponseModels.AddToCart _result;
					// Only the first matching row is emitted on each run. Changes to other rows in
					// the table still re-trigger the query.
					if (_cursor.moveToFirst()) {
						final String _tmpType;
						if (_cursor.isNull(_cursorIndexOfType)) {
							_tmpType = null;
						} else {
							_tmpType = _cursor.getString(_cursorIndexOfType);
						}
						final String _tmpProductId;
						if (_cursor.isNull(_cursorIndexOfProductId)) {
							_tmpProductId = null;
						} else {
							_tmpProductId = _cursor.getString(_cursorIndexOfProductId);
						}
						final String _tmpQuantity;
						if (_cursor.isNull(_cursorIndexOfQuantity)) {
							_tmpQuantity = null;
						} else {
							_tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
						}
						final String _tmpPrice;
						if (_cursor.isNull(_cursorIndexOfPrice)) {
							_tmpPrice = null;
						} else {
							_tmpPrice = _cursor.getString(_cursorIndexOfPrice);
						}
						final double _tmpTotalprice;
						_tmpTotalprice = _cursor.getDouble(_cursorIndexOfTotalprice);
						final String _tmpDiscount;
						if (_cursor.isNull(_cursorIndexOfDiscount)) {
							_tmpDiscount = null;
						} else {
							_tmpDiscount = _cursor.getString(_cursorIndexOfDiscount);
						}
						final String _tmpStartdate;
						if (_cursor.isNull(_cursorIndexOfStartdate)) {
							_tmpStartdate = null;
						} else {
							_tmpStartdate = _cursor.getString(_cursorIndexOfStartdate);
						}
						final String _tmpDeliveriesCount;
						if (_cursor.isNull(_cursorIndexOfDeliveriesCount)) {
							_tmpDeliveriesCount = null;
						} else {
							_tmpDeliveriesCount = _cursor.getString(_cursorIndexOfDeliveriesCount);
						}
						final String _tmpRepeatDay;
						if (_cursor.isNull(_cursorIndexOfRepeatDay)) {
							_tmpRepeatDay = null;
						} else {
							_tmpRepeatDay = _cursor.getString(_cursorIndexOfRepeatDay);
						}
						final String _tmpImgurl;
						if (_cursor.isNull(_cursorIndexOfImgurl)) {
							_tmpImgurl = null;
						} else {
							_tmpImgurl = _cursor.getString(_cursorIndexOfImgurl);
						}
						final String _tmpProductName;
						if (_cursor.isNull(_cursorIndexOfProductName)) {
							_tmpProductName = null;
						} else {
							_tmpProductName = _cursor.getString(_cursorIndexOfProductName);
						}
						final String _tmpIsSubscription;
						if (_cursor.isNull(_cursorIndexOfIsSubscription)) {
							_tmpIsSubscription = null;
						} else {
							_tmpIsSubscription = _cursor.getString(_cursorIndexOfIsSubscription);
						}
						final String _tmpUnit;
						if (_cursor.isNull(_cursorIndexOfUnit)) {
							_tmpUnit = null;
						} else {
							_tmpUnit = _cursor.getString(_cursorIndexOfUnit);
						}
						final String _tmpSkuNo;
						if (_cursor.isNull(_cursorIndexOfSkuNo)) {
							_tmpSkuNo = null;
						} else {
							_tmpSkuNo = _cursor.getString(_cursorIndexOfSkuNo);
						}
						final String _tmpItemTbSr;
						if (_cursor.isNull(_cursorIndexOfItemTbSr)) {
							_tmpItemTbSr = null;
						} else {
							_tmpItemTbSr = _cursor.getString(_cursorIndexOfItemTbSr);
						}
						final String _tmpDeliveryDate;
						if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
							_tmpDeliveryDate = null;
						} else {
							_tmpDeliveryDate = _cursor.getString(_cursorIndexOfDeliveryDate);
						}
						final String _tmpMrp;
						if (_cursor.isNull(_cursorIndexOfMrp)) {
							_tmpMrp = null;
						} else {
							_tmpMrp = _cursor.getString(_cursorIndexOfMrp);
						}
						final String _tmpSizeName;
						if (_cursor.isNull(_cursorIndexOfSizeName)) {
							_tmpSizeName = null;
						} else {
							_tmpSizeName = _cursor.getString(_cursorIndexOfSizeName);
						}
						final String _tmpPackName;
						if (_cursor.isNull(_cursorIndexOfPackName)) {
							_tmpPackName = null;
						} else {
							_tmpPackName = _cursor.getString(_cursorIndexOfPackName);
						}
						final String _tmpPackSize;
						if (_cursor.isNull(_cursorIndexOfPackSize)) {
							_tmpPackSize = null;
						} else {
							_tmpPackSize = _cursor.getString(_cursorIndexOfPackSize);
						}
						final String _tmpPackQty;
						if (_cursor.isNull(_cursorIndexOfPackQty)) {
							_tmpPackQty = null;
						} else {
							_tmpPackQty = _cursor.getString(_cursorIndexOfPackQty);
						}
						final String _tmpDemandQty;
						if (_cursor.isNull(_cursorIndexOfDemandQty)) {
							_tmpDemandQty = null;
						} else {
							_tmpDemandQty = _cursor.getString(_cursorIndexOfDemandQty);
						}
						final String _tmpSystemQty;
						if (_cursor.isNull(_cursorIndexOfSystemQty)) {
							_tmpSystemQty = null;
						} else {
							_tmpSystemQty = _cursor.getString(_cursorIndexOfSystemQty);
						}
						_result = new ApiResponseModels.AddToCart(_tmpType, _tmpProductId, _tmpQuantity, _tmpPrice, _tmpTotalprice, _tmpDiscount, _tmpStartdate, _tmpDeliveriesCount, _tmpRepeatDay, _tmpImgurl, _tmpProductName, _tmpIsSubscription, _tmpUnit, _tmpSkuNo, _tmpItemTbSr, _tmpDeliveryDate, _tmpMrp, _tmpSizeName, _tmpPackName, _tmpPackSize, _tmpPackQty, _tmpDemandQty, _tmpSystemQty);
						final int _tmpId;
						_tmpId = _cursor.getInt(_cursorIndexOfId);
						_result.setId(_tmpId);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			// As in the Maybe queries, the bound statement is released only when this Callable is
			// finalized, because each invalidation reruns it with the same bound ProductId.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	// Returns an empty list because every column here is text, double or integer, so no type
	// converters are needed.
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
}
