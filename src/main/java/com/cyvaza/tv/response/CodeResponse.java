package com.cyvaza.tv.response;

public class CodeResponse extends BaseResponse{
	/**
	 * error defaults to 0 when unset, so a 0 cannot be told apart from an absent value.
	 */
	public int error;
}
