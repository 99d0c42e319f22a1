/*
 * A date label and a sale amount, each readable and settable, such as one day of the brand's week
 * sale list.
 */
package com.rentavan.meishidata.model;

import java.io.Serializable;

/**
 * A sale total with its date label.
 */
public class SaleInfo implements Serializable {

	private String date;
	private double sale;

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public double getSale() {
		return sale;
	}
	public void setSale(double sale) {
		this.sale = sale;
	}
}
