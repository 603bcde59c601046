/* Stand-in for Baidu face liveness's FaceLivenessType (com.baidu.idl.facelive.api): the SDK is not
 * served here; only the constants this app uses. */
package com.baidu.idl.facelive.api.entity;

public enum FaceLivenessType {
    COLORLIVENESS,
    ACTIONLIVENESS,
    SILENTLIVENESS
}
