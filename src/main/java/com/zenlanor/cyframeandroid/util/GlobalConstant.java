/*
 * Holds app-wide settings as static fields: ids and values used in requests, category id strings,
 * key names grouped into nested classes, and SQLite query text whose ? placeholders are bound by
 * the caller. Most fields are public static but not final, so any code can reassign them while the
 * app runs. Fields built from other fields, such as IMAGE and the KIND_ aliases, copy their values
 * once when the class initializes, so a later change to the source field does not reach them.
 */
package com.zenlanor.cyframeandroid.util;

/**
 * 全局变量表
 * 
 */
public class GlobalConstant {
	// 各系统标识
	public static String SYATEM_POSITION = "cyou";
	public static String LIBVERSION = "1.0.1"; // 当前程序使用的基础库
	public static String DEFAULTVALUELIBVERSION = "0.0.0"; // 基础库默认版本

	/**
	 * Unlike most fields here, DEFAULT_CHARSET is final with a constant value, so the compiler
	 * inlines it into the code that uses it.
	 */
	public static final String DEFAULT_CHARSET = "UTF-8";
	public static int APPIDVALUE = 12; // 应用程序ID
	public static int SIZEVALUE = 15; // 请求大小（每页条数）
	public static int DEVICETYPEVALUE = 2; // 机型区分
	public static int CAMP = 10;

	public static int WARSET = 5;
	public static int DEFENSESET = 1;
	public static int RESOURSESET = 3;
	public static int OTHERSET = 6;
	public static int DECORID = 4;

	public static String XINWEN_STR = "232331";
	public static String XINDE_STR = "58564";
	/**
	 * SUMMARY_STR holds two ids separated by a comma, while SUMMARY_STR1 holds only the first of
	 * them. KIND_NOTICE uses the single-id form.
	 */
	public static String SUMMARY_STR = "232337,234053";
	public static String SUMMARY_STR1 = "232337";
	
	
	public static String NOVEL_STR = "232333";

	public static String STRATEGY1_STR = "252869";
	public static String STRATEGY2_STR = "123465";
	public static String STRATEGY3_STR = "123464";
	public static String SKILL_STR = "253096";
	public static String SHIPIN17173 = "93146";
	// 详细介绍界面的传值的ID和类型标题
	public static String DETAILID = "id";
	public static String DETAILNAME = "name";
	public static String READED_NEWS = "readednews";
	public static String READED_VIDEOS = "readedvideos";

	// 热点图片界面
	public static String IMAGE = SYATEM_POSITION + "/images/";

	// 单例类中的ArrayList和Type类型
	public static String LIST = "list";
	
	
	public static String PUSHTYPE = "type";
	public static String PUSHISTYPE = "ispush";


	/**
	 * These are final ints, unlike the PUSHUPDATE strings below. Those strings spell the same
	 * numbers for news, app and db (1, 3, 4). PUSH_CARD has no string form.
	 */
	public static final int PUSH_NEWS = 1;
	public static final int PUSH_CARD = 2;
	public static final int PUSH_APP = 3;
	public static final int PUSH_DB = 4;

	public static String PUSHUPDATEAPP = "3";
	public static String PUSHUPDATEDB = "4";
	public static String PUSHUPDATENEWS = "1";

	public static String PREFSNAME = "com.zenlanor.strategy.cf";
	public static String URl_BASEURL = "http://";
	
	public static String DB_NAME = "db.db";
	public static String DB_NAME_TEMP = "db.tmp";

	public static int MAIN_HEIGHT = 853;

	/* 数据库查询 */
	// 获取枪枝的列表
	public static String GET_GUNQUERY_LIST = "select  * from firearms where type = ? order by id asc";
	// 获取枪枝的数量
	public static String GET_GUNQUERY_LIST_COUNT = "select count(id) as cardcount from firearms ";
	public static class HYUNPIC {
		public static final String TITLE = "title";
		/* imgCount */
		public static final String IMG_COUNT = "imgCount";
		public static final String IMG_DATE = "imgDate";
		public static final String CHANNEL = "channel";
		public static final String IMG_URLS = "imgUrls";
		public static final String SMALL_PIC = "small_pic";
		public static final String INTRO = "intro";
		public static final String KIDN = "kind";
	}
	/**
	 * 卡片对战
	 */
	public static class CARD_VS {
		public static final String FROM_CARD_VS = "from_card_vs";
		public static final String ROLE_ID = "role_id";
		public static final String FROM = "from";
	}
	public static String CHANNEL_ID = "10345";

	// 资讯详情
	public static class NEWS {
		public static final String TOTAL = "total";
		public static final String NEWSID = "newsId";
		public static final String TITLENAME = "titleName";
		public static final String CHANGYANID = "changyanId";//畅言评论
		public static final String TITLE = "newsTitle";
		public static final String SOURCE = "newsSource";
		public static final String DATE = "newsDate";
		public static final String CONTENT = "content";
		/** 该新闻是否为置顶新闻 */
		public static final String IS_TOP = "isTop";
		/** 只能新闻分类标识 */
		public static final String NEWSKINDS = "newsKinds";
		public static final String STARTTIME = "startTime";
		public static final String NEWSKIND = "newsKind";
	}

	// 资讯和游戏视频共用的数据库字段表示
	public static class VIDEO {
		public static final String TYPE = "type";
		public static final String VLOG_ID = "vlogId";
		public static final String DATE = "newsDate";
		public static final String TITLE = "newsTitle";
		public static final String CONTENT = "newsLead";
		public static final String PIC = "newsPic";
		public static final String ID = "newsId";
		/** 该新闻是否为置顶新闻 */
		public static final String IS_TOP = "isTop";

		public static final String HERO_NAME = "name";
	}

	public static class FEEDBACK {
		public static final String CONTENT = "content";
		public static final String CONTACT = "contact";

	}

	// 英雄卡片
	public static class ROLES_TYPE {
		public static final String NAME = "name";
		public static final String VALUE = "value";
	}

	public static class SERACH {
		public static final int SERVER = 0;
		public static  final int TABLE_HERO = 1; 
		public static  final int TABLE_ITEM = 2; 
	}

	public static class Main {
		public static final String DIRECTION = "direction";
		public static final String STARTTIME = "startTime";
		public static final String VERSION = "version";
		public static final String KEY_WORD = "keyword";
		public static final String TITLE = "title";
		public static final String APPID = "appId";
		public static final String SIZE = "size";
		public static final String PAGE = "page";
		public static final String DEVICETOKEN = "deviceToken";
		public static final String DEVICETYPE = "deviceType";
		public static final String PUSHCHANNEL = "channel";

		public static final String URL = "url";
		public static final String KIND = "kind";

	}

	public static class APP_LIST { 
		public static final String DIRECTION = "direction";
		public static final String IS_LOCAL = "isLocal";
	}
	/**
	 * Renames name to newsTitle, the same column name as VIDEO.TITLE, and adds a constant
	 * data_type column of '1'. The * then repeats every firearms column, including name. The ? is
	 * bound to a LIKE pattern, so any % wildcards must be in the bound value.
	 */
	public static String SEARCH_SQL = "select name as newsTitle ,'1' as data_type,* from  firearms where name like ? ";
    //获取武器的列表
	public static String GET_ARM_LIST = "select min(id) as id,name as image_text,icon as image_url from bingzhong group by name order by id asc";
	//获取技能的列表
	 public static String GET_ATTACK_LIST = "select min(id) as id,name as image_text,icon as image_url from spells group by name order by id asc";
	 //获取司令部的列表
	 public static String GET_CAMP_LIST = "select name,level,icon from jianzhu where name = '司令部' order by level desc";
	 //获取基础设施的列表
	 public static String GET_SET_LIST = "select id,name as image_text,icon as image_url from jianzhu where type= ? group by name  order by level asc";
	// 获取资源的数量
	 public static String GET_RESOURCE_NUM = "select  * from jiannum where name like ? order by level asc";
	
	 /**
	  * Joins each jianzhu_level row to type_content where parentid equals subid. It keeps only
	  * rows whose parentid is a subid listed under the type id bound to the ?. The result columns
	  * are the names held by DECOR.
	  */
	 public static String GET_DECOR_LIST = "select type_content.subname as name,jzsxzyljy,jzsxzyjb,jzsxzybs,kjzs,ts from jianzhu_level,type_content where jianzhu_level.parentid =type_content.subid and  jianzhu_level.parentid in (select subid from type_content where typeid = ?)";
	/**
	 * Each constant is a result column of GET_DECOR_LIST. For example, HS reads jzsxzyljy and PIC
	 * reads ts.
	 */
	public static class DECOR {
		public static final String NAME = "name";
		public static final String HS = "jzsxzyljy";
		public static final String JB = "jzsxzyjb";
		public static final String BS = "jzsxzybs";
		public static final String KJZS = "kjzs";
		public static final String PIC = "ts";
	}
	// 首页各类新闻数量的分类ID（数量应答和SPUtil里的键）；攻略数量按KIND_GUIDE请求和读取
	public static String KIND_NEWS = XINWEN_STR;
	/**
	 * These copy their values when the class initializes. KIND_STRATEGY copies KIND_GUIDE, so both
	 * hold XINDE_STR's value. A later change to XINDE_STR updates neither.
	 */
	public static String KIND_NOTICE = SUMMARY_STR1;
	public static String KIND_GUIDE = XINDE_STR;
	public static String KIND_STRATEGY = KIND_GUIDE;
	public static String KIND_VIDEO = SHIPIN17173;
	/** 本机的系统版本 */
	public static int SDK_VERSION = android.os.Build.VERSION.SDK_INT;
	/** 资讯详情的附加项：为true时按返回键打开首页 */
	public static String KEY_BACK_TO_MAIN = "backToMain";
}
