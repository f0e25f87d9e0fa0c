/*
 * Carries session and token strings, paging counters, a message with its type, and advert and link
 * details.
 */
package com.cyvaza.tv.data.beans;

public class ServerInfo {
	public String sessionId;
	public String token;
	public int pageSize;
	public int pageIndex;
	public int total;
	public String message;
	public int msgType;
	public int adId;
	public int go;
	public String title;
	public String subTitle;
	public String link;
}
