/*
 * Serializable pair of a shop name and a revenue amount, both set in the constructor, plus a
 * percentage scale that stays 0 until setScale is called.
 */
package com.rentavan.meishidata.model;

import java.io.Serializable;

public class ShopRevenue implements Serializable{

	private String name;
	private double revenus;
	private int scale;
	
	public ShopRevenue (String name,double revenus) {
		this.name = name;
		this.revenus = revenus;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getRevenus() {
		return revenus;
	}
	public void setRevenus(double revenus) {
		this.revenus = revenus;
	}
	public int getScale() {
		return scale;
	}
	public void setScale(int scale) {
		this.scale = scale;
	}

}
