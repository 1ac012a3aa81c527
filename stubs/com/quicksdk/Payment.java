package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Stand-in for the QuickSDK channel SDK's billing: it keeps the last order and role it was given
 * and never takes a payment.
 */
public class Payment {
	private static final Payment instance = new Payment();
	public OrderInfo order;
	public GameRoleInfo role;

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		this.order = order;
		this.role = role;
		System.out.println("Payment " + order.cpOrderID + " for " + order.amount + ": unpaid (stand-in)");
	}
}
