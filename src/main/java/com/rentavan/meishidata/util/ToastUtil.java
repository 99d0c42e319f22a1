/*
 * Shows toast messages through two shared static toasts, one long and one short. Each is created
 * on its first call; after that it only gets new text and is shown again. The public flag isShow
 * gates every call, so setting it false silences all four methods.
 */
package com.rentavan.meishidata.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 自定义Toast，目的解决Toast同时出现的问题
 */
public class ToastUtil
{
    /**
     * One Toast per duration is reused, so a new message replaces the text of the showing one
     * instead of queuing another. It is made with the application Context, so it holds no screen.
     */
    private static Toast t;
    private static Toast tShort;
    /**
     * When false, each show method returns without creating or updating a toast.
     */
    public static boolean isShow = true;
    private ToastUtil()
    {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    // 显示较长时间的Toast
    public static void show(Context context, String info)
    {
        if (isShow)
        {
            if (t == null)
            {
                // The passed context is used only here, on first creation; later calls ignore it
                // and reuse the existing toast.
                t = Toast.makeText(context.getApplicationContext(), info, Toast.LENGTH_LONG);
            }else
            {
                t.setText(info);
            }
            t.show();
        }
    }

    // 显示较长时间的Toast
    public static void show(Context context, int info)
    {
        if (isShow)
        {
            if (t == null)
            {
                // The int overloads take a string resource id, which makeText and setText turn
                // into text.
                t = Toast.makeText(context.getApplicationContext(), info, Toast.LENGTH_LONG);
            }
            else
            {
                t.setText(info);
            }
            t.show();
        }
    }

    // 显示较短时间的Toast
    public static void showShort(Context context, String info)
    {
        if (isShow)
        {
            if (tShort == null)
            {
                // Short messages use their own toast, so they neither replace long ones nor are
                // replaced by them.
                tShort = Toast.makeText(context.getApplicationContext(), info, Toast.LENGTH_SHORT);
            }
            else
            {
                tShort.setText(info);
            }
            tShort.show();
        }
    }

    // 显示较短时间的Toast
    public static void showShort(Context context, int info)
    {
        if (isShow)
        {
            if (tShort == null)
            {
                tShort = Toast.makeText(context.getApplicationContext(), info, Toast.LENGTH_SHORT);
            }
            else
            {
                tShort.setText(info);
            }
            tShort.show();
        }
    }
}
