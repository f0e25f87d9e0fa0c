/*
 * Response type that adds no fields of its own to BaseResponse.
 */
package com.cyvaza.tv.response;

public class EmptyResponse extends BaseResponse{
}
