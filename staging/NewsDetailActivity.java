package com.zenlanor.cyframeandroid;

// Staging placeholder, deleted when the real NewsDetailActivity joins the build (its file is still on pom.xml's staging list).
public class NewsDetailActivity extends android.app.Activity {
}
