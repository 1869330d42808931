package com.zenlanor.cyframeandroid;

// Staging placeholder, deleted when the real MainActivity joins the build (its file is still on pom.xml's staging list).
public class MainActivity extends android.app.Activity {
}
