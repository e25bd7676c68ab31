/*
 * Connects QuickSDK account, payment and exit events to Lua scripts. init stores the Lua function
 * handles, and initListener registers SDK notifiers. Login, logout, account-switch and exit
 * results go through private handlers, which pass strings to those handles via callLua on the GL
 * thread. Lua drives the SDK through toLogin, setRole, toPay, logout and toExit. setRole must run
 * before toPay, because toPay only logs while no role is stored.
 */
package com.ixtetia.battleships;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class QucikSdkHelper {
	/**
	 * Last logged-in user; it is cleared on logout and on account switch, and is only written
	 * here.
	 */
	private static UserInfo savedUser;
	/**
	 * Set by setRole and read by toPay as the role attached to each order.
	 */
	private static GameRoleInfo role;
	/**
	 * Lua function handles supplied through init; they stay 0 until init runs.
	 */
	private static int loginCallback = 0;
	private static int logoutCallback = 0;
	private static int switchCallback = 0;
	private static int exitCallback = 0;

	public static QucikSdkHelper instance;

	/**
	 * Must run before any notifier fires; otherwise callLua receives the 0 handles.
	 */
	public static void init(int logincall, int logoutcall, int switchcall,
			int exitcall) {
		MainActivity.logo("quick sdk init  \n");
		instance = new QucikSdkHelper();
		loginCallback = logincall;
		logoutCallback = logoutcall;
		switchCallback = switchcall;
		exitCallback = exitcall;
	}

	/**
	 * Each setter returns the QuickSDK instance, so the notifiers are registered in one chain on
	 * the singleton.
	 */
	public static void initListener() {
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {

			}

			@Override
			public void onFailed(String message, String trace) {

			}
		}).setLoginNotifier(new LoginNotifier() {
			public void onSuccess(UserInfo userInfo) {
				loginSuccess(userInfo);// 成功
			}

			public void onCancel() {
				loginError("oncancel");// 取消
			}

			public void onFailed(String message, String trace) {
				loginError(message);// 失败
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			public void onSuccess() {
				logoutSuccess();
			}

			public void onFailed(String message, String trace) {
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
			public void onSuccess(UserInfo userInfo) {
				switchSuccess();
			}

			public void onCancel() {
			}

			public void onFailed(String message, String trace) {
			}
		}).setPayNotifier(new PayNotifier() {
			public void onSuccess(String sdkOrderID, String cpOrderID,
					String extrasParams) {
			}

			public void onCancel(String cpOrderID) {
			}

			public void onFailed(String cpOrderID, String message, String trace) {
			}
		}).setExitNotifier(new ExitNotifier() {
			public void onSuccess() {
				exitSuccess();
			}

			public void onFailed(String message, String trace) {

			}
		});
	}

	/**
	 * Builds "success|uid|token". For example, UID 123 with a null token gives "success|123|",
	 * because the null token is replaced so that Lua never sees the text "null".
	 */
	private static void loginSuccess(UserInfo userInfo) {
		savedUser = userInfo;
		System.out.println("login success");

		String params = "success|";
		params += userInfo.getUID() + "|";
		String token = userInfo.getToken();
		if (token == null)
			token = "";
		params += token;
		callLua(loginCallback, params);
	}

	/**
	 * A cancel reaches Lua as "error|oncancel", so Lua can tell it apart from a failure only by
	 * the message text.
	 */
	private static void loginError(String msg) {
		callLua(loginCallback, "error|"
				+ msg);
	}

	private static void logoutSuccess() {
		MainActivity.logo("sdk logout  \n");
		savedUser = null;
		callLua(logoutCallback, "");
	}

	// 切换后，清除原先的user数据
	private static void switchSuccess() {
		callLua(switchCallback, "");
		savedUser = null;
	}

	/**
	 * Sends "0" after finishing the activity when QuickSDK shows its own exit dialog. It sends "1"
	 * when QuickSDK does not, and then the activity keeps running.
	 */
	private static void exitSuccess() {
		if (QuickSDK.getInstance().isShowExitDialog()) {
			MainActivity.instance.finish();
			callLua(exitCallback, "0");
		} else {
			callLua(exitCallback, "1");
		}
	}

	// the notifiers fire on the UI thread; Lua runs on the GL thread
	private static void callLua(final int callback, final String value) {
		MainActivity.instance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, value);
			}
		});
	}

	/**
	 * Exceptions thrown by login are printed and swallowed, so no Lua callback reports them.
	 */
	public static void toLogin() {
		try {
			System.out.println("login");
			User.getInstance().login(MainActivity.instance);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Numeric fields become strings by concatenation; for example, serverid 5 becomes "5". A level
	 * of 0 reports the role as newly created, and any other level reports an existing role.
	 */
	public static void setRole(int serverid, String servername,
			String rolename, String roleid, int vip, int cash,
			int accountlevel, String partname, String roletime, int level) {
		role = new GameRoleInfo();
		role.setServerID(serverid + "");
		role.setServerName(servername);
		role.setGameRoleName(rolename);
		role.setGameRoleID(roleid);
		role.setVipLevel(vip + "");
		role.setGameBalance(cash + "");
		role.setGameUserLevel(accountlevel + "");
		role.setPartyName(partname);
		role.setRoleCreateTime(roletime);
		boolean createrole = false;
		if (level == 0)
			createrole = true;
		User.getInstance().setGameRoleInfo(MainActivity.instance, role,
				createrole);
	}

	/**
	 * extend becomes the CP order ID, price the amount, and item the goods ID. The count argument
	 * goes into the extras params, while the order count is always 1.
	 */
	public static void toPay(String extend, String iteminfo, int price,
			int item, String count) {
		if (role == null) {
			MainActivity.logo("sdk topay role is null \n");
		} else {
			OrderInfo orderInfo = new OrderInfo();
			orderInfo.setAmount(price);
			orderInfo.setCpOrderID(extend);
			orderInfo.setCount(1);
			orderInfo.setExtrasParams(count);
			orderInfo.setGoodsID(item + "");
			orderInfo.setGoodsName(iteminfo);
			Payment.getInstance()
					.pay(MainActivity.instance, orderInfo, role);
		}
	}

	/**
	 * savedUser is cleared before the SDK call, and cleared again in logoutSuccess if the logout
	 * notifier succeeds.
	 */
	public static void logout() {
		MainActivity.logo("sdk tologout  \n");
		savedUser = null;
		User.getInstance().logout(MainActivity.instance);
	}

	/**
	 * The result comes back through the ExitNotifier to exitSuccess.
	 */
	public static void toExit() {
		MainActivity.logo("java toexit\n");
		Sdk.getInstance().exit(MainActivity.instance);
	}
}
