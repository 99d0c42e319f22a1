/*
 * Serializable holder for a brand's system id, name, today's sale amount and image URL string,
 * with a getter and setter per field and no logic; unset fields stay null or 0.
 */
package com.rentavan.meishidata.model;

import java.io.Serializable;

public class BrandInfo implements Serializable {
	
	private String systemId;
	private String name;
	private double todaySale;
	private String imgUrl;
	
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
	public String getSystemId() {
		return systemId;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	
	public void setTodaySale(double todaySale) {
		this.todaySale = todaySale;
	}
	public double getTodaySale() {
		return todaySale;
	}
	
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getImgUrl() {
		return imgUrl;
	}
}
