/*
 * Stand-in for the app's content server (server_root and lib_path_root in res/values/urls.xml) and, when a JVM's
 * http.proxyHost/http.proxyPort point at it, for the fixed outside hosts the app calls: the lolbox.duowan.com player
 * and hero APIs, the image hosts, the video hosts and the cf.qq.com pages and style sheets.
 * Every answer is computed from the JSON data file named on the command line (re-read on each request) and from the
 * request; posted comments, feedback and device tokens are kept in memory and show up in later answers.
 * App endpoints answer {"status":0,"data":...}, or {"status":1,"msg":...} when the request cannot be served.
 * Run: java -cp gson-2.10.1.jar stubs/server/ContentServer.java stubs/server/data.json [port]
 * Tests: ContentServer.start(dataFile, port) ... ContentServer.stop().
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.lang.reflect.Type;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ContentServer {
	private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
			.disableHtmlEscaping().create();
	private static final Type MAP = new TypeToken<LinkedHashMap<String, Object>>() {}.getType();
	private static final String TIME = "yyyy-MM-dd HH:mm:ss";

	private static HttpServer server;
	private static File dataFile;
	private static final List<Map<String, Object>> comments = new ArrayList<>();
	private static final List<Map<String, Object>> feedback = new ArrayList<>();
	private static final List<Map<String, Object>> devices = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
		start(new File(args[0]), port);
		System.out.println("content server on http://127.0.0.1:" + port + "/ serving " + args[0]);
	}

	/** Starts serving dataFile on 127.0.0.1:port with empty comment, feedback and device stores. */
	public static void start(File data, int port) throws IOException {
		stop();
		synchronized (ContentServer.class) {
			begin(data, port);
		}
	}

	private static void begin(File data, int port) throws IOException {
		dataFile = data.getAbsoluteFile();
		comments.clear();
		feedback.clear();
		devices.clear();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", ContentServer::handle);
		server.start();
	}

	/** Stops serving; the lock is not held meanwhile, since a request under way needs it to finish. */
	public static void stop() {
		HttpServer running;
		synchronized (ContentServer.class) {
			running = server;
			server = null;
		}
		if (running != null) {
			running.stop(0);
		}
	}

	/** What was posted so far: kind is "comments", "feedback" or "devices". */
	public static synchronized List<Map<String, Object>> received(String kind) {
		List<Map<String, Object>> l = kind.equals("comments") ? comments : kind.equals("feedback") ? feedback : devices;
		return new ArrayList<>(l);
	}

	private static class Answer {
		final int code;
		final String type;
		final byte[] body;

		Answer(int code, String type, byte[] body) {
			this.code = code;
			this.type = type;
			this.body = body;
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		Answer a;
		try {
			synchronized (ContentServer.class) {
				a = answer(ex);
			}
		} catch (Exception e) {
			a = text(500, "text/plain", String.valueOf(e));
		}
		ex.getResponseHeaders().add("Content-Type", a.type);
		ex.sendResponseHeaders(a.code, a.body.length == 0 ? -1 : a.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(a.body);
		}
	}

	private static Answer answer(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		String host = uri.getHost();
		if (host == null) {
			String h = ex.getRequestHeaders().getFirst("Host");
			host = h == null ? "127.0.0.1" : h.replaceAll(":\\d+$", "");
		}
		String base = "http://" + (uri.getAuthority() != null ? uri.getAuthority() : ex.getRequestHeaders().getFirst("Host")) + "/";
		String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+", "");
		Map<String, Object> p = params(ex);
		Map<String, Object> d = GSON.fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), MAP);
		switch (path) {
		case "adv/list":
			return ok(map("list", list(d, "adverts")));
		case "news/list":
		case "video/list":
			return ok(newsPage(d, p));
		case "news/details":
			return newsDetail(d, p);
		case "news/count":
			return ok(counts(d, p, null));
		case "news/otherCount":
			return ok(counts(d, p, csv(p.get("newsKind"))));
		case "comment/list":
			return ok(page(topicComments(d, p.get("changyanId")), p, "commentFormList"));
		case "comment/commit":
			return commitComment(d, p);
		case "config/channel/query":
			return channel(d, p);
		case "feedback/add":
			if (str(p.get("content")).trim().isEmpty())
				return fail("content is empty");
			feedback.add(stamp(p));
			return ok(map("id", feedback.size()));
		case "device/upload":
			if (str(p.get("deviceToken")).isEmpty())
				return fail("deviceToken is empty");
			devices.removeIf(m -> m.get("deviceToken").equals(p.get("deviceToken")));
			devices.add(stamp(p));
			return ok(map("deviceToken", p.get("deviceToken"), "devices", devices.size()));
		case "apk/update":
			return apk(d, p, base);
		case "live/videos":
			return ok(page(liveVideos(d, base, false), p, "videoList"));
		case "live/list":
			return ok(page(liveVideos(d, base, true), p, "liveList"));
		case "app/recommend":
			return ok(page(list(d, "apps"), p, "appList"));
		case "app/topic":
			return ok(page(list(d, "topics"), p, "appList"));
		case "phone/apiMobile.php":
			return players(d, p);
		case "phone/heroTop10Players.php":
			return heroTop(d, p);
		default:
			break;
		}
		if (path.matches("lib/update/[^/]+/lib\\.json"))
			return library(d, path.split("/")[2], base);
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (path.startsWith("files/") && (name.equals(map(d.get("apk")).get("file")) || name.equals(map(d.get("library")).get("file")))) {
			File f = new File(dataFile.getParentFile(), name);
			if (f.isFile())
				return new Answer(200, path.endsWith(".apk") ? "application/vnd.android.package-archive"
						: "application/octet-stream", Files.readAllBytes(f.toPath()));
		}
		// The page text comes from the data file's "pages" map keyed by "/" plus the path, and the
		// host is not part of that key, so two outside hosts asked for the same path get the same
		// page, unlike the real sites, which each serve their own content.
		Object page = map(d.get("pages")).get("/" + path);
		if (page != null)
			return text(200, path.endsWith(".css") ? "text/css; charset=utf-8" : "text/html; charset=utf-8", str(page));
		String full = (path + (uri.getQuery() == null ? "" : "?" + uri.getQuery())).toLowerCase();
		if (full.matches(".*\\.(png|jpe?g|gif|webp)$") || path.contains("picture"))
			return image(host + "/" + path, path);
		if (host.contains("video") || path.matches(".*\\.(mp4|m3u8|ts|flv)$"))
			return video(d, path, p);
		return text(404, "text/plain", "nothing for " + host + "/" + path);
	}

	// ---- app endpoints ----

	/**
	 * server_new_list / game_video_detail: filters by newsKinds (comma list), keyword, type and appId (an item with an
	 * appId belongs to that special topic; a topic's appId lists only its items), newest first.
	 */
	private static Map<String, Object> newsPage(Map<String, Object> d, Map<String, Object> p) {
		List<String> kinds = csv(p.get("newsKinds"));
		String keyword = str(p.get("keyword")).toLowerCase();
		String app = str(p.get("appId"));
		boolean topic = false;
		for (Map<String, Object> t : list(d, "topics"))
			topic |= str(t.get("appId")).equals(app);
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> n : news(d)) {
			if (n.get("appId") != null ? !str(n.get("appId")).equals(app) : topic)
				continue;
			if (!kinds.isEmpty() && !kinds.contains(str(n.get("newsKind"))))
				continue;
			if (!keyword.isEmpty() && !(str(n.get("newsTitle")) + " " + str(n.get("newsLead"))).toLowerCase().contains(keyword))
				continue;
			if (p.get("type") != null && !str(p.get("type")).equals(str(n.get("type"))))
				continue;
			Map<String, Object> row = new LinkedHashMap<>(n);
			row.remove("content");
			rows.add(row);
		}
		return page(rows, p, "newsList");
	}

	private static Answer newsDetail(Map<String, Object> d, Map<String, Object> p) {
		for (Map<String, Object> n : news(d)) {
			if (str(n.get("newsId")).equals(str(p.get("newsId")))) {
				Map<String, Object> m = new LinkedHashMap<>(n);
				m.putIfAbsent("changyanId", n.get("newsId"));
				m.put("commentCount", topicComments(d, m.get("changyanId")).size());
				return ok(m);
			}
		}
		return fail("no news " + str(p.get("newsId")));
	}

	/** Number of news items per kind whose newsDate is after startTime (only the given kinds when kinds != null). */
	private static Map<String, Object> counts(Map<String, Object> d, Map<String, Object> p, List<String> kinds) {
		long since = time(str(p.get("startTime")));
		Map<String, Object> c = new LinkedHashMap<>();
		if (kinds != null)
			for (String k : kinds)
				c.put(k, 0);
		for (Map<String, Object> n : news(d)) {
			String k = str(n.get("newsKind"));
			if (kinds != null && !kinds.contains(k))
				continue;
			c.put(k, num(c.get(k), 0) + (time(str(n.get("newsDate"))) > since ? 1 : 0));
		}
		return c;
	}

	/** The comments of one changyanId (data file ones and posted ones), newest first. */
	private static List<Map<String, Object>> topicComments(Map<String, Object> d, Object changyanId) {
		List<Map<String, Object>> all = new ArrayList<>(list(d, "comments"));
		all.addAll(comments);
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> c : all)
			if (str(c.get("changyanId")).equals(str(changyanId)))
				l.add(c);
		l.sort((a, b) -> Long.compare(time(str(b.get("time"))), time(str(a.get("time")))));
		return l;
	}

	private static Answer commitComment(Map<String, Object> d, Map<String, Object> p) {
		String content = str(p.get("content")).trim();
		if (content.isEmpty() || str(p.get("changyanId")).isEmpty())
			return fail("content or changyanId missing");
		Map<String, Object> c = new LinkedHashMap<>();
		c.put("changyanId", p.get("changyanId"));
		c.put("content", content);
		c.put("author", str(p.get("author")).isEmpty() ? "游客" : str(p.get("author")));
		c.put("time", new SimpleDateFormat(TIME).format(new Date()));
		comments.add(c);
		List<Map<String, Object>> l = topicComments(d, p.get("changyanId"));
		return ok(map("commentCount", l.size(), "comments", l));
	}

	/** The first channelConfig entry with this name whose trench and version (when given in the entry) match. */
	private static Answer channel(Map<String, Object> d, Map<String, Object> p) {
		for (Map<String, Object> c : list(d, "channelConfig")) {
			if (str(c.get("name")).equals(str(p.get("name")))
					&& (c.get("trench") == null || str(c.get("trench")).equals(str(p.get("trench"))))
					&& (c.get("version") == null || str(c.get("version")).equals(str(p.get("version")))))
				return ok(map("enable", c.get("enable")));
		}
		return fail("no config " + str(p.get("name")));
	}

	private static Answer apk(Map<String, Object> d, Map<String, Object> p, String base) {
		Map<String, Object> a = map(d.get("apk"));
		if (a.isEmpty())
			return fail("no apk");
		Map<String, Object> m = new LinkedHashMap<>(a);
		m.remove("file");
		m.put("url", base + "files/" + str(a.get("file")));
		String mine = str(p.containsKey("versionCode") ? p.get("versionCode") : p.get("version"));
		if (!mine.isEmpty())
			m.put("update", compare(str(a.get(p.containsKey("versionCode") ? "versionCode" : "versionName")), mine) > 0);
		return ok(m);
	}

	/** lib_path_root + lib_path_updata + version + lib_name: is there a data library newer than version? */
	private static Answer library(Map<String, Object> d, String version, String base) {
		Map<String, Object> l = map(d.get("library"));
		if (l.isEmpty())
			return fail("no library");
		return ok(map("version", l.get("version"), "update", compare(str(l.get("version")), version) > 0,
				"url", base + "files/" + str(l.get("file"))));
	}

	/**
	 * live/videos and live/list: the videos entries that are not live (VideoInfo: times in ms, a playlist url) or that
	 * are (LiveInfo: roomId, one stream per listed rate, the first one played by default), newest upload first.
	 */
	private static List<Map<String, Object>> liveVideos(Map<String, Object> d, String base, boolean live) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> v : list(d, "videos")) {
			if (Boolean.TRUE.equals(v.get("live")) != live)
				continue;
			String id = str(v.get("id"));
			Map<String, Object> row = new LinkedHashMap<>(v);
			row.remove("live");
			row.remove("rates");
			row.remove("file");
			if (live) {
				row.put("roomId", row.remove("id"));
				row.remove("duration");
				List<Object> streams = new ArrayList<>();
				List<?> rates = v.get("rates") instanceof List ? (List<?>) v.get("rates") : Collections.singletonList(1);
				for (Object r : rates)
					streams.add(map("rate", num(r, 1), "url", base + "live/" + id + ".m3u8?rate=" + str(r)));
				row.put("liveStreams", streams);
				row.put("liveStream", streams.get(0));
			} else {
				row.put("uploadTime", time(str(v.get("uploadTime"))));
				row.put("duration", (long) (num(v.get("duration")) * 1000));
				row.put("url", base + "video/" + id + ".m3u8");
			}
			rows.add(row);
		}
		rows.sort((a, b) -> Long.compare(time(str(b.get("uploadTime"))), time(str(a.get("uploadTime")))));
		return rows;
	}

	// ---- outside hosts ----

	/** lolbox getPlayersInfo: {target: {global: {level, icon}, zdl: {totalScore}}}, {} when unknown. */
	private static Answer players(Map<String, Object> d, Map<String, Object> p) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (Map<String, Object> u : list(d, "players")) {
			if (str(u.get("name")).equals(str(p.get("target"))) && (p.get("serverName") == null
					|| str(u.get("serverName")).equals(str(p.get("serverName"))))) {
				m.put(str(u.get("name")), map("global", map("level", u.get("level"), "icon", u.get("icon")),
						"zdl", map("totalScore", u.get("totalScore"))));
				break;
			}
		}
		return json(m);
	}

	/** lolbox heroTop10Players: the ten players with the best totalScore among those who list the hero. */
	private static Answer heroTop(Map<String, Object> d, Map<String, Object> p) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> u : list(d, "players"))
			if (u.get("heroes") instanceof List && ((List<?>) u.get("heroes")).contains(p.get("hero")))
				l.add(u);
		l.sort((a, b) -> Double.compare(num(b.get("totalScore")), num(a.get("totalScore"))));
		List<Object> top = new ArrayList<>();
		for (int i = 0; i < l.size() && i < 10; i++) {
			Map<String, Object> u = l.get(i);
			top.add(map("rank", i + 1, "name", u.get("name"), "serverName", u.get("serverName"), "level", u.get("level"),
					"icon", u.get("icon"), "totalScore", u.get("totalScore")));
		}
		return json(top);
	}

	/** A PNG of the data file's folder named like the requested file, or a solid PNG whose colour comes from the URL. */
	private static Answer image(String url, String path) throws IOException {
		File f = new File(dataFile.getParentFile(), path.substring(path.lastIndexOf('/') + 1));
		if (f.isFile() && f.getName().matches("[\\w.-]+\\.(png|jpe?g|gif)"))
			return new Answer(200, f.getName().endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(f.toPath()));
		// Unlike a real image host, which sends the picture itself, any image not found in the
		// data folder becomes a solid 48x48 PNG whose colour depends only on the URL's hash; the
		// mask forces bit 0x40 in each channel, so every channel lies between 0x40 and 0xff and a
		// hash of 0 gives 0x404040.
		int h = url.hashCode();
		int rgb = 0x404040 | (h & 0xbfbfbf);
		return new Answer(200, "image/png", png(48, 48, rgb));
	}

	/**
	 * A videos entry picked by liveRoomId or by the file name: its file from the data folder, else an HLS playlist of
	 * duration/10 segments ("live": no end tag); the segments are MPEG-TS null packets.
	 */
	private static Answer video(Map<String, Object> d, String path, Map<String, Object> p) throws IOException {
		// A real video host returns the recording itself; each segment here is eight 188-byte
		// MPEG-TS packets with sync byte 0x47 and PID 0x1fff, the null PID, so a player receives a
		// valid stream that carries no picture.
		if (path.matches("video/[^/]+/\\d+\\.ts")) {
			byte[] ts = new byte[188 * 8];
			Arrays.fill(ts, (byte) 0xff);
			for (int i = 0; i < ts.length; i += 188) {
				ts[i] = 0x47;
				ts[i + 1] = 0x1f;
				ts[i + 3] = 0x10;
			}
			return new Answer(200, "video/mp2t", ts);
		}
		String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.[^.]*$", "");
		String id = p.get("liveRoomId") != null ? str(p.get("liveRoomId")) : name;
		for (Map<String, Object> v : list(d, "videos")) {
			if (!str(v.get("id")).equals(id))
				continue;
			File f = new File(dataFile.getParentFile(), str(v.get("file")));
			if (v.get("file") != null && f.isFile())
				return new Answer(200, "video/mp4", Files.readAllBytes(f.toPath()));
			StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
			// The playlist is built here rather than taken from a real host: with a duration of
			// 25, segments i = 0, 1 and 2 pass the test i * 10 < 25, giving three 10-second
			// entries; with no duration the default of 10 gives one entry.
			for (int i = 0; i * 10 < num(v.get("duration"), 10); i++)
				m3u8.append("#EXTINF:10.0,\n/video/").append(id).append('/').append(i).append(".ts\n");
			if (!Boolean.TRUE.equals(v.get("live")))
				m3u8.append("#EXT-X-ENDLIST\n");
			return text(200, "application/vnd.apple.mpegurl", m3u8.toString());
		}
		return text(404, "text/plain", "no video " + id);
	}

	// ---- helpers ----

	/** Query string, then the body: a JSON object (BaseActivity, push receiver) or a url-encoded form (AjaxParams). */
	private static Map<String, Object> params(HttpExchange ex) throws IOException {
		Map<String, Object> p = new LinkedHashMap<>();
		form(ex.getRequestURI().getRawQuery(), p);
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
		if (body.startsWith("{"))
			p.putAll(GSON.fromJson(body, MAP));
		else
			form(body, p);
		return p;
	}

	private static void form(String s, Map<String, Object> p) {
		if (s == null || s.isEmpty())
			return;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	/** The news items, top ones first, then newest first. */
	private static List<Map<String, Object>> news(Map<String, Object> d) {
		List<Map<String, Object>> l = new ArrayList<>(list(d, "news"));
		l.sort((a, b) -> num(a.get("isTop"), 0) != num(b.get("isTop"), 0) ? num(b.get("isTop"), 0) - num(a.get("isTop"), 0)
				: Long.compare(time(str(b.get("newsDate"))), time(str(a.get("newsDate")))));
		return l;
	}

	/** One page of rows: key -> the rows, total, isLast (1 on the last page). Pages count from 1. */
	private static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, Object> p, String key) {
		int size = Math.max(num(p.get("size"), 15), 1);
		int from = (Math.max(num(p.get("page"), 1), 1) - 1) * size;
		List<Map<String, Object>> l = from >= rows.size() ? Collections.emptyList()
				: rows.subList(from, Math.min(from + size, rows.size()));
		return map(key, l, "total", rows.size(), "isLast", from + size >= rows.size() ? 1 : 0);
	}

	private static Map<String, Object> stamp(Map<String, Object> p) {
		Map<String, Object> m = new LinkedHashMap<>(p);
		m.put("time", new SimpleDateFormat(TIME).format(new Date()));
		return m;
	}

	/** "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or milliseconds; anything else is 0. */
	private static long time(String s) {
		if (s.matches("-?\\d+"))
			return Long.parseLong(s);
		for (String f : new String[] { TIME, "yyyy-MM-dd" }) {
			try {
				return new SimpleDateFormat(f).parse(s).getTime();
			} catch (ParseException e) {
				// try the next form
			}
		}
		return 0;
	}

	/** Compares dotted version numbers ("1.0.10" > "1.0.9"). */
	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long u = i < x.length ? (long) num(x[i]) : 0, v = i < y.length ? (long) num(y[i]) : 0;
			if (u != v)
				return Long.compare(u, v);
		}
		return 0;
	}

	private static List<String> csv(Object o) {
		List<String> l = new ArrayList<>();
		for (String s : str(o).split(","))
			if (!s.trim().isEmpty())
				l.add(s.trim());
		return l;
	}

	/** Text of a value; whole numbers without ".0". */
	private static String str(Object o) {
		if (o == null)
			return "";
		if (o instanceof Number && ((Number) o).doubleValue() == Math.rint(((Number) o).doubleValue()))
			return String.valueOf(((Number) o).longValue());
		return o.toString();
	}

	private static double num(Object o) {
		try {
			return Double.parseDouble(str(o));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static int num(Object o, int def) {
		return o == null || str(o).isEmpty() ? def : (int) num(o);
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> list(Map<String, Object> d, String key) {
		return d.get(key) instanceof List ? (List<Map<String, Object>>) d.get(key) : new ArrayList<>();
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> map(Object o) {
		return o instanceof Map ? (Map<String, Object>) o : new HashMap<>();
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	private static Answer ok(Object data) {
		return json(map("status", 0, "data", data));
	}

	private static Answer fail(String msg) {
		return json(map("status", 1, "msg", msg));
	}

	private static Answer json(Object o) {
		return text(200, "application/json; charset=utf-8", GSON.toJson(o));
	}

	private static Answer text(int code, String type, String s) {
		return new Answer(code, type, s.getBytes(StandardCharsets.UTF_8));
	}

	/** A w x h PNG of one colour. */
	private static byte[] png(int w, int h, int rgb) throws IOException {
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
			for (int y = 0; y < h; y++) {
				z.write(0);
				for (int x = 0; x < w; x++)
					z.write(new byte[] { (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb });
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", new byte[] { 0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0 });
		chunk(out, "IDAT", pixels.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(int32(data.length));
		out.write(t);
		out.write(data);
		out.write(int32(crc.getValue()));
	}

	private static byte[] int32(long v) {
		return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
	}
}
