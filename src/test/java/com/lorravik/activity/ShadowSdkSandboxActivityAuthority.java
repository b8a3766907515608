/*
 * Robolectric shadow whose check answers false for any context and intent, so LocalActivityManager
 * treats every intent as an ordinary activity start.
 */
package com.lorravik.activity;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On SDK 35, LocalActivityManager.startActivity fails under Robolectric in this check: no intent
 * of the app is for the SDK sandbox.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context c, Intent i) {
		return false;
	}
}
