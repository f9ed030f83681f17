/*
 * Stores one search history entry as an ORMLite row in table searchhistory, with a time stamp.
 */
package com.elmeza.findparking.home.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "searchhistory")
public class SearchHistoryBean implements Serializable {
	private static final long serialVersionUID = -4315324488621872612L;

	/**
	 * As the primary key, the same history text cannot appear in two rows.
	 */
	@DatabaseField(id = true)
	public String history_key;
	@DatabaseField
	public Long history_time;

}
