package com.lanlarix.kit.database.model;

import com.j256.ormlite.table.DatabaseTable;

import unnamed.BaseUser;

/**
 * Database Model class for "CurrentUser" table.
 *
 * This is the currently logged-in user, stored separately from the data for listing other users.
 */

@DatabaseTable(tableName = "CurrentUser")
public class CurrentUser extends BaseUser {

}
