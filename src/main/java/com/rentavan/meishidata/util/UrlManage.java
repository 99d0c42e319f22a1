package com.rentavan.meishidata.util;

/**
 * 访问Url管理类
 */
public class UrlManage
{

    /**
     * Every endpoint is built by plain concatenation onto this base, so it must keep its trailing
     * slash. Changing it moves all six URLs; the system property "meishidata.server" replaces it.
     */
    private static final String SERVER = System.getProperty("meishidata.server", "http://www.server.example/cms/");

    /**
     * 饭店经营状况
     */
    public static final String loadBranchList = SERVER + "chart/loadBranchList";

    /**
     * 饭店销售信息（商品榜，品类榜，日历图）
     */
    public static final String loadBranchData = SERVER + "chart/loadBranchData";

    /**
     * 单品信息（单品走势图、评论）
     */
    public static final String loadFoodSellInfo = SERVER + "chart/loadFoodSellInfo";

    /**
     * 饭店销售详图（销售概况，走势图，同比变化）
     */
    public static final String loadBranchSaleDetail = SERVER + "chart/loadBranchSaleDetail";

    /**
     * 品牌经营状况
     */
    public static final String loadBrandData = SERVER + "chart/loadBrandData";

    /**
     * 品牌管理详情
     */
    public static final String loadBrandSaleDetail = SERVER + "chart/loadBrandSaleDetail";
}
