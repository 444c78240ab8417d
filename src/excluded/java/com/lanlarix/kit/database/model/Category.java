/*
 * Maps categories to ORMLite's "Category" table and provides one lookup by artist.
 */
package com.lanlarix.kit.database.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.List;

import unnamed.BaseCategory;

/**
 * a model that stores information about a category.
 *
 */
@DatabaseTable(tableName = "Category")
public class Category extends BaseCategory {

	/**
	 * Returns every row whose artistId column equals artistId, or an empty list if none does.
	 */
	public static List<Category> getCategoriesForArtist(final Dao<Category, Integer> categoryDao,
			final Integer artistId) throws SQLException {
		return categoryDao.queryForEq("artistId", artistId);
	}
}
