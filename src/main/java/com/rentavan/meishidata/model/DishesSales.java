package com.rentavan.meishidata.model;

import java.io.Serializable;

/**
 * A dish and how many portions of it were sold.
 */
public class DishesSales implements Serializable {

	private String name;
	private int count;

	public String getName() {
		return name;
	}
	public int getCount() {
		return count;
	}
}
