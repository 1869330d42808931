/*
 * Turns a reply string into CommentInfo objects. The top-level status is checked first, and only
 * then is data.comments read, with one CommentInfo per entry.
 */
package com.zenlanor.lol.parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenlanor.lol.bean.CommentInfo;

/**
 * 评论应答解析：{"status":0,"data":{"comments":[{"content","time","author"}...]}}
 */
public class CommentParser {

	/** data.comments中的评论；status不为0时抛出JSONException */
	public static ArrayList<CommentInfo> parseComments(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		// A missing status reads as -1, so a reply without one is rejected like a non-zero status.
		if (root.optInt("status", -1) != 0) {
			throw new JSONException("status " + root.opt("status") + ": " + root.optString("msg"));
		}
		ArrayList<CommentInfo> comments = new ArrayList<CommentInfo>();
		// getJSONObject throws if data is absent. A missing comments array instead gives an empty
		// list through the null check in the loop.
		JSONArray array = root.getJSONObject("data").optJSONArray("comments");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject c = array.getJSONObject(i);
			comments.add(new CommentInfo(c.optString("content"), c.optString("time"), c.optString("author")));
		}
		return comments;
	}
}
