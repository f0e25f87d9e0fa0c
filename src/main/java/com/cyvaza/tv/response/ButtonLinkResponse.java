/*
 * Response with title text, button, image and link URLs, plus version, publish type, size and
 * content strings.
 */
package com.cyvaza.tv.response;

public class ButtonLinkResponse extends BaseResponse {
	public String title;
	public String subtitle;
	public String buttonText;
	public String linkUrl;
	public String imageUrl;
	public String url;
	public String version;
	public String publishType;
	public String size;
	public String content;
}
