package com.rentavan.meishidata.model;

import java.io.Serializable;
import java.util.List;

/**
 * The brand as loadBrandData returns it: its summary, its branches with today's sale and the
 * brand's sale over the last seven days.
 */
public class Brand implements Serializable {

	private BrandInfo brand;
	private List<Branch> branchList;
	private List<SaleInfo> weekSaleList;

	public BrandInfo getBrand() {
		return brand;
	}
	public List<Branch> getBranchList() {
		return branchList;
	}
	public List<SaleInfo> getWeekSaleList() {
		return weekSaleList;
	}
}
