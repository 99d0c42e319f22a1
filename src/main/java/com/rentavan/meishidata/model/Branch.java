package com.rentavan.meishidata.model;

import java.io.Serializable;

/**
 * One branch of the brand with its sale; the scale is its percent share, set by
 * DataUtils.getBranchRevenue.
 */
public class Branch implements Serializable {

	private String systemId;
	private String name;
	private double sale;
	private int scale;

	public String getSystemId() {
		return systemId;
	}
	public String getName() {
		return name;
	}
	public double getSale() {
		return sale;
	}
	public int getScale() {
		return scale;
	}
	public void setScale(int scale) {
		this.scale = scale;
	}
}
