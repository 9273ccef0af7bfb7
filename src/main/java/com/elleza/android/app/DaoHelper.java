/*
 * Wraps an ORMLite Dao so that callers get plain results instead of SQLExceptions. Failures are
 * printed and turned into -1 for counts, or null for objects and lists. The lookup and paging
 * methods build a Where from eq conditions, then add limit, offset and ascending order. replaceAll
 * empties the table and then inserts each item through the private create.
 */
package com.elleza.android.app;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public final class DaoHelper<T, ID> {
	private Dao<T, ID> dao = null;

	public DaoHelper(Dao<T, ID> dao) {
		this.dao = dao;
	}

	/**
	 * Returns the row count from dao.create, or -1 on failure; replaceAll is its only caller.
	 */
	private int create(T paramT) {
		int i = 0;
		try {
			i = this.dao.create(paramT);
		} catch (SQLException e) {
			e.printStackTrace();
			i = -1;
		}
		return i;
	}

	/**
	 * Number of rows deleted, 0 when no row has that id, or -1 on failure.
	 */
	public final int deleteById(ID paramObject) {
		int i = 0;
		try {
			i = this.dao.deleteById(paramObject);
		} catch (SQLException e) {
			e.printStackTrace();
			i = -1;
		}
		return i;
	}

	/**
	 * Every row whose field equals oldValue gets newValue in that same field. Returns the number of
	 * rows updated, or -1.
	 */
	public final int updateWhere(String field, Object oldValue, Object newValue) {
		int i = 0;
		try {
			UpdateBuilder<T, ID> build = this.dao.updateBuilder();
			Where<T, ID> where = build.where();
			where.eq(field, oldValue);
			build.setWhere(where);
			build.updateColumnValue(field, newValue);

			PreparedUpdate<T> localPreparedUpdate = build.prepare();
			i = this.dao.update(localPreparedUpdate);
		} catch (Exception localException) {
			localException.printStackTrace();
			i = -1;
		}
		return i;
	}

	/**
	 * Returns the first row whose field equals value. It returns null both when nothing matches
	 * and when the query fails, so callers cannot tell the two apart.
	 */
	public final T findFirstBy(String field, Object value) {
		Object localObject = null;
		try {
			QueryBuilder<T, ID> builder = this.dao.queryBuilder();
			Where<T, ID> where = builder.where();
			where.eq(field, value);

			builder.setWhere(where);
			PreparedQuery<T> preparedQuery = builder.prepare();

			localObject = this.dao.queryForFirst(preparedQuery);
		} catch (Exception localException) {
			localException.printStackTrace();
			localObject = null;
		}
		return (T) localObject;
	}

	/**
	 * null here means the query failed; an empty table gives an empty list instead.
	 */
	public final List<T> findAll() {
		List<T> localList = null;
		try {
			localList = this.dao.queryForAll();
		} catch (SQLException localSQLException) {
			localSQLException.printStackTrace();
			localList = null;
		}
		return localList;
	}

	/**
	 * pageIndex is 1-based, so the offset is (pageIndex-1)*pageSize: page 3 of size 20 skips 40
	 * rows. Rows are sorted ascending by orderBy.
	 */
	public final List<T> findPage(long pageIndex, long pageSize,
			String field, Object value, final String orderBy) {
		List list = null;
		try {
			QueryBuilder builder = this.dao.queryBuilder();
			Where where = builder.where();
			where.eq(field, value);
			builder.setWhere(where);

			builder.limit(Long.valueOf(pageSize));
			builder.offset(Long.valueOf(pageIndex * pageSize - pageSize));
			builder.orderBy(orderBy, true);

			list = builder.query();
		} catch (Exception localException) {
			localException.printStackTrace();
			list = null;
		}
		return list;
	}

	/**
	 * Adds one eq condition per field/value pair, joined with AND, and stops at the shorter array.
	 * For fields {a, b} and values {1, 2} the filter is a = 1 AND b = 2. Paging and ordering work
	 * as in findPage.
	 */
	public final List<T> findPageByConditions(long pageIndex, long pageSize,
			String[] fields, Object[] values, final String orderBy) {
		List list = null;
		try {
			QueryBuilder builder = this.dao.queryBuilder();
			Where where = null;

			for (int i = 0; (i < fields.length) && (i < values.length); i++) {
				// The first pair opens the Where; each later pair is preceded by and() so the
				// conditions chain together.
				if (where == null) {
					where = builder.where();
				} else {
					where.and();
				}
				where.eq(fields[i], values[i]);
			}
			builder.setWhere(where);

			builder.limit(Long.valueOf(pageSize));
			builder.offset(Long.valueOf(pageIndex * pageSize - pageSize));
			builder.orderBy(orderBy, true);

			list = builder.query();
		} catch (Exception localException) {
			// list is not reset here, but it is still null after a failure because the assignment
			// from query never happened.
			localException.printStackTrace();
		}
		return list;
	}

	/**
	 * Deletes every row, then inserts each item. A failed delete is only printed and the inserts
	 * still run. A failed insert skips only that item. A null or empty collection just empties the
	 * table.
	 */
	public final void replaceAll(Collection<T> paramCollection) {
		DeleteBuilder builder = this.dao.deleteBuilder();
		try {
			builder.delete();
		} catch (SQLException localSQLException) {
			localSQLException.printStackTrace();
		}
		if ((paramCollection != null) && (paramCollection.size() > 0))
			for (T localObject : paramCollection)
				create(localObject);
	}

	/**
	 * null when no row has that id or when the query throws.
	 */
	public final T findById(ID paramObject) {
		Object localObject = null;
		try {
			localObject = this.dao.queryForId(paramObject);
		} catch (SQLException localSQLException) {
			localSQLException.printStackTrace();
		}
		return (T) localObject;
	}

	/**
	 * The result of createOrUpdate is ignored: 1 means the call returned and -1 means it threw.
	 */
	public final int saveOrUpdate(T item) {
		int i = 0;
		try {
			this.dao.createOrUpdate(item);
			i = 1;
		} catch (SQLException localSQLException) {
			localSQLException.printStackTrace();
			i = -1;
		}
		return i;
	}
}
