/*
 * Four-string holder pairing a code and value with a description and a label.
 */
package com.cyvaza.tv.data.beans;

public class TextItem {
	public String code;
	public String description;
	public String value;
	public String label;
}
