package com.cyvaza.tv.data.beans;

import java.util.ArrayList;

public class StringList {
	/**
	 * starNames is null until assigned, which is not the same as an empty list.
	 */
	public ArrayList<String> starNames;
}
