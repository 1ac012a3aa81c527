package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AIR runtime's FREContext. dispatchStatusEventAsync stands for the StatusEvent
 * that reaches ActionScript: it prints the event and keeps it in events, {code, level} each.
 */
public abstract class FREContext {
	public final List<String[]> events = new ArrayList<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
	}

	public void dispatchStatusEventAsync(String code, String level) {
		System.out.println("StatusEvent " + code + " " + level);
		events.add(new String[]{code, level});
	}
}
