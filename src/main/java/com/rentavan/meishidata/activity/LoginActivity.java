/*
 * Shows a login screen with today's date and weekday, and posts the entered account and password
 * to the server. On success it stores the returned Brand in MyApplication, opens MainActivity,
 * saves the username and an encrypted password in the "user_data" preferences, and finishes. When
 * started with a "type" extra of 0, it reads the saved credentials back, decrypts the password
 * and, if both are non-empty, fills the fields and logs in by itself. encrypt and decrypt share
 * one AndroidKeyStore AES-GCM key under the alias "user_data", and loginProgress swaps the button
 * for a spinner for the length of each request.
 */
package com.rentavan.meishidata.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentavan.meishidata.R;
import com.rentavan.meishidata.model.Brand;
import com.rentavan.meishidata.tools.SPUtils;
import com.rentavan.meishidata.util.DataUtils;
import com.rentavan.meishidata.util.HttpUtils;
import com.rentavan.meishidata.util.JsonUtil;
import com.rentavan.meishidata.util.MyHttpResponse;
import com.rentavan.meishidata.util.ToastUtil;
import com.rentavan.meishidata.util.UrlManage;
import com.loopj.android.http.RequestParams;

import java.security.KeyStore;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

/**
 * 登录页
 */
public class LoginActivity extends Activity{

	private RelativeLayout root;

	private LinearLayout layout_login;

	private TextView btn_login;

	private TextView tv_date;

	private TextView tv_week;

	private EditText et_username;

	private EditText et_password;

	private ImageView image_right;

	private ProgressBar progree;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);

		root = (RelativeLayout) findViewById(R.id.root);
		layout_login = (LinearLayout) findViewById(R.id.layout_login);
		btn_login = (TextView) findViewById(R.id.btn_login);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_week = (TextView) findViewById(R.id.tv_week);
		et_username = (EditText) findViewById(R.id.et_username);
		et_password = (EditText) findViewById(R.id.et_password);
		image_right = (ImageView) findViewById(R.id.image_right);
		progree = (ProgressBar) findViewById(R.id.progree);

		Calendar cal = Calendar.getInstance();
		// MONTH is zero-based, hence the +1; nothing is zero-padded, so month 3 day 5 shows as
		// "3.5" after the year.
		tv_date.setText(cal.get(Calendar.YEAR) + "." + (cal.get(Calendar.MONTH) + 1) + "." + cal.get(Calendar.DAY_OF_MONTH));
		// DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 to 6 with Sunday
		// as 0, which is handled on its own branch.
		int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (week == 0) {
			tv_week.setText("星期日");
		} else {
			tv_week.setText("星期" + DataUtils.getMonth(week));
		}

		// A missing extra also yields 0, so auto-login is attempted unless the caller passes a
		// non-zero type.
		int type = getIntent().getIntExtra("type", 0);
		if (type == 0) {
			String username = SPUtils.get(this, "user_data", "username", "").toString();
			// decrypt returns "" when nothing is stored or decryption fails, which makes the
			// isEmpty check below skip auto-login.
			String password = decrypt(SPUtils.get(this, "user_data", "password", "").toString());
			if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
				et_username.setText(username);
				et_password.setText(password);
				login();
			}
		}

		controlKeyboardLayout(root, layout_login);

		// 为按钮设置监听
		btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		final String username = et_username.getText().toString().trim();
		// Both values are trimmed first, so input made only of spaces counts as empty and is
		// rejected with a toast.
		final String password = et_password.getText().toString().trim();
		if (TextUtils.isEmpty(username)) {
			ToastUtil.showShort(this, "账号不能为空");
		} else if (TextUtils.isEmpty(password)) {
			ToastUtil.showShort(this, "密码不能为空");
		} else {
			hideInput();
			loginProgress(true);
			RequestParams params = new RequestParams();
			params.put("userName", username);
			params.put("password", password);
			// The progress state set just above is undone only in onFinish, which runs after
			// either the success or the failure callback.
			HttpUtils.post(UrlManage.loadBrandData, params, new MyHttpResponse(this) {
				@Override
				public void onSuccess(boolean status, String message, String data) {
					super.onSuccess(status, message, data);
					if (status) {
						ToastUtil.showShort(LoginActivity.this, "登录成功");
						Brand brand = JsonUtil.getModel(data, Brand.class);
						// If the status is true but the data does not parse into a Brand, the
						// success toast still shows but the screen stays open and nothing is
						// saved.
						if (brand != null) {
							MyApplication.setBrand(brand);
							startActivity(new Intent(LoginActivity.this, MainActivity.class));
							SPUtils.put(LoginActivity.this, "user_data", "username", username);
							// If encryption fails, an empty string is stored, so the next launch
							// falls back to manual login.
							SPUtils.put(LoginActivity.this, "user_data", "password", encrypt(password));
							finish();
						}
					} else {
						ToastUtil.showShort(LoginActivity.this, message);
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					loginProgress(false);
				}
			});
		}
	}

	/**
	 * 控制键盘显示和隐藏完成布局自动调节
	 * @param root 最外层布局，需要调整的布局
	 * @param scrollToView 被键盘遮挡的scrollToView,滚动root,使scrollToView在root可视区域的底部
	 */
	private void controlKeyboardLayout(final View root, final View scrollToView){
		//键盘显示隐藏监听
		root.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						//应用可以显示的区域。此处包括应用占用的区域，以及ActionBar和状态栏，但不含设备底部的虚拟按键。
						Rect rect = new Rect();
						root.getWindowVisibleDisplayFrame(rect);
						// The root view's height minus the bottom of the visible frame is the
						// height covered by the keyboard; for example 1920 − 1100 = 820, which is
						// above 100, so the keyboard counts as shown.
						int rootInvisibleHeight = root.getRootView()
								.getHeight() - rect.bottom;
						Log.i("tag", "最外层的高度" + root.getRootView().getHeight());
						//若不可视区域高度大于100，则键盘显示
						if (rootInvisibleHeight > 100) {
							int[] location = new int[2];
							//获取scrollToView的坐标
							scrollToView.getLocationInWindow(location);
							//计算root需要滚动的高度
							int scrollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
							root.scrollTo(0, scrollHeight);
						} else {
							root.scrollTo(0, 0);
						}
					}
				});
	}

	/**
	 * 保存的密码用设备 AndroidKeyStore 中的密钥加密，偏好设置里不存明文
	 */
	private static Cipher passwordCipher(int mode, byte[] iv) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
		keyStore.load(null);
		// The key is generated only on the first call; later calls reuse the stored key, so values
		// saved earlier stay decryptable while the key exists.
		if (!keyStore.containsAlias("user_data")) {
			KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
			generator.init(new KeyGenParameterSpec.Builder("user_data", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
					.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
					.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
					.build());
			generator.generateKey();
		}
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		// For encryption iv is null and the cipher picks its own IV, which encrypt reads back with
		// getIV; for decryption the saved IV is supplied with a 128-bit tag length.
		cipher.init(mode, keyStore.getKey("user_data", null), iv == null ? null : new GCMParameterSpec(128, iv));
		return cipher;
	}

	/**
	 * 加密失败时不保存密码，下次启动需手动登录
	 */
	private static String encrypt(String password) {
		try {
			Cipher cipher = passwordCipher(Cipher.ENCRYPT_MODE, null);
			byte[] sealed = cipher.doFinal(password.getBytes("UTF-8"));
			// The stored form is Base64(IV) + ":" + Base64(ciphertext with tag), both without line
			// breaks so the colon split in decrypt stays valid.
			return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":" + Base64.encodeToString(sealed, Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 没有保存或无法解密（如密钥已失效）时返回空，不自动登录
	 */
	private static String decrypt(String saved) {
		try {
			// An empty or colon-less value leaves no parts[1], and the resulting exception is
			// caught below and turned into "".
			String[] parts = saved.split(":");
			byte[] sealed = Base64.decode(parts[1], Base64.NO_WRAP);
			return new String(passwordCipher(Cipher.DECRYPT_MODE, Base64.decode(parts[0], Base64.NO_WRAP)).doFinal(sealed), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private void loginProgress(boolean isLogin) {
		if (isLogin) {
			image_right.setVisibility(View.GONE);
			progree.setVisibility(View.VISIBLE);
			// The button text is cleared while the spinner shows and restored to its label when
			// isLogin is false.
			btn_login.setText("");
		} else {
			image_right.setVisibility(View.VISIBLE);
			progree.setVisibility(View.GONE);
			btn_login.setText("登  录");
		}
	}

	private void hideInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Hides the keyboard for both fields, since either one may hold focus when login is
		// triggered.
		boolean isOpen = imm.isActive();
		if (isOpen) {
			imm.hideSoftInputFromWindow(et_username.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(et_password.getWindowToken(), 0);
		}
	}
}
