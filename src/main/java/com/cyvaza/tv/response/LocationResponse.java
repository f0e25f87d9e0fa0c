/*
 * Response wrapping a single LocationInfo object, which is null until set.
 */
package com.cyvaza.tv.response;

import com.cyvaza.tv.data.beans.LocationInfo;

public class LocationResponse extends BaseResponse {
   public LocationInfo location;
}
