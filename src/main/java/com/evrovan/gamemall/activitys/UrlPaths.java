/*
 * Holds the server path templates and builds full URLs for the game detail, news and guide web
 * pages.
 */
package com.evrovan.gamemall.activitys;

public class UrlPaths {

	/**
	 * Placeholders written as ${name} are filled by plain text replacement, as in the builders
	 * below.
	 */
	public static String carouselPath = "carousel/2210.json";
	public static String categoriesPath = "/categories.json";
	public static String gameDetailPath = "/game/${gid}.json";
	public static String gameWebPath = "/game/webview/${gid}.html";
	public static String categoryPath = "/category/${cate_id}/${offset}.json";
	public static String topicIndexPath = "/zt/index.json";
	public static String topicPath = "/zt/${id}.json";
	public static String carouselApiPath = "/carousel/2210.json";
	public static String recommendPath = "/recommend/100000.json";
	public static String searchPath = "/mobile/search.do?wd=${keys}";
	public static String tagsPath = "/tags.do";
	public static String scanPath = "/app/scan.do";
	public static String checkVersionPath = "/app/version.do";
	public static String newsListPath = "/news/app/index/${offset}.json";
	public static String newsContentPath = "/news/app/content/${id}.html";
	public static String guideListPath = "/game_guides/app/index/${offset}.json";
	public static String guideContentPath = "/game_guides/app/content/${id}.html";
	public static String ranking2214Path = "/ranking_list/2214.json";
	public static String ranking2213Path = "/ranking_list/2213.json";


	public static String buildGameDetailUrl(String contentKey) {
        // debug selects apiHost, otherwise webHost. For example, "123" gives the host followed by
        // "/game/webview/123.html", the form GameDetailWebClient reads the id back from.
        if(GameApplication.debug)
		    return GameApplication.apiHost + gameWebPath.replace("${gid}",contentKey);
        else
            return GameApplication.webHost + gameWebPath.replace("${gid}",contentKey);
	}

	/**
	 * The id is inserted as given, without encoding, and a null id makes replace throw a
	 * NullPointerException.
	 */
	public static String buildNewsContentUrl(String id) {
        if(GameApplication.debug)
		    return GameApplication.apiHost + newsContentPath.replace("${id}" ,id);
        else
            return GameApplication.webHost + newsContentPath.replace("${id}" ,id);
	}

	/**
	 * Same host choice as above, using the guide content template.
	 */
	public static String buildGuideContentUrl(String contentKey) {
        if(GameApplication.debug)
		    return GameApplication.apiHost + guideContentPath.replace("${id}" ,contentKey);
        else
            return GameApplication.webHost + guideContentPath.replace("${id}" ,contentKey);

	}
}
