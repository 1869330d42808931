/*
 * FragmentActivity base for LivePlayActivity; its onCreate only defers to the superclass.
 */
package com.zenlanor.lol;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
