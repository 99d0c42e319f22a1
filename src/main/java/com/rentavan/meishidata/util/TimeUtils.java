/*
 * Builds label lists for sales charts and their period picker: a menu of week, month, year and
 * each month so far this year, the seven weekday names, the twelve month names, and per-month date
 * labels three days apart. Months are 1-based here, and toZero pads months and days to two digits,
 * so a label reads like "05-12".
 */
package com.rentavan.meishidata.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 处理时间的工具类
 */
public class TimeUtils
{

    /**
     * 数据请求方式
     */
    public static List<String> getSaleMenu()
    {
        List<String> menu = new ArrayList<>();
        menu.add("本周");
        menu.add("本月");
        menu.add("本年");

        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added; in May this gives 5.
        int month = cal.get(Calendar.MONTH) + 1;

        // Adds one entry per month up to the current one, so in May the menu holds eight items,
        // and the entry at index k of 3 or more names month k − 2.
        for (int i = 1; i <= month; i++)
        {
            menu.add(i + "月");
        }

        return menu;
    }

    /**
     * 周数据
     */
    public static List<String> getWeeks()
    {
        List<String> weeks = new ArrayList<>();
        weeks.add("星期一");
        weeks.add("星期二");
        weeks.add("星期三");
        weeks.add("星期四");
        weeks.add("星期五");
        weeks.add("星期六");
        weeks.add("星期日");

        return weeks;
    }

    /**
     * 年数据
     */
    public static List<String> getYears()
    {
        List<String> year = new ArrayList<>();

        for (int i = 1; i <= 12; i++)
        {
            year.add(i + "月");
        }

        return year;
    }

    /**
     * 获取选择当前月时的日期列表
     */
    public static List<String> getCurMonth()
    {
        List<String> date = new ArrayList<>();

        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH) + 1;
        String mon = toZero(month);

        if (month == 2)
        {
            // February gets nine labels, days 03 to 27, since a tenth step of three would land on
            // day 30.
            for (int i = 1; i <= 9; i++)
            {
                String datetime = mon + "-" + toZero(i * 3);
                date.add(datetime);
            }

            // The empty entry pads February to ten labels, the same count as the other months.
            date.add("");
        } else
        {
            for (int i = 1; i <= 10; i++)
            {
                String datetime = mon + "-" + toZero(i * 3);
                date.add(datetime);
            }
        }

        return date;
    }

    /**
     * 获取月份所对应的日期列表
     */
    public static List<String> getMonth(int month)
    {
        // Takes a 1-based month; for 4 it returns "04-03", "04-06" and so on up to "04-30".
        List<String> date = new ArrayList<>();

        String mon = toZero(month);

        if (month == 2)
        {
            for (int i = 1; i <= 9; i++)
            {
                String datetime = mon + "-" + toZero(i * 3);
                date.add(datetime);
            }

            date.add("");
        } else
        {
            for (int i = 1; i <= 10; i++)
            {
                String datetime = mon + "-" + toZero(i * 3);
                date.add(datetime);
            }
        }

        return date;
    }

    /**
     * 数字不足10的在前面加0
     */
    public static String toZero(int i)
    {
        // Only values under 10 are padded: 7 gives "07", while 12 stays "12".
        return i < 10 ? "0" + i : "" + i;
    }

    /**
     * 获得某个月份的最大日期
     */
    private static int getMaxDate(int month)
    {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        int maxDate = cal.get(Calendar.DAY_OF_MONTH);
        return maxDate;
    }
}
